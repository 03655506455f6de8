/*
 * Builds a vertical layout with a weekday header row above a horizontally paging RecyclerView,
 * whose pages are twelve consecutive months starting from the current one. Each page is a 6x7 grid
 * of day cells. A tap goes to onDayClick, which updates startKey and endKey, notifies the
 * listeners and rebinds every page so the picked days and the range between them are redrawn.
 * Picks are stored as yyyyMMdd integers, so ordering across months and years is plain integer
 * order.
 */
package com.dorsabex.gongdi.halfstep.utils.time;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker of month pages swiped sideways, starting at the current month. Type 1 picks one
 * day (reported as the start); any other type picks a start day and then an end day.
 * titles holds each page's "yyyy年M月" title at the page's position.
 */
public class CalendarView extends LinearLayout {

    /**
     * Number of month pages, starting with the current month.
     */
    private static final int MONTH_COUNT = 12;
    /**
     * Header labels in order from Sunday, matching the cell offset that onBindViewHolder computes
     * from Calendar.SUNDAY.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public interface CalendarSTimeSelListener {
        void onSTimeSelect(Date date);
    }

    public interface CalendatEtimSelListener {
        void onETimeSelect(Date date);
    }

    /**
     * Filled in the same order as months, so titles.get(i) names page i.
     */
    public List<String> titles = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;

    /**
     * The first day of each shown month at midnight, one entry per page.
     */
    private final List<Calendar> months = new ArrayList<>();
    private int type = 1;
    /** Picked days as yyyyMMdd numbers, 0 when not picked. */
    private int startKey;
    /**
     * 0 here also means the range is still open, which onDayClick uses to decide whether the next
     * tap ends it.
     */
    private int endKey;
    private CalendarSTimeSelListener sTimeSelListener;
    private CalendatEtimSelListener eTimeSelListener;
    private final MonthAdapter adapter = new MonthAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        Calendar month = Calendar.getInstance();
        // Day 1 is required because onBindViewHolder reads this date's weekday as the weekday the
        // month starts on.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < MONTH_COUNT; i++) {
            // Cloned because month is advanced in place on each pass.
            Calendar c = (Calendar) month.clone();
            months.add(c);
            titles.add(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
            month.add(Calendar.MONTH, 1);
        }

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView tv = newCell(context);
            tv.setText(name);
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            header.addView(tv);
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Snaps the list so each swipe settles on one whole month page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setType(int type) {
        this.type = type;
        // Both picks are dropped and all pages redrawn, so no highlight from the previous mode
        // remains.
        startKey = 0;
        endKey = 0;
        adapter.notifyDataSetChanged();
    }

    public void setSTimeSelListener(CalendarSTimeSelListener listener) {
        this.sTimeSelListener = listener;
    }

    public void setETimeSelListener(CalendatEtimSelListener listener) {
        this.eTimeSelListener = listener;
    }

    private void onDayClick(Calendar day) {
        int key = dayKey(day);
        Date date = day.getTime();
        // A tap starts a new pick in single mode, when nothing is picked yet, when a range is
        // already complete, or when the day comes before the start; otherwise it ends the range.
        // With the start on day 5 of a month, a tap on day 10 sets the end, and a further tap on
        // day 2 starts over. A tap on the start day itself sets the end to that same day.
        if (type == 1 || startKey == 0 || endKey != 0 || key < startKey) {
            startKey = key;
            endKey = 0;
            if (sTimeSelListener != null) {
                sTimeSelListener.onSTimeSelect(date);
            }
        } else {
            endKey = key;
            if (eTimeSelListener != null) {
                eTimeSelListener.onETimeSelect(date);
            }
        }
        // Rebinds all pages, because the old and new picks may sit on different months.
        adapter.notifyDataSetChanged();
    }

    private static int dayKey(Calendar c) {
        // Calendar months are 0-based, hence the +1. Day 5 of the third month of year Y gives
        // Y*10000+305.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private TextView newCell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // 8 dp of vertical padding, converted to pixels.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        // Zero width with weight 1 splits the row equally among the seven cells.
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(VERTICAL);
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            List<TextView> cells = new ArrayList<>();
            // Six rows of seven cells fit any month: at most 6 leading blanks plus 31 days is 37
            // cells, which is under 42.
            for (int row = 0; row < 6; row++) {
                LinearLayout line = new LinearLayout(parent.getContext());
                line.setOrientation(HORIZONTAL);
                for (int col = 0; col < 7; col++) {
                    TextView cell = newCell(parent.getContext());
                    line.addView(cell);
                    cells.add(cell);
                }
                page.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new MonthHolder(page, cells);
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            Context context = holder.itemView.getContext();
            Calendar first = months.get(position);
            // Number of blank cells before day 1: 0 for a month that starts on Sunday, 3 for
            // Wednesday, in which case cell 3 shows day 1.
            int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            float radius = 4 * getResources().getDisplayMetrics().density;
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int dayOfMonth = i - offset + 1;
                // Cells outside the month are fully reset, because holders are reused and an
                // earlier month may have left a date, color and click action here.
                if (dayOfMonth < 1 || dayOfMonth > days) {
                    cell.setText("");
                    cell.setBackground(null);
                    cell.setOnClickListener(null);
                    cell.setClickable(false);
                    continue;
                }
                // A per-cell copy, captured by the click listener so the tap reports the date
                // bound here.
                final Calendar day = (Calendar) first.clone();
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                int key = dayKey(day);
                cell.setText(String.valueOf(dayOfMonth));
                // The start and end days get a blue rounded background with white text.
                if (key == startKey || key == endKey) {
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(radius);
                    background.setColor(ContextCompat.getColor(context, R.color.blue));
                    cell.setBackground(background);
                    cell.setTextColor(Color.WHITE);
                } else if (startKey != 0 && endKey != 0 && key > startKey && key < endKey) {
                    cell.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
                    cell.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                } else {
                    cell.setBackground(null);
                    cell.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                }
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(day);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    private static class MonthHolder extends RecyclerView.ViewHolder {
        final List<TextView> cells;

        MonthHolder(View itemView, List<TextView> cells) {
            super(itemView);
            this.cells = cells;
        }
    }
}
