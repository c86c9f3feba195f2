/*
 * Rebuilds every weekday and day cell from its state on each change rather than updating cells.
 * The state is the shown month, the selection, CalendarData, the selectable mode, the first
 * weekday and the selection colour. Each setter stores its value and calls rebuild. bindDay
 * decides each cell's text, colour, enabled state and click handler. A tap stores the selection,
 * rebuilds, and then reports the day. setCurrentDate reports a month change only when the year or
 * month really differs.
 */
package com.pelrarix.edoctor_major.general.widget.CalendarView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Month calendar: a row of weekday names and six week rows. Marked days (CalendarData) show their
 * label under the day number. With setDayEnabled(true) every day can be picked; otherwise only
 * the marked days can, the others are grey. A tap on a day that can be picked selects it and is
 * reported to the OnDateSelectedListener; showing another month is reported to the
 * OnMonthChangedListener.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final String[] WEEKDAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Starts at today; rebuild only uses its year and month, so the day part does not matter.
     */
    private CalendarDay currentMonth = CalendarDay.today();
    /**
     * Null means no day is selected.
     */
    private CalendarDay selectedDate;
    private CalendarData calendarData;
    /**
     * When false, only the days marked in CalendarData can be picked.
     */
    private boolean dayEnabled;
    /**
     * Uses Calendar's day constants, where SUNDAY is 1 and SATURDAY is 7; rebuild's header and
     * offset arithmetic depends on that range.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    private static final int MARKED_COLOR = Color.rgb(0xFE, 0x79, 0x98);
    private int selectionColor = Color.rgb(86, 179, 246);
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        super(context);
        init();
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        rebuild();
    }

    public void setDayEnabled(boolean dayEnabled) {
        this.dayEnabled = dayEnabled;
        rebuild();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        rebuild();
    }

    /**
     * A null day is ignored.
     */
    public void setCurrentDate(CalendarDay day) {
        if (day == null) {
            return;
        }
        // Compared before currentMonth is replaced, so moving within the same month rebuilds the
        // view without notifying the listener.
        boolean changed = day.getYear() != currentMonth.getYear() || day.getMonth() != currentMonth.getMonth();
        currentMonth = new CalendarDay(day.getYear(), day.getMonth(), 1);
        rebuild();
        if (changed && monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, currentMonth);
        }
    }

    /**
     * Deselecting clears the selection only when the given day is the one selected. Neither case
     * notifies dateSelectedListener; only a tap does.
     */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (selected) {
            selectedDate = day;
        } else if (day.equals(selectedDate)) {
            selectedDate = null;
        }
        rebuild();
    }

    public void setSelectionColor(int color) {
        this.selectionColor = color;
        rebuild();
    }

    public void setCalendarData(CalendarData calendarData) {
        this.calendarData = calendarData;
        rebuild();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthChangedListener = listener;
    }

    /**
     * Used both to enable a cell and to decide whether it gets a click handler.
     */
    private boolean isSelectable(CalendarDay day) {
        return dayEnabled || (calendarData != null && calendarData.isMarked(day));
    }

    private void rebuild() {
        removeAllViews();
        LinearLayout header = newRow();
        for (int i = 0; i < 7; i++) {
            TextView name = newCell();
            // Rotates the names so the header starts at firstDayOfWeek. Example: MONDAY (2) gives
            // index 1 for i = 0, so the row reads "一" through "日".
            name.setText(WEEKDAY_NAMES[(firstDayOfWeek - 1 + i) % 7]);
            name.setTextColor(Color.GRAY);
            header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(currentMonth.getYear(), currentMonth.getMonth(), 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The number of blank cells before day 1. Example: March 2017 starts on a Wednesday
        // (DAY_OF_WEEK 4); with Sunday first, (4 - 1 + 7) % 7 = 3.
        int lead = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        // Six rows of seven cover the worst case of 6 blanks plus 31 days (37 cells); unused cells
        // stay empty.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++) {
                // With lead 3, week 0 and i = 3 give day 1, and week 1 and i = 0 give day 5.
                // Values outside 1..daysInMonth are left as blank cells.
                int dayOfMonth = week * 7 + i - lead + 1;
                TextView cell = newCell();
                if (dayOfMonth >= 1 && dayOfMonth <= daysInMonth) {
                    bindDay(cell, new CalendarDay(currentMonth.getYear(), currentMonth.getMonth(), dayOfMonth));
                }
                row.addView(cell, new LayoutParams(0, dp(48), 1));
            }
            addView(row);
        }
    }

    private void bindDay(TextView cell, final CalendarDay day) {
        String label = calendarData == null ? null : calendarData.getLabel(day);
        cell.setText(label == null ? String.valueOf(day.getDay()) : day.getDay() + "\n" + label);
        boolean selectable = isSelectable(day);
        cell.setEnabled(selectable);
        // The selected style overrides the label and greyed-out colours, even on a day that cannot
        // be picked.
        if (day.equals(selectedDate)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            cell.setBackgroundDrawable(circle);
            cell.setTextColor(Color.WHITE);
        } else {
            // Marked days are the doctor's roster days: pink, as the screen's tip says.
            cell.setTextColor(!selectable ? Color.LTGRAY : label != null ? MARKED_COLOR : Color.BLACK);
        }
        // Cells that cannot be picked get no click handler, and their disabled state alone does
        // not stop a tap.
        if (selectable) {
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored and redrawn before the listener runs, so the
                    // listener already sees the new state.
                    selectedDate = day;
                    rebuild();
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected(MaterialCalendarView.this, day, true);
                    }
                }
            });
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
