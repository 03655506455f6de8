/*
 * Report screen with three tabs (day, week and month) and a one-week calendar strip. Selecting a
 * tab switches between the llDay and llWeek panels. The tv1 and tv2 buttons move the strip one
 * week back or forward; each accepted move animates the strip and recomputes startTime, endTime
 * and the tvNumber range label. tempCalendar tracks the week being tested, while
 * weekCalendarView.mCalendar moves only when a move is accepted. Tapping tvTime opens a bottom
 * dialog with a CalendarView, and the date picked there is written into tvTime.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;
import com.dorsabex.gongdi.halfstep.utils.mytablayout.TabLayout;
import com.dorsabex.gongdi.halfstep.utils.times.DateBean;
import com.dorsabex.gongdi.halfstep.utils.times.WeekCalendarView;

import java.util.Calendar;
import java.util.List;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendarView;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.myTablayout)
    TabLayout tabLayout;
    @BindView(R.id.llDay)
    LinearLayout llDay;
    @BindView(R.id.llWeek)
    LinearLayout llWeek;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private CalendarView calendarView;
    private Dialog timeSelectDialog;

    /**
     * Builds the unpadded "year-month-day" text of the day after d. clear() stops the current time
     * fields from carrying over, and month - 1 converts to Calendar's zero-based months. Adding
     * one day rolls over month and year ends: day 31 of month 12 gives "(year+1)-1-1", and day 28
     * of month 2 in a non-leap year gives "year-3-1".
     */
    private String nextDayText(DateBean d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(d.getYear(), d.getMonth() - 1, d.getDay());
        c.add(Calendar.DATE, 1);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Copy of the strip's calendar that the week buttons step by seven days, so a week can be
     * tested before the strip itself is moved.
     */
    public Calendar tempCalendar;
    private String[] titles = {"日报", "周报", "月报"};
    /**
     * Title view inside the date dialog; initTimeDialog sets this field and the next one.
     */
    public TextView tvCalendarTitle;
    public TextView tvSure;
    /**
     * End and start of the current week range; both stay null until the first accepted tv1 or tv2
     * move.
     */
    private String endTime;
    private String startTime;

    public static void start(Context context, String projectId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {

        // 最小
        Calendar minCal = Calendar.getInstance();
        // The bounds lie 1000 days before and 1000 days after the current day, and both are passed
        // to setRange.
        minCal.add(Calendar.DATE, -1000);

        // 最大
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DATE, 1000);


        weekCalendarView.setRange(minCal, maxCal);


        // 备份当前日历显示内容的对象
        tempCalendar = (Calendar) weekCalendarView.mCalendar.clone();
        // The returned list is discarded here.
        weekCalendarView.getWeekDays(tempCalendar);


        // Adds the tabs in the order of titles, so positions 0, 1 and 2 are day, week and month;
        // onTabSelected relies on this order.
        for (int i = 0; i < titles.length; ++i) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }

        initTimeDialog();
    }

    // 选择时间的dialog
    private void initTimeDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null);

        timeSelectDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);

        tvCalendarTitle = view.findViewById(R.id.tvCalendarTitle);

        tvSure = view.findViewById(R.id.tvSure);

        calendarView = (CalendarView) view.findViewById(R.id.calendarViewId);

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

                String content;

                // CalendarView months start at 0, hence the +1. For example, month 0, day 5
                // becomes "year 年 1 月 5".
                content = year + " 年 " + (month + 1) + " 月 " + dayOfMonth;


                tvTime.setText(content);

                tvCalendarTitle.setText(content);


            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only closes the dialog, because the picked date was already
                // written when the selection changed.
                timeSelectDialog.dismiss();
            }
        });


    }


    @Override
    protected void initData() {

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();

                // The month tab (position 2) hides both the day panel and the week panel.
                if (pos == 0 && tab.isSelected()) {
                    llDay.setVisibility(View.VISIBLE);
                    llWeek.setVisibility(View.GONE);
                } else if (pos == 1 && tab.isSelected()) {
                    llDay.setVisibility(View.GONE);
                    llWeek.setVisibility(View.VISIBLE);
                } else if (pos == 2 && tab.isSelected()) {
                    llDay.setVisibility(View.GONE);
                    llWeek.setVisibility(View.GONE);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
    });}

    @OnClick({R.id.ivBack, R.id.tv1, R.id.tv2,R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv1:
                // tempCalendar steps back even if the week is then refused, while mCalendar moves
                // only inside the accepted branch below.
                tempCalendar.add(Calendar.DATE, -7);

                List<DateBean> list = weekCalendarView.getWeekDays(tempCalendar);




                // Tests the earlier week's last day, so a week that is only partly inside the
                // range is still accepted.
                if (list.get(list.size() - 1).isSelectable()) {
                    // 最后一天可选时才切换
                    weekCalendarView.mCalendar.add(Calendar.DATE, -7);
                    // Gives the adapter the new week's seven days before the selection check below
                    // reads from it.
                    weekCalendarView.mDateAdapter.setDateList(list);

                    // Keeps the current selection if it is still selectable; otherwise the last
                    // day of the new week is selected.
                    if (!weekCalendarView.mDateAdapter.getSelectedDateBean().isSelectable()) {
                        weekCalendarView.mDateAdapter.setSelection(list.size() - 1);
                    }
                    // 上一周（向左滑动）
                    weekCalendarView.addView(weekCalendarView.getWeekGridView());
                    // Adds a fresh grid, then showNext animates to it and removeViewAt(0) drops
                    // the old grid, so the strip holds only one page.
                    weekCalendarView.setInAnimation(weekCalendarView.getTranslateAnim(false, true));
                    weekCalendarView.setOutAnimation(weekCalendarView.getTranslateAnim(false, false));
                    weekCalendarView.showNext();
                    weekCalendarView.removeViewAt(0);


                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.DAY_OF_MONTH, list.get(0).getDay()-2);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);


                    // The end date is the day after index 6, with its own year and month.
                    // A day of 14 at index 6 gives end day 15.
                    endTime = nextDayText(list.get(6));


                    // If index 1 is in the same month as index 5, the start is in that month.
                    // Otherwise it is in the previous month, and month 1 wraps to month 12
                    // of the previous year. Example: day 3 at index 5 with day 28 at index 1 puts
                    // the start in the previous month.
                    if (list.get(1).getMonth() == list.get(5).getMonth()) {

                        startTime = list.get(5).getYear() + "-" + list.get(5).getMonth() + "-" + list.get(1).getDay();
                        // The label joins the start and the end with an em dash.
                        tvNumber.setText(list.get(5).getYear() + "-" + list.get(5).getMonth() + "-" + list.get(1).getDay() + "—" + endTime);
                    } else if (list.get(5).getMonth() == 1) {

                        startTime = (list.get(5).getYear() - 1) + "-" + 12 + "-" + list.get(1).getDay();
                        tvNumber.setText((list.get(5).getYear() - 1) + "-" + 12 + "-" + list.get(1).getDay() + "—" + endTime);
                    } else {

                        startTime = list.get(5).getYear() + "-" + (list.get(5).getMonth()-1) + "-" + list.get(1).getDay();
                        tvNumber.setText(list.get(5).getYear() + "-" + (list.get(5).getMonth()- 1) + "-" + list.get(1).getDay() + "—" + endTime);

                    }

                    Log.i("JFIJEIOFJOIEJFIO", "AJFLKD:" + endTime + "   " + startTime);




                }
                break;


            case R.id.tv2:
                // Mirror of the tv1 branch, seven days forward. Here the first day of the new week
                // must be selectable, and the first day is selected if the current selection no
                // longer is.
                tempCalendar.add(Calendar.DATE, 7);
                List<DateBean> list2 = weekCalendarView.getWeekDays(tempCalendar);


                if ( list2.get(0).isSelectable()) {
                    // 第一天可选时才切换
                    weekCalendarView.mCalendar.add(Calendar.DATE, 7);
                    weekCalendarView.mDateAdapter.setDateList(list2);

                    if (!weekCalendarView.mDateAdapter.getSelectedDateBean().isSelectable()) {
                        weekCalendarView.mDateAdapter.setSelection(0);
                    }


                    // 下一周（向右滑动）
                    weekCalendarView.addView(weekCalendarView.getWeekGridView());
                    // Passing true slides the grids the other way from the tv1 branch.
                    weekCalendarView.setInAnimation(weekCalendarView.getTranslateAnim(true, true));
                    weekCalendarView.setOutAnimation(weekCalendarView.getTranslateAnim(true, false));

                    weekCalendarView.showNext();
                    weekCalendarView.removeViewAt(0);


                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.DAY_OF_MONTH, list2.get(0).getDay()-2);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);


                    // Same range rule as the tv1 branch: the end is the day after index 6, and the
                    // start is built from index 1's day with the year and month of index 5.
                    endTime = nextDayText(list2.get(6));


                    if (list2.get(1).getMonth() == list2.get(5).getMonth()) {

                        startTime = list2.get(5).getYear() + "-" + list2.get(5).getMonth() + "-" + list2.get(1).getDay();
                        tvNumber.setText(list2.get(5).getYear() + "-" + list2.get(5).getMonth() + "-" + list2.get(1).getDay() + "—" + endTime);
                    } else if (list2.get(5).getMonth() == 1) {

                        startTime = (list2.get(5).getYear() - 1) + "-" + 12 + "-" + list2.get(1).getDay();
                        tvNumber.setText((list2.get(5).getYear() - 1) + "-" + 12 + "-" + list2.get(1).getDay() + "—" + endTime);
                    } else {

                        startTime = list2.get(5).getYear() + "-" + (list2.get(5).getMonth()-1) + "-" + list2.get(1).getDay();
                        tvNumber.setText(list2.get(5).getYear() + "-" + (list2.get(5).getMonth()- 1) + "-" + list2.get(1).getDay() + "—" + endTime);

                    }

                    Log.i("JFIJEIOFJOIEJFIO", "AJFLKD:" + endTime + "   " + startTime);



                }
                break;

            case R.id.tvTime:
                // The dialog was built once in initTimeDialog; here it is only shown.
                timeSelectDialog.show();
                break;


        }
    }


}
