/*
 * Renders one calendar day cell as a DayView subclass. It shows the day number, or the text 今 with
 * a highlight for today, plus a separate background for the selected state, and then hands off to
 * the base class.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.dorsabex.gongdi.halfstep.R;

public class ThemeDayView extends DayView {

    private final CalendarDate today;

    private TextView dateTv;

    private View todayBackground;

    private View selectedBackground;

    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Today is captured once at construction, so a view kept past midnight still treats the
        // earlier date as today.
        today = new CalendarDate();

        dateTv = (TextView) findViewById(R.id.date);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        final CalendarDate date = day.getDate();
        final State fmState = day.getState();
        // A null date leaves the text and the today highlight as they were; a null state blanks
        // the text instead.
        if (date != null) {
            if (fmState != null) {
                if (date.equals(today)) {
                    dateTv.setText("今");
                    todayBackground.setVisibility(VISIBLE);
                } else {
                    dateTv.setText(date.day + "");
                    todayBackground.setVisibility(GONE);
                }
            } else {
                dateTv.setText("");
                todayBackground.setVisibility(GONE);
            }
        }

        // The selection background is set from the state alone, regardless of the date checks
        // above.
        if (fmState == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
        } else {
            selectedBackground.setVisibility(GONE);
        }

        // always call super method in the end
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        // Each copy captures today's date again in its constructor.
        return new ThemeDayView(context, layoutResource);
    }
}
