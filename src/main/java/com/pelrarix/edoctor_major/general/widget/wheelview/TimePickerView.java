/*
 * Builds three NumberPicker wheels on the first setDate call and adds them in one horizontal row
 * to the given view when that view is a ViewGroup. One shared change listener watches all three
 * wheels. For a year or month change it recomputes the month length through Calendar and caps the
 * day wheel, then it notifies the optional OnDateChangedListener. screenHeight must be set before
 * the first setDate to size the wheels. getSelectedDate and updateDayRange need the wheels, so
 * setDate must be called before them.
 */
package com.pelrarix.edoctor_major.general.widget.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day wheels put into the given (timepicker) view. setDate takes a 0-based month;
 * getSelectedDate returns the picked day as yyyy-MM-dd.
 */
public class TimePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /**
     * Screen height in px; the wheels take a quarter of it.
     */
    public int screenHeight;

    private final View view;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private OnDateChangedListener dateChangedListener;

    public TimePickerView(View view) {
        this.view = view;
    }

    public void setDate(int year, int month, int day) {
        // The wheels are created once; later calls reuse them.
        if (yearWheel == null) {
            createWheels();
        }
        yearWheel.setValue(year);
        monthWheel.setValue(month + 1);
        updateDayRange();
        // The day range is updated before the day is set, then the day is clamped: setDate(2023,
        // 1, 31) shows February, whose maximum is 28, so the day becomes 28.
        dayWheel.setValue(Math.min(day, dayWheel.getMaxValue()));
    }

    public String getSelectedDate() {
        // Locale.US keeps the digits ASCII; year 2024, month wheel 3 and day 5 give 2024-03-05.
        return String.format(Locale.US, "%04d-%02d-%02d", yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    private void createWheels() {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = createWheel(START_YEAR, END_YEAR);
        monthWheel = createWheel(1, 12);
        dayWheel = createWheel(1, 31);
        // If screenHeight is 0 or less, the wheels wrap their content. Otherwise each wheel is a
        // quarter of the height tall, e.g. 1920 px gives 480 px, and the three wheels split the
        // row width equally.
        int height = screenHeight > 0 ? screenHeight / 4 : LinearLayout.LayoutParams.WRAP_CONTENT;
        row.addView(yearWheel, new LinearLayout.LayoutParams(0, height, 1));
        row.addView(monthWheel, new LinearLayout.LayoutParams(0, height, 1));
        row.addView(dayWheel, new LinearLayout.LayoutParams(0, height, 1));
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A day change cannot alter the month length, so only year and month edits
                // recompute the day maximum.
                if (picker != dayWheel) {
                    updateDayRange();
                }
                if (dateChangedListener != null) {
                    dateChangedListener.onDateChanged();
                }
            }
        };
        yearWheel.setOnValueChangedListener(changeListener);
        monthWheel.setOnValueChangedListener(changeListener);
        dayWheel.setOnValueChangedListener(changeListener);
    }

    private NumberPicker createWheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(view.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the soft keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the current time fields, so only the chosen year and the first day of the
        // month count. Calendar months are 0-based, hence the minus one; year 2024 with month
        // wheel 2 gives 29 days.
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
