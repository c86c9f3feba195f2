/*
 * Lets the user pick one day from a month calendar and returns it to the caller as a formatted
 * date string in the "setDate" result extra. The intent extras supply the preselected date, a
 * doctor id, an operation id and a flag. The flag chooses whether each month's day data comes from
 * loadOperationCount or loadReservationMonth of OperationSchedulePresenter. selectedDay holds the
 * month on screen; the arrow buttons and onMonthChanged move it, and each month change clears the
 * calendar's data before that month is requested. Picking any day ends the activity at once.
 */
package com.pelrarix.edoctor_major.operation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OperationSchedulePresenter;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarData;
import com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarDay;
import com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarUtils;
import com.pelrarix.edoctor_major.general.widget.CalendarView.MaterialCalendarView;
import com.pelrarix.edoctor_major.general.widget.CalendarView.OnDateSelectedListener;
import com.pelrarix.edoctor_major.general.widget.CalendarView.OnMonthChangedListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarActivity extends BaseActivity implements View.OnClickListener,
        OnDateSelectedListener, OnMonthChangedListener {
    /**
     * Replaced with a new instance over an empty map on every month change, so marks from the
     * previous month do not carry over while the new month loads.
     */
    public CalendarData decorators;
    MaterialCalendarView calendarView;
    /**
     * 日期选中值
     */
    private String selectedDate = "";
    private TextView titleMonthView;
    /**
     * 上一个月、下一个月按钮
     */
    private ImageView lastMonthButton, nextMonthButton;
    private TextView scheduleTipView;
    private ImageButton backButton;
    /**
     * Its year and month drive both the title and the "yyyy-MM" key sent with each load request;
     * the day within the month does not matter after the month moves.
     */
    private CalendarDay selectedDay;
    /**
     * Both stay empty strings when the extras are absent, and are passed unchanged to every
     * month's load request.
     */
    private String doctorId = "", operationId = "";
    /**
     * 是否需要显示有手术的日期
     */
    private boolean dayEnabled;

    /**
     * Each call gives a new empty map, so a fresh CalendarData never shares entries with the one
     * it replaces.
     */
    private Map<String, String> newDayMap() {
        return new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("日期选择");
        backButton = (ImageButton) findViewById(R.id.btn_back);
        calendarView = (MaterialCalendarView) findViewById(R.id.calendar);
        lastMonthButton = (ImageView) findViewById(R.id.iv_last_month);
        nextMonthButton = (ImageView) findViewById(R.id.iv_next_month);
        scheduleTipView = (TextView) findViewById(R.id.tv_doc_paiban_tishi);

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE7998"));
        SpannableStringBuilder builder = new SpannableStringBuilder(scheduleTipView.getText().toString());
        // Colors the first three characters of the tip text from the layout; that text must be at
        // least three characters long, or setSpan throws.
        builder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        scheduleTipView.setText(builder);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        //日历控件初始化
        titleMonthView = (TextView) findViewById(R.id.tv_title_year_month);
        // Any exception while reading the extras or parsing the date is printed; without a day
        // the picker opens on this month. The listeners and the data load below still run.
        try {
            //获取日期选中值
            selectedDate = getIntent().getExtras().getString("setDate");
            //获取医生ID值
            doctorId = getIntent().getExtras().getString("setDoctorId");
            //获取手术ID值
            operationId = getIntent().getExtras().getString("setOperationId");
            //是否显示有手术的日期
            dayEnabled = getIntent().getExtras().getBoolean("setState");

            //有排班设置为可点击,没排班设置为灰色不可点击。
            //默认为不可点击模式
            calendarView.setDayEnabled(dayEnabled);
            //设置周日为一周开始日期
            calendarView.setFirstDayOfWeek(Calendar.SUNDAY);
            //判断是否选中时间。如果未选中时间则为当前时间,否则为选中时间
            selectedDay = "请选择".equals(selectedDate) || selectedDate == null ? CalendarDay.today() : CalendarDay.from(DateUtil.parseDate(selectedDate));
            //初始化titleMonthView
            titleMonthView.setText(CalendarUtils.formatYearMonth(selectedDay.getDate()));
            // Opens on the month of the preselected day, or on today's month when "请选择" or no date
            // was passed.
            calendarView.setCurrentDate(selectedDay);
            //初始化选中日期
            calendarView.setDateSelected(CalendarDay.from(DateUtil.parseDate(selectedDate)), true);
        } catch (Exception e) {
            e.printStackTrace();
            // selectedDay is still null only when the failure came before it was assigned, for
            // example with missing extras, so the title falls back to today. A failure after that
            // point keeps the month already shown.
            if (selectedDay == null) {
                selectedDay = CalendarDay.today();
                titleMonthView.setText(CalendarUtils.formatYearMonth(selectedDay.getDate()));
            }
        }
        // The listeners are attached only after the initial setCurrentDate, and the first month's
        // data is requested directly below instead of through onMonthChanged.
        calendarView.setOnMonthChangedListener(this);
        calendarView.setOnDateChangedListener(this);
        calendarView.setSelectionColor(Color.rgb(86, 179, 246));
        decorators = new CalendarData(newDayMap());

        calendarView.setCalendarData(decorators);
        // When the extras are missing, dayEnabled stays false, so reservation data is loaded.
        if (dayEnabled) {
            loadOperationDays();
        } else {
            loadReservationDays();
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView materialCalendarView,
                  CalendarDay calendarDay, boolean isChecked) {
        // Uses the same "setDate" key this activity reads on entry, so the caller can pass the
        // returned value back in to preselect it next time.
        selectedDate = CalendarUtils.formatDate(calendarDay.getDate());
        Intent resultIntent = new Intent().putExtra("setDate", selectedDate);
        this.setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        // Keeping selectedDay in step with a swipe makes the arrow buttons step from the month on
        // screen rather than the month first opened.
        selectedDay = calendarDay;
        titleMonthView.setText(CalendarUtils.formatYearMonth(calendarDay.getDate()));
        decorators = new CalendarData(newDayMap());
        calendarView.setCalendarData(decorators);
        if (dayEnabled) {
            loadOperationDays();
        } else {
            loadReservationDays();
        }
    }

    /**
     * 切换有手术的日期
     */
    private void loadOperationDays() {
        // Only year and month are sent, so every day of a month gives the same key and the whole
        // month is fetched in one request; the result goes to a CalendarDataListener built on this
        // activity.
        new OperationSchedulePresenter().loadOperationCount(CalendarUtils.format("yyyy-MM", selectedDay.getDate()), doctorId, operationId)
                .setCountMapListener(new CalendarDataListener(this));
    }

    private void loadReservationDays() {
        new OperationSchedulePresenter().loadReservationMonth(CalendarUtils.format("yyyy-MM", selectedDay.getDate()), doctorId, operationId)
                .setCountMapListener(new CalendarDataListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last_month:
                //减一个月
                selectedDay = CalendarDay.from(CalendarUtils.addMonths(selectedDay.getDate(), -1));
                calendarView.setCurrentDate(selectedDay);
                break;
            case R.id.iv_next_month:
                //加一个月
                selectedDay = CalendarDay.from(CalendarUtils.addMonths(selectedDay.getDate(), 1));
                calendarView.setCurrentDate(selectedDay);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
