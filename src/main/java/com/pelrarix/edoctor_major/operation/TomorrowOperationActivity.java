/*
 * Shows the operations set for tomorrow. onUpdateUI works out tomorrow's date, and queryOperations
 * asks OperationPresenter for that date's operations, with TomorrowOperationCallback receiving the
 * result. A tap on a list row opens OperationDetailsActivity for that operation. When it returns
 * RESULT_OK with isUpdateList set to yes, the query runs again. sortOperations is a static helper
 * that fills each operation's sort key and orders the list by it.
 */
package com.pelrarix.edoctor_major.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OperationPresenter;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.util.PinyinUtil;
import com.pelrarix.edoctor_major.operation.fragment.adapter.OperationDayAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TomorrowOperationActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    /**
     * Holds this activity, so code here can use it wherever a Context is needed.
     */
    Context context;
    OperationDayAdapter adapter;
    List<Moperation> operations;
    private ImageButton backButton;
    private OperationPresenter operationApi;

    private String queryDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomorrow_operation);
        context = this;
        operationApi = new OperationPresenter();
        initViews();
        onUpdateUI();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title))
                .setText(R.string.tomorrow_operation_title);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.lv_tomorrow);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onUpdateUI() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the last day of a month moves on to the
        // first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Builds year-month-day without zero padding; Calendar.MONTH counts from 0, hence the + 1,
        // so the third month and fifth day give ...-3-5.
        queryDate = "" + calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
        // The unpadded string is replaced by whatever DateUtil.convertDate returns, and that value
        // is what gets logged and queried.
        queryDate = DateUtil.convertDate(queryDate);
        queryOperations();
    }

    private void queryOperations() {
        this.showLoadingDialog(getString(R.string.loading));
        Logger.getInstance().debug("QueryMoperation", queryDate);
        operationApi
                .loadMonthOperations(queryDate, true)
                .setQueryListener(new TomorrowOperationCallback(this));
    }

    /**
     * Sets the sort keys, modifying the Moperation objects passed in, and sorts by them so each
     * section of OperationDayAdapter is contiguous.
     */
    public static List<Moperation> sortOperations(List<Moperation> operations) {
        List<Moperation> sortedList = new ArrayList<Moperation>();
        ArrayList<String> indexString = new ArrayList<String>();
        for (int i = 0; i < operations.size(); i++) {
            Moperation sortModel = operations.get(i);
            Log.i("sort", "name:" + sortModel.getOperationName());
            String pinyin = PinyinUtil.getPinyin(operations.get(i).getOperationName());
            Log.i("sort", "pinyin:" + pinyin);
            // Only the first letter of the pinyin is checked; when it is A to Z, the key set is
            // the operation's own name, not its pinyin.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortKey(sortModel.getOperationName());
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            }
            // Names that do not start with a letter keep any key they already have; only a missing
            // key becomes #.
            if (sortModel.getSortKey() == null) {
                sortModel.setSortKey("#");
            }
            Log.i("sort", "sortModel:" + sortModel.getSortKey());
            sortedList.add(sortModel);

        }
        // Keys are compared as plain Java strings, so # (code 0x23) comes before names that start
        // with letters or Chinese characters. Collections.sort is stable, so equal keys keep their
        // input order.
        Collections.sort(sortedList, new Comparator<Moperation>() {
            @Override
            public int compare(Moperation lhs, Moperation rhs) {
                return lhs.getSortKey().compareTo(rhs.getSortKey());
            }
        });

        return sortedList;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions index straight into operations, so the list must match the adapter's
        // order.
        String operationId = operations.get(position).getId();
        Bundle extras = new Bundle();
        extras.putString("resId", operationId);
        startActivityForResult(
                new Intent(context, OperationDetailsActivity.class).putExtras(extras),
                1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. On RESULT_OK the returned intent is expected to carry
        // extras.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle b = data.getExtras();
                String isUpdateList = b.getString("isUpdateList");
                // Reloads only on an explicit yes; any other value, or none, leaves the list as it
                // is.
                if ("yes".equals(isUpdateList)) {
                    queryOperations();
                }
                break;
            default:
                break;
        }
    }

}
