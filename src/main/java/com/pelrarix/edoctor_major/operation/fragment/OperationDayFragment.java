/*
 * Shows one day of the doctor's operations in a pull-to-refresh list. onCreateView binds the views
 * and calls onUpdateUI, which resets currentDate to today and loads that day; DayOperationCallback
 * takes the reply. Tapping dateView opens a wheel dialog set to currentDate. Its title follows the
 * wheels through WheelDateCallback, and its save button goes to DayDateClickListener.
 * DayRefreshListener handles pull-down, and the listeners use the package-private fields,
 * timePicker among them, directly.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OperationPresenter;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.base.BaseFragment;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerOptions;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerView;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;
import com.pelrarix.edoctor_major.operation.fragment.adapter.OperationDayAdapter;

import java.util.List;

/**
 * 手术日程：the doctor's operations of one day (/dapp/moperation/query), grouped as on the
 * tomorrow screen. Tapping the date picks another day; pull-down reloads.
 */
public class OperationDayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created anew each time the date dialog opens and null until then, so listeners that read it
     * run only after showDatePicker.
     */
    TimePickerView timePicker;
    /**
     * The day shown, split on '-' into year, month and day; every onUpdateUI resets it to today.
     */
    String currentDate;
    TextView dateView, weekdayView;
    PullToRefreshLayout refreshLayout;
    View emptyView;
    ListView listView;
    List<Moperation> operations;
    OperationDayAdapter adapter;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_operation_day, container, false);
        // Taken from the activity at creation and later used to inflate and build the date dialog.
        context = getActivity();
        dateView = (TextView) layout.findViewById(R.id.tv_op_res_date);
        weekdayView = (TextView) layout.findViewById(R.id.tv_op_week);
        refreshLayout = (PullToRefreshLayout) layout.findViewById(R.id.ptrl_ope_res_refresh);
        emptyView = layout.findViewById(R.id.tv_no_data);
        listView = (ListView) layout.findViewById(R.id.lv_tomorrow);
        dateView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new DayRefreshListener(this));
        onUpdateUI();
        return layout;
    }

    @Override
    public void onUpdateUI() {
        // onUpdateUI always returns to today, dropping any date picked in the dialog.
        currentDate = DateUtil.getCurrentDate();
        loadOperations(false);
    }

    /**
     * A pull-down refresh shows no loading dialog of its own.
     */
    final void loadOperations(boolean refresh) {
        // The loading dialog needs the hosting BaseActivity, so it is skipped when the fragment is
        // detached.
        if (!refresh && getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingDialog(getString(R.string.loading));
        }
        new OperationPresenter().loadMonthOperations(currentDate, true).setQueryListener(new DayOperationCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v == dateView) {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        View view = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        TimePickerOptions timePickerOptions = new TimePickerOptions(getActivity());
        timePicker = new TimePickerView(view);
        timePicker.screenHeight = timePickerOptions.getScreenHeight();
        // The month is passed minus one, as the picker takes a 0-based month.
        timePicker.setDate(Integer.valueOf(currentDate.split("-")[0]), Integer.valueOf(currentDate.split("-")[1]) - 1,
                Integer.valueOf(currentDate.split("-")[2]));
        WheelDialogBuilder dialog = new WheelDialogBuilder(context).builder().setTitle(DateUtil.getWeekday(currentDate)).setView(view)
                .setNegativeButton(getString(R.string.close), new DayDateCloseListener(this));
        dialog.setPositiveButton(getString(R.string.chemo_baocun), new DayDateClickListener(this));
        dialog.show();
        // The change listener is set only after setDate above, so that first setDate does not
        // retitle the dialog.
        timePicker.setOnDateChangedListener(new WheelDateCallback(this, dialog));
    }
}
