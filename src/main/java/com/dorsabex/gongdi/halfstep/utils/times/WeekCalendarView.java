/*
 * Shows a ViewFlipper page holding a seven-column GridView of the week around mCalendar, backed by
 * one shared DateAdapter. getWeekDays turns a date into seven DateBeans from Sunday on. It marks
 * each one selectable by comparing it with the optional min and max as yyyyMMdd integers, and
 * setRange rebuilds that list for the shown week. A tap on a selectable day moves the adapter's
 * selection, and getSelectedDate turns that bean back into a Calendar. getTranslateAnim supplies
 * the slide used when flipping pages.
 */
package com.dorsabex.gongdi.halfstep.utils.times;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorsabex.gongdi.halfstep.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One week, Sunday to Saturday, as a row of seven days; a tapped day inside the range is
 * selected. mCalendar is the week shown. Callers page through weeks by giving mDateAdapter a new
 * list, adding getWeekGridView() and flipping to it.
 */
public class WeekCalendarView extends ViewFlipper {

    /**
     * Labels in order from Sunday, matching the order getWeekDays builds days in, so position % 7
     * picks the right label.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Any date within the shown week; getWeekDays only uses the week it falls in.
     */
    public Calendar mCalendar;
    public DateAdapter mDateAdapter;

    /**
     * A null bound means no limit on that side.
     */
    private Calendar minCal;
    private Calendar maxCal;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCalendar = Calendar.getInstance();
        mDateAdapter = new DateAdapter(getWeekDays(mCalendar));
        // Selects today's slot: DAY_OF_WEEK minus SUNDAY runs from 0 for Sunday to 6 for Saturday.
        mDateAdapter.setSelection(mCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        addView(getWeekGridView());
    }

    /**
     * Days before min or after max cannot be selected.
     */
    public void setRange(Calendar min, Calendar max) {
        this.minCal = min;
        this.maxCal = max;
        // The list must be rebuilt because selectable is fixed when the beans are made. The
        // selection index is kept.
        mDateAdapter.setDateList(getWeekDays(mCalendar));
    }

    /**
     * The seven days, Sunday first, of the week holding the given date. The calendar passed in
     * is not changed.
     */
    public List<DateBean> getWeekDays(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        // Steps back to Sunday. On a Wednesday (4) it adds 1 - 4 = -3 days, and Calendar handles
        // crossing a month or year boundary.
        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        List<DateBean> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            DateBean bean = new DateBean();
            bean.setYear(c.get(Calendar.YEAR));
            bean.setMonth(c.get(Calendar.MONTH) + 1);
            bean.setDay(c.get(Calendar.DAY_OF_MONTH));
            bean.setSelectable(inRange(c));
            list.add(bean);
            c.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * The selected day.
     */
    public Calendar getSelectedDate() {
        DateBean bean = mDateAdapter.getSelectedDateBean();
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so the result is midnight of the selected day rather than
        // the current time.
        c.clear();
        // Bean months run 1-12, while Calendar's run 0-11.
        c.set(bean.getYear(), bean.getMonth() - 1, bean.getDay());
        return c;
    }

    /**
     * A new page showing mDateAdapter's days.
     */
    public GridView getWeekGridView() {
        // Each call makes a new grid, but all grids share mDateAdapter, so changing its list
        // changes every page.
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER);
        // An empty drawable replaces the default selector, so only the adapter's blue background
        // marks the selected day.
        gridView.setSelector(new GradientDrawable());
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView.setAdapter(mDateAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on days outside the range are ignored.
                if (mDateAdapter.getItem(position).isSelectable()) {
                    mDateAdapter.setSelection(position);
                }
            }
        });
        return gridView;
    }

    /**
     * The slide for flipping weeks: next slides in from the right and out to the left, the
     * previous week the other way.
     */
    public Animation getTranslateAnim(boolean next, boolean in) {
        float from;
        float to;
        if (in) {
            // Values are fractions of the parent width: 1 is one full width to the right and -1
            // one to the left. When flipping forward, the new page moves from 1 to 0 while the old
            // one moves from 0 to -1.
            from = next ? 1f : -1f;
            to = 0f;
        } else {
            from = 0f;
            to = next ? -1f : 1f;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        // 300 ms in both directions.
        animation.setDuration(300);
        return animation;
    }

    private boolean inRange(Calendar c) {
        int key = dayKey(c);
        if (minCal != null && key < dayKey(minCal)) {
            return false;
        }
        // Both ends are inclusive, so a day equal to min or max is selectable.
        return maxCal == null || key <= dayKey(maxCal);
    }

    private static int dayKey(Calendar c) {
        // A yyyyMMdd integer, so plain integer comparison orders days across months and years.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The days of the shown week and which of them is selected.
     */
    public class DateAdapter extends BaseAdapter {

        private List<DateBean> dateList;
        /**
         * Index into dateList, from 0 for Sunday to 6 for Saturday.
         */
        private int selection;

        DateAdapter(List<DateBean> dateList) {
            this.dateList = dateList;
        }

        public void setDateList(List<DateBean> dateList) {
            this.dateList = dateList;
            notifyDataSetChanged();
        }

        public DateBean getSelectedDateBean() {
            return dateList.get(selection);
        }

        public void setSelection(int position) {
            this.selection = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dateList.size();
        }

        @Override
        public DateBean getItem(int position) {
            return dateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when one is given, and otherwise builds a new one with 6 dp
            // of vertical padding.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                int padding = (int) (6 * getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                textView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }
            DateBean bean = dateList.get(position);
            // Two lines: the weekday label above the day number.
            textView.setText(WEEK_NAMES[position % 7] + "\n" + bean.getDay());
            Context context = parent.getContext();
            // The selected day gets a rounded blue background. Other days clear any background a
            // reused view had, and use grey text when not selectable.
            if (position == selection) {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
                background.setColor(ContextCompat.getColor(context, R.color.blue));
                textView.setBackground(background);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackground(null);
                textView.setTextColor(ContextCompat.getColor(context,
                        bean.isSelectable() ? R.color.text_main : R.color.line_gray));
            }
            return textView;
        }
    }
}
