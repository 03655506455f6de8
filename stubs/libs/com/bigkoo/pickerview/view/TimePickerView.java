// Stand-in for Android-PickerView's TimePickerView: Android NumberPicker wheels for the chosen date/time fields, shown inside a given view.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final ViewGroup decorView;
    private final LinearLayout rootView;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current;
    private final Calendar start;
    private final Calendar end;
    private boolean keyBackCancelable = true;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
        start = Calendar.getInstance();
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        end = Calendar.getInstance();
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        current = Calendar.getInstance();
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();

        rootView = new LinearLayout(options.context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, false);
            rootView.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        rootView.addView(buildWheels());
        // Only a confirm button is added, and only when there is no custom layout.
        // Android-PickerView's default top bar also has a cancel button and a title.
        if (options.layoutRes == 0) {
            Button confirm = new Button(options.context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(current.getTime(), v);
                }
                dismiss();
            });
            rootView.addView(confirm);
        }
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                    && keyBackCancelable && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    private LinearLayout buildWheels() {
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // NumberPicker.setTextSize exists only from API 29, so on older levels the
            // setContentTextSize value has no effect here. Android-PickerView always applies it to
            // its own wheel views.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                        options.context.getResources().getDisplayMetrics()));
            }
            final boolean padded = i > 0;
            wheel.setFormatter(value -> {
                String text = padded ? String.format(Locale.US, "%02d", value) : String.valueOf(value);
                return options.isCenterLabel ? text : text + label;
            });
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (options.isCenterLabel && label.length() > 0) {
                TextView labelView = new TextView(options.context);
                labelView.setText(label);
                row.addView(labelView);
            }
        }
        updateWheels();
        return row;
    }

    private static int wheelValue(Calendar c, int index) {
        int value = c.get(FIELDS[index]);
        return index == 1 ? value + 1 : value;
    }

    private void clampToRange() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheelChanged(int index, int value) {
        if (index <= 2) {
            int year = current.get(Calendar.YEAR);
            int month = current.get(Calendar.MONTH);
            int day = current.get(Calendar.DAY_OF_MONTH);
            if (index == 0) {
                year = value;
            } else if (index == 1) {
                month = value - 1;
            } else {
                day = value;
            }
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month, 1);
            day = Math.min(day, first.getActualMaximum(Calendar.DAY_OF_MONTH));
            current.set(year, month, day);
        } else {
            current.set(FIELDS[index], value);
        }
        clampToRange();
        updateWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Sets each wheel's range (limited by the start and end dates) and value from the current time. */
    private void updateWheels() {
        boolean atStartYear = current.get(Calendar.YEAR) == start.get(Calendar.YEAR);
        boolean atEndYear = current.get(Calendar.YEAR) == end.get(Calendar.YEAR);
        boolean atStartMonth = atStartYear && current.get(Calendar.MONTH) == start.get(Calendar.MONTH);
        boolean atEndMonth = atEndYear && current.get(Calendar.MONTH) == end.get(Calendar.MONTH);
        int[] min = {start.get(Calendar.YEAR), atStartYear ? start.get(Calendar.MONTH) + 1 : 1,
                atStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), atEndYear ? end.get(Calendar.MONTH) + 1 : 12,
                atEndMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH),
                23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(wheelValue(current, i));
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    /** Adds the picker to its view; withAnim fades it in. */
    public void show(boolean withAnim) {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        rootView.requestFocus();
        // withAnim fades the picker in here, whereas Android-PickerView's default bottom picker
        // slides in from the bottom.
        if (withAnim) {
            rootView.setAlpha(0f);
            rootView.animate().alpha(1f).setDuration(300).start();
        }
    }

    private boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Both this method and isShowing are private here. In Android-PickerView, dismiss() and
     * isShowing() are public methods of BasePickerView that callers use to close the picker or
     * check whether it is showing.
     */
    private void dismiss() {
        decorView.removeView(rootView);
    }
}
