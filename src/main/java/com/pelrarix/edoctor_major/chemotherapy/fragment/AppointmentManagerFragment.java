/*
 * Shows a paged list of chemotherapy reservations, filtered by review status and, for approved
 * ones, by day. Each tab click clears the shared list and page counter through resetStatusTabs or
 * resetDayTabs, recolors the chosen tab, and calls loadAppointments. loadAppointments records the
 * filter and hands the query result to ReservationCallback. The pending tab is the default and is
 * loaded from onUpdateUI once bindViews has run. Tapping an item opens the details screen, and an
 * OK result asking for a refresh triggers the pull-to-refresh layout.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoReservationClient;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.chemotherapy.AppointmentAuditDetailsActivity;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.base.BaseFragment;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullableScrollView;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerOptions;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerView;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*化疗预约 预约管理*/
public class AppointmentManagerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    TextView tvPending, tvOtherDay, tvNoData;
    private TextView tvRefused, tvApproved,tvAllDay, tvToday, tvTomorrow, tvPendingName;
    private LinearLayout passedLayout;
    /**
     * Number of reservations requested in each query.
     */
    private int pageSize = 15;
    /**
     * Rows behind the list; onItemClick indexes it by list position, so its order must match the
     * adapter's. Both reset methods clear it.
     */
    List<ChemoReservation> reservations = new ArrayList<ChemoReservation>();
    Context context;
    CommonAdapter<ChemoReservation> adapter;
    /**
     * status and date keep the filter from the latest loadAppointments call; the status tabs and
     * the all-day tab pass an empty date. pickerDate is the date the picker opens on.
     */
    String status, date,pickerDate;
    ListView listView;
    TimePickerView timePicker;
    /**
     * page is sent with every query; it starts at 0, and both reset methods set it back to 0 so
     * that a new filter starts from the first page.
     */
    int page, totalCount, totalPages;
    PullToRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_manager, container, false);
        // The host activity serves as the context for building the details Intent and inflating
        // the picker layout.
        context = getActivity();
        bindViews(view);
        // Must run after bindViews, because loading and the reset methods use the bound views.
        onUpdateUI();
        return view;
    }
    PullableScrollView scrollView;

    private void bindViews(View view) {
        tvPending= (TextView) view.findViewById(R.id.tv_daishenhe);
        tvRefused= (TextView) view.findViewById(R.id.tv_weitongguo);
        tvApproved= (TextView) view.findViewById(R.id.tv_yitongguo);
        tvAllDay= (TextView) view.findViewById(R.id.tv_y_allday);
        tvToday= (TextView) view.findViewById(R.id.tv_y_today);
        tvTomorrow= (TextView) view.findViewById(R.id.tv_y_tomorrow);
        tvOtherDay= (TextView) view.findViewById(R.id.tv_y_otherday);
        tvPendingName= (TextView) view.findViewById(R.id.tv_daishenhe_name);
        tvNoData= (TextView) view.findViewById(R.id.tv_no_data);
        passedLayout= (LinearLayout) view.findViewById(R.id.ll_yitongguo);
        listView= (ListView) view.findViewById(R.id.lv_appointment);
        refreshLayout= (PullToRefreshLayout) view.findViewById(R.id.chemo_reservation_refresh);
        scrollView= (PullableScrollView) view.findViewById(R.id.psv_app_manage);

        tvAllDay.setOnClickListener(this);
        tvToday.setOnClickListener(this);
        tvTomorrow.setOnClickListener(this);
        tvOtherDay.setOnClickListener(this);
        // Greys every status tab and hides both sub-headers before the pending tab is highlighted,
        // so the initial look matches the "wait" load in onUpdateUI.
        resetStatusTabs();
        tvPendingName.setVisibility(View.VISIBLE);
        tvPending.setTextColor(getResources().getColor(R.color.btn_blue));
        tvPending.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.bule_line));
        tvPending.setOnClickListener(this);
        tvRefused.setOnClickListener(this);
        tvApproved.setOnClickListener(this);


        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));//刷新和加载更多

        /**listView不在顶端时，不让下拉刷新*/
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Pull-down is allowed only when the list is visible with its first row at the
                // top. The first time that holds, the listener removes itself and clears the
                // scroll view's listener, so later layouts no longer change the pull-down setting.
                if (listView != null && listView.getVisibility() == View.VISIBLE)
                    if (listView.getFirstVisiblePosition() == 0) {
                        refreshLayout.setCanPullDown(true);
                        // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); older
                        // versions must use the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            scrollView.setScrollViewListener(null);
                            listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollView.setScrollViewListener(null);
                        }
                    } else
                        refreshLayout.setCanPullDown(false);
            }
        });
    }

    @Override
    public void onUpdateUI() {
        // pickerDate must be set before showDatePicker runs, because the picker's initial date is
        // parsed from it.
        pickerDate=DateUtil.getCurrentDate();
        loadAppointments("wait", "", false);
    }

    /**
     * page is not changed here, so callers that start a new filter reset it first through
     * resetStatusTabs or resetDayTabs. The host activity must be a BaseActivity, or the cast below
     * throws.
     */
    void loadAppointments(final String state, String date, boolean loadmore) {
        status = state;
        this.date = date;
        // A first load shows the loading dialog; a load-more call skips it so paging stays quiet.
        if (!loadmore) {
            ((BaseActivity) getActivity()).showMessageDialog(getString(R.string.loading));
        }
        ChemoReservationClient reservationClient = new ChemoReservationClient();
        // The page goes to ReservationCallback, which appends it to reservations.
        reservationClient.queryReservations(state, date, pageSize, page).setQueryCallback(new ReservationCallback(this, state));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, AppointmentAuditDetailsActivity.class);
        // The id of the tapped reservation is passed under the key "ChemoReservationId".
        intent.putExtra("ChemoReservationId", reservations.get(position).getId());
        // Request code 112 is sent, but onActivityResult checks only the result code.
        startActivityForResult(intent, 112);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_weitongguo:
                // Each status case follows the same order: reset every tab and the list, start the
                // query, then highlight the chosen tab and show its sub-header.
                resetStatusTabs();
                loadAppointments("refuse", "", false);
                tvPendingName.setVisibility(View.VISIBLE);

                tvRefused.setTextColor(getResources().getColor(R.color.btn_blue));
                tvRefused.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.bule_line));

                break;
            case R.id.tv_daishenhe:
                resetStatusTabs();
                loadAppointments("wait", "", false);
                tvPendingName.setVisibility(View.VISIBLE);
                tvPending.setTextColor(getResources().getColor(R.color.btn_blue));
                tvPending.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.bule_line));
                break;
            case R.id.tv_yitongguo:
                resetStatusTabs();
                // The approved tab also resets the day tabs, then marks "all days" as selected,
                // matching the empty date it loads with.
                resetDayTabs();
                loadAppointments("pass", "", false);
                passedLayout.setVisibility(View.VISIBLE);
                tvApproved.setTextColor(getResources().getColor(R.color.btn_blue));
                tvAllDay.setTextColor(getResources().getColor(R.color.not_answer));
                tvApproved.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.bule_line));
                break;
            case R.id.tv_y_allday:
                resetDayTabs();
                loadAppointments("pass", "", false);
                // Each day tab is marked with the not_answer color, which this screen uses for the
                // selected day.
                tvAllDay.setTextColor(getResources().getColor(R.color.not_answer));
                break;
            case R.id.tv_y_today:
                resetDayTabs();
                loadAppointments("pass", DateUtil.getCurrentDate(), false);
                tvToday.setTextColor(getResources().getColor(R.color.not_answer));
                break;
            case R.id.tv_y_tomorrow:
                resetDayTabs();
                loadAppointments("pass", DateUtil.getNextDate(DateUtil.getCurrentDate()),false);
                tvTomorrow.setTextColor(getResources().getColor(R.color.not_answer));
                break;
            case R.id.tv_y_otherday:
                // Only opens the picker; this case does not query or change any tab itself.
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The picker layout is inflated with no parent, because the dialog builder hosts it.
        View timePickerView = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        final TimePickerOptions pickerOptions = new TimePickerOptions(getActivity());
        timePicker = new TimePickerView(timePickerView);
        // The picker is given the screen height taken from the options object.
        timePicker.screenHeight = pickerOptions.getScreenHeight();
        // pickerDate is split on "-" as year-month-day. The month field is lowered by one before it is
        // passed, so a month of 3 is passed as 2.
        timePicker.setDate(Integer.valueOf(pickerDate.split("-")[0]), Integer.valueOf(pickerDate.split("-")[1]) - 1, Integer.valueOf(pickerDate.split("-")[2]));
        // The fragment is passed to both button listeners, a no-op listener for cancel and a
        // filter listener for save.
        new WheelDialogBuilder(context).builder()
                .setTitle(getString(R.string.select_date))
                .setView(timePickerView)
                .setNegativeButton(getString( R.string.quxiao), new NoOpClickListener(this))
                .setPositiveButton(getString(R.string.chemo_baocun), new FilterClickListener(this))
                .show();
    }

    /**
     * Greys all three status tabs, removes their underlines, and hides both sub-headers; callers
     * then highlight the tab they chose.
     */
    private void resetStatusTabs() {
        tvRefused.setTextColor(getResources().getColor(R.color.mdt_date_1));
        tvApproved.setTextColor(getResources().getColor(R.color.mdt_date_1));
        tvPending.setTextColor(getResources().getColor(R.color.mdt_date_1));


        tvRefused.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvApproved.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvPending.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Clearing the list and resetting page here lets the next query start a fresh first page.
        reservations.clear();
        page = 0;
        tvPendingName.setVisibility(View.GONE);
        passedLayout.setVisibility(View.GONE);
    }

    /**
     * Greys all four day tabs and resets the list and page, leaving the status tabs untouched.
     */
    final void resetDayTabs() {
        tvAllDay.setTextColor(getResources().getColor(R.color.mdt_date_1));
        tvToday.setTextColor(getResources().getColor(R.color.mdt_date_1));
        tvTomorrow.setTextColor(getResources().getColor(R.color.mdt_date_1));
        tvOtherDay.setTextColor(getResources().getColor(R.color.mdt_date_1));
        reservations.clear();
        page = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Any request code whose result carries isRefresh set to true
        // triggers an automatic refresh.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data.getBooleanExtra("isRefresh", false)) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and page end are paired on resume and pause, so the analytics time covers
        // only the period the fragment is in the foreground.
        MobclickAgent.onPageEnd("AppointmentManagerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AppointmentManagerFragment");
    }
}
