/*
 * Presents a bottom-anchored, full-width dialog that hosts a year-and-month time picker inside
 * frame_layout and reports the chosen month to a listener. onCreate inflates the layout, binds the
 * views, then builds and shows the picker. Every wheel change overwrites the shared date field,
 * which starts as the current moment. A tap on tv_ok formats that date in two patterns and passes
 * both, plus selectTimeIndex as text, to the listener. It then clears the listener and dismisses
 * the dialog, while tv_cancel only dismisses.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.utils.Arith;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewDistributionTimeDialog extends Dialog {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.frame_time_layout)
    FrameLayout frameTimeLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    public NewDistributionTimeDialog(@NonNull Context context) {
        super(context, R.style.ShoppingTrolleyDialog);
        mContext = context;
    }

    private Context mContext;

    private TimePickerView mTimePickerView;
    private OptionsPickerView appointmentTimePickerView;

    private String time;
    private Date date;

    /**
     * chineseDate uses the yyyy年MM月 pattern and isoDate uses yyyy-MM, both from the same date, and
     * detailsIndex is selectTimeIndex turned into a string.
     */
    public interface OnSelectTimeListener {
        void onSelectTimeResult(String chineseDate, String isoDate, String detailsIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_appointment_time);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Formats in the default locale and time zone as year, month and day with Chinese unit
     * characters. A new SimpleDateFormat is made on each call, so no instance of that
     * non-thread-safe class is shared.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Splitting on the underscore gives three zero-padded parts, year, month and day, so for the
     * fifth day of a month index 2 holds "05".
     */
    private String[] getTimeArray(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
        return format.format(date).split("_");
    }

    /**
     * Works the same way with the hour appended, giving four parts with the hour in 24-hour form.
     */
    private String[] getDetailsTimeArray(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH");
        return format.format(date).split("_");
    }

    private int selectTimeIndex = 0;

    /**
     * date is reset to now and the index to 0 before the picker is built, so tv_ok reports the
     * current month if the wheels are never moved.
     */
    private void initTPicker() {
        date = new Date();
        selectTimeIndex = 0;

        // The year, month and day from timeArray seed startDate, and the month is passed minus one
        // because Calendar counts months from zero.
        String[] timeArray = getTimeArray(date);
        //默认选中当前时间
        Calendar selectedDate = Calendar.getInstance();

        //开始时间
        Calendar startDate = Calendar.getInstance();
        //用当前时间作为开始时间,默认
        startDate.set(Arith.getInt(timeArray[0]), Arith.getInt(timeArray[1]) - 1, Arith.getInt(timeArray[2]));
        // In the endDate call below, the month argument 2 means the third month, since Calendar
        // months are zero-based.
        final Calendar endDate = Calendar.getInstance();

        //结束时间
        endDate.set(2027, 2, 28);

        mTimePickerView = new TimePickerBuilder(this.mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date tt, View v) {
            }
        })
                .setDate(selectedDate)
                .setRangDate(null, null)
                .setLayoutRes(R.layout.dialog_appointment_time_pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                }).setContentTextSize(18)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Fires as the year and month wheels scroll; setType enables only those two of
                    // the six columns. Because of this, date always matches what is shown on
                    // screen.
                    @Override
                    public void onTimeSelectChanged(Date tt) {
                        // Stores the latest wheel value in the field that tv_ok formats, so
                        // without it tv_ok would report the moment the picker was built.
                        date = tt;

                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.app_divider_color))
                .setDecorView(frameLayout).build();

        // The picker itself ignores the Back key, so closing goes through the dialog's buttons, an
        // outside tap or the dialog's own Back handling.
        mTimePickerView.setKeyBackCancelable(false);

        // show(false) shows the picker without animation inside frameLayout, which was passed via
        // setDecorView, and not as a separate popup.
        mTimePickerView.show(false);
    }

    private void initView() {
        initTPicker();

    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The day and time are dropped, so any day within the chosen month yields the same
                // two strings.
                String selectDateStr = new SimpleDateFormat("yyyy年MM月").format(date);
                String selectDateStr2 = new SimpleDateFormat("yyyy-MM").format(date);
                if (onSelectTimeListener != null) {
                    onSelectTimeListener.onSelectTimeResult(selectDateStr, selectDateStr2, selectTimeIndex + "");
                    // Clearing the listener makes delivery one-shot: a later tv_ok tap reports
                    // nothing until a new listener is set.
                    onSelectTimeListener = null;
                }
                dismiss();
                break;
        }
    }

    public OnSelectTimeListener onSelectTimeListener;

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }
}
