/*
 * Builds a chemotherapy scheme form with three rows: attending doctor, start date and scheme. It
 * loads the bound doctors and the hospital case list as soon as its views exist. Picking a case in
 * the popup fetches that case's levels, which are shown in an expandable list. The choices live in
 * package-visible fields such as date, doctors, cases, selectedCaseIndex and levels, which the
 * listener and callback classes built with this fragment share. Submitting checks the case, the
 * doctor and the levels, normalises each medicine's use-days text, then requests a QR code, and
 * queryScanState asks for that code's scan result.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoQueryClient;
import com.pelrarix.edoctor_major.business.api.ScanListenerRequest;
import com.pelrarix.edoctor_major.business.entity.CaseLevels;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.chemotherapy.ChemoPatientMangeActivity;
import com.pelrarix.edoctor_major.chemotherapy.fragment.scheme.ProgrammeAdapter;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.base.BaseFragment;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.DrugsEditPopupWindow;
import com.pelrarix.edoctor_major.general.widget.FlowLayout;
import com.pelrarix.edoctor_major.general.widget.NoScrollExpandableListView;
import com.pelrarix.edoctor_major.general.widget.NoScrollListView;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerOptions;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerView;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormulateSchemeFragment extends BaseFragment implements View.OnClickListener {
    Context context;
    private ViewStub detailsStub;
    private NoScrollListView schemeList;
    private NoScrollExpandableListView detailList;
    /**
     * Backs the three-row list, whose rows are addressed by position: 0 for doctor, 1 for date and
     * 2 for scheme, matching the item click handler.
     */
    CommonAdapter<SchemeItem> schemeAdapter;
    private TextView caseManageButton, qrcodeButton;
    /**
     * Holds the case tags inside the scheme popup; it is not assigned in this class, yet
     * showSchemePopup dereferences it right after creating the popup, so it must be non-null by
     * then.
     */
    FlowLayout schemeFlow;
    List<SchemeItem> schemeItems;
    private View rootView;
    ProgrammeAdapter levelAdapter;
    private ActionSheetDialog actionSheet;
    /**
     * Levels of the case currently shown; showCaseDetails replaces it, and closing the scheme
     * popup clears it in place before the new levels are fetched.
     */
    List<CaseLevels> levels;
    /**
     * Start date text that showDatePicker splits on '-' into year, month and day; onUpdateUI
     * resets it to the current date.
     */
    String date;
    String doctorId;
    /**
     * Id of the case whose details are shown; it stays null until showCaseDetails runs, and
     * submitScheme treats null as no case selected.
     */
    private String caseId;
    WheelDialogBuilder qrcodeDialog;
    /**
     * Index into cases of the highlighted tag; it defaults to 0, so the first tag shows as
     * selected before the user picks one.
     */
    int  selectedCaseIndex;
    TimePickerView datePicker;
    List<DoctorInfo> doctors;
    List<HospitalCase> cases;
    private DrugsEditPopupWindow popupWindow;
    /**
     * Popup width in pixels, 15 percent of the screen width; for example, a 1080-pixel-wide screen
     * gives 162.
     */
    private int popupWidth;
    /**
     * Option lists that are rebuilt each time their action sheet is shown.
     */
    List<String> intervalOptions, dayOptions;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_manager, container, false);
        context = getActivity();
        rootView = view;
        initViews(view);
        // initViews runs first so the row list and its adapter exist before the doctor and case
        // requests start.
        onUpdateUI();
        return view;
    }

    private void initViews(View view) {
        schemeList = (NoScrollListView) view.findViewById(R.id.lv_formulate_scheme);
        caseManageButton = (TextView) view.findViewById(R.id.tv_hzgl);
        qrcodeButton = (TextView) view.findViewById(R.id.tv_geterweima_scheme);
        qrcodeButton.setOnClickListener(this);
        // Background alpha 230 on the 0 to 255 scale makes the button slightly translucent.
        caseManageButton.getBackground().setAlpha(230);
        caseManageButton.setOnClickListener(this);
        schemeItems = new ArrayList<>();
        // The rows start with placeholder values: no doctor, today's date and a prompt that no
        // case is chosen.
        SchemeItem doctorItem = new SchemeItem(getString(R.string.chemo_zhuzhiyisheng), getString(R.string.no_doctor),
                "yishen");
        schemeItems.add(doctorItem);
        SchemeItem dateItem = new SchemeItem(getString(R.string.chemo_open_time), DateUtil.getCurrentDate(),
                "shijian");
        schemeItems.add(dateItem);
        SchemeItem schemeItem = new SchemeItem(getString(R.string.hualiaofangan), getString(R.string.not_case_toast),
                "fangan");
        schemeItems.add(schemeItem);
        schemeAdapter = new SchemeAdapter(this, context, schemeItems, R.layout.formulate_scheme_item);
        schemeList.setAdapter(schemeAdapter);
        schemeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showDoctorSheet();                    //选择医生
                } else if (position == 1) {
                    showDatePicker();   //计划开点滴时间
                } else if (position == 2) {
                    showSchemePopup();   //方案名称
                }
            }
        });
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Computed once here from the default display's width.
        popupWidth = (int) (dm.widthPixels * 0.15f);
    }

    /**
     * Shows a loaded case: the ViewStub is inflated only on the first call and the found list is
     * reused after that, because a stub can be inflated only once.
     */
    void showCaseDetails(HospitalCase dataBean) {
        caseId = dataBean.getId();
        if (detailsStub == null) {
            detailsStub = (ViewStub) rootView.findViewById(R.id.rl_fanganxiangqing);
            View rlFanganxiangqing = detailsStub.inflate();
            detailList=(NoScrollExpandableListView)rlFanganxiangqing
                    .findViewById(R.id.elv_formulate_scheme_details);
        }

        levels = new ArrayList<>();
        // levels becomes the list returned by getLevels, and the same list goes to the level
        // adapter below.
        levels = dataBean.getLevels();
        // Row 2 takes the case name and is set back into the list; notifying the adapter redraws
        // that row.
        SchemeItem item = schemeItems.get(2);
        item.setValue(dataBean.getName());
        schemeItems.set(2, item);
        schemeAdapter.notifyDataSetChanged();
        // An empty level list only shows a toast; the adapter is still replaced, so any old levels
        // disappear.
        if(levels.size()==0){
            ToastUtil.showToast(context, context.getString(R.string.no_chemo_levels));
        }
        levelAdapter = new ProgrammeAdapter(getActivity(), levels);
        detailList.setAdapter(levelAdapter);
        // Every group starts expanded.
        for (int i = 0; i < levels.size(); i++) {
            detailList.expandGroup(i);
        }
        // 关闭展开属性
        detailList.setOnGroupClickListener(new ExpandableGroupClickBlocker(this));

        levelAdapter.setActionListener(new SchemeItemClickListener(this));
    }

    @Override
    public void onUpdateUI() {
        // Each UI update resets the date to today and reloads both the doctors and the cases.
        date = DateUtil.getCurrentDate();
        loadDoctors();
        loadHospitalCases();
    }

    /**
     * Lists the doctors by name in a sheet that cannot be cancelled; with a null or empty list
     * only a toast is shown. Each item gets its own DoctorSheetListener.
     */
    final void showDoctorSheet() {
        if (doctors == null || doctors.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.no_zhuzhi_doctor));
            return;
        }
        actionSheet = new ActionSheetDialog(context).builder()
                .setTitle(getString(R.string.select_operation)).setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < doctors.size(); i++) {
            actionSheet.addSheetItem(doctors.get(i).getName(),
                    ActionSheetDialog.SheetItemColor.Blue, new DoctorSheetListener(this));
        }
        actionSheet.show();
    }

    /**
     * The popup is created once and reused, but its case tags are rebuilt on every open. There is
     * one white, centred TextView per case, tagged with its index so the click listener can find
     * the case, and only the tag at selectedCaseIndex is selected.
     */
    final void showSchemePopup() {
        if (cases == null || cases.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.not_case_toast));
            return;
        }
        if (popupWindow == null)
            popupWindow = new SchemePopupWindow(this, getActivity());
        schemeFlow.removeAllViews();
        // The margins are 10 pixels on each side, not dp.
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.topMargin = 10;
        params.rightMargin = 10;
        params.bottomMargin = 10;
        for (int i = 0; i < cases.size(); i++) {
            String caseName = cases.get(i).getName();
            TextView textView = new TextView(context);
            textView.setText(caseName);
            textView.setTextColor(Color.WHITE);
            textView.setTag(i);
            textView.setBackgroundResource(R.drawable.sel_fangan);
            textView.setOnClickListener(new SchemeTagClickListener(this));
            textView.setGravity(Gravity.CENTER);
            // Padding of 15dp horizontally and 2dp vertically, converted to pixels for the current
            // screen.
            textView.setPadding(AppUtil.dp2px(context, 15),
                    AppUtil.dp2px(context, 2),
                    AppUtil.dp2px(context, 15),
                    AppUtil.dp2px(context, 2));
            if(selectedCaseIndex==i){
                textView.setSelected(true);
            }else{
                textView.setSelected(false);
            }
            schemeFlow.addView(textView, params);//将TextView设置给布局
        }
        // A window alpha of 0.4 dims the activity behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        // The popup is made focusable before it is shown so it receives input.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        ((BaseActivity) getActivity()).dismissDialogs();
    }
    /**
     * Offers five fixed interval codes for the level group at groupPosition; each sheet item's
     * listener is given that position.
     */
    void showIntervalSheet(final int groupPosition) {
        intervalOptions = new ArrayList<>();
        intervalOptions.add("qw");
        intervalOptions.add("q2w");
        intervalOptions.add("q3w");
        intervalOptions.add("q4w");
        intervalOptions.add("q5w");
        actionSheet = new ActionSheetDialog(context).builder()
                .setTitle(getString(R.string.select_operation)).setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < intervalOptions.size(); i++) {
            actionSheet.addSheetItem(intervalOptions.get(i),
                    ActionSheetDialog.SheetItemColor.Blue, new IntervalSheetListener(this, groupPosition));
        }
        actionSheet.show();
    }
    /**
     * Builds the option strings "1" through "20", since the loop stops before 21, for the level
     * group at groupPosition.
     */
    void showDaySheet(final int groupPosition) {
        dayOptions = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            dayOptions.add(i + "");
        }
        actionSheet = new ActionSheetDialog(context).builder()
                .setTitle(getString(R.string.select_operation)).setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < dayOptions.size(); i++) {
            actionSheet.addSheetItem(dayOptions.get(i),
                    ActionSheetDialog.SheetItemColor.Blue, new CycleSheetListener(this, groupPosition));
        }
        actionSheet.show();
    }

     /**
      * Opens a wheel date picker preset from date; the month part has 1 subtracted before it is
      * passed, so month text 3 is passed as 2.
      */
     final void showDatePicker() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View timepickerview = inflater.inflate(R.layout.timepicker, null);
        TimePickerOptions options = new TimePickerOptions(getActivity());
        datePicker = new TimePickerView(timepickerview);
        // The picker's screen height is copied from the options helper before the date is set.
        datePicker.screenHeight = options.getScreenHeight();
        datePicker.setDate(Integer.valueOf(date.split("-")[0]).intValue(),
                Integer.valueOf(date.split("-")[1]).intValue() - 1,
                Integer.valueOf(date.split("-")[2]).intValue());
        // The save button hands the chosen date to DateSelectClickListener; cancel uses
        // EmptyClickListener.
        new WheelDialogBuilder(context).builder()
                .setTitle(getString(R.string.select_date))
                .setView(timepickerview)
                .setNegativeButton(getString(R.string.quxiao), new EmptyClickListener(this))
                .setPositiveButton(getString(R.string.chemo_baocun), new DateSelectClickListener(this))
                .show();
    }

    /**
     * Handles the two buttons on this page as well as the close view of the scheme popup and a
     * view in the QR code dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hzgl:   //患者管理
                startActivity(new Intent(context, ChemoPatientMangeActivity.class));
                break;
            case R.id.tv_geterweima_scheme: {   //扫码拿药
                // With no case shown, levelAdapter is null and an empty list is used; caseId is
                // then also null, so submitScheme stops at the select-case toast.
                List<CaseLevels> levels = levelAdapter == null ? new ArrayList<CaseLevels>() : levelAdapter.getLevels();
                // Prints each level's cycle and interval and every medicine's use-days to standard
                // output before submitting.
                for(int i=0;i<levels.size();i++){
                    System.out.print("-----疗程数-"+levels.get(i).getCycle()+"--周期-"+levels.get(i).getInterval()+"----");
                    for(int j=0;j<levels.get(i).getMedicines().size();j++){
                        System.out.print("------"+levels.get(i).getMedicines().get(j).getUseDays()+"------");
                    }
                    System.out.println();
                }
                submitScheme(caseId, doctorId, date, levels);
                break;
            }
            case R.id.tv_patient_mange:   //患者管理
                // This view belongs to the QR code dialog, which is dismissed before patient
                // management opens.
                qrcodeDialog.dismiss();
                startActivity(new Intent(context, ChemoPatientMangeActivity.class));
                break;
            // Closing the popup commits the tag at selectedCaseIndex: row 2 is renamed, the shown
            // levels are cleared in place so the list empties at once, and a loading dialog covers
            // the fetch of that case's levels.
            case R.id.tv_pop_close:   //化疗方案
                popupWindow.dismiss();
                SchemeItem item = schemeItems.get(2);
                item.setValue(cases.get(selectedCaseIndex).getName());
                schemeItems.set(2, item);
                schemeAdapter.notifyDataSetChanged();
                // levels and levelAdapter are both set in showCaseDetails, so a non-null levels
                // means the adapter exists.
                if (levels != null) {
                    levels.clear();
                    levelAdapter.notifyDataSetChanged();
                }
                ((BaseActivity) getActivity()).showMessageDialog(getString(R.string.loading));
                loadCaseLevels(cases.get(selectedCaseIndex).getId());
                break;
            default:
        }
    }


    /**
     * Checks the case, then the doctor, then that the level list is non-empty, and stops with one
     * toast at the first failure. Each medicine's use-days text must be "d" followed by one
     * number, a comma list or a range, with each number one or two digits long. Full-width commas
     * and ranges are rewritten into dataBeans before the QR request.
     */
    private void submitScheme(String caseId, String doctorId, String firstDate, List<CaseLevels> dataBeans){
        Gson gson=new Gson();
        // The JSON is logged before any normalisation, so it shows the use-days text as entered.
        String result = gson.toJson(dataBeans);
        Logger.getInstance().debug("caseLevels",result);
        if (caseId == null) {
            ToastUtil.showToast(context, context.getString(R.string.select_case));
        } else if (doctorId == null) {
            ToastUtil.showToast(context, context.getString(R.string.select_doctor_toast));
        } else if (dataBeans.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.no_chemo_levels));
        } else {
            String text;
            List<Integer> dateNumList = null;   // 存放 - 两边的数字
            for(int i=0;i<dataBeans.size();i++){
                for(int j=0;j<dataBeans.get(i).getMedicines().size();j++){
                    text= dataBeans.get(i).getMedicines().get(j).getUseDays();
                    // This pattern accepts ASCII and full-width commas alike. The first bad entry
                    // aborts the whole submit, and entries rewritten before it stay rewritten.
                    if(!text.matches("[d](\\d{1,2}|\\d{1,2}((，|,)\\d{1,2})+|\\d{1,2}\\-\\d{1,2})")){
                        ToastUtil.showToast(context, context.getString(R.string.no_ok_userday_toast));
                        return;
                    } else {
                        // The text already passed the first pattern, so failing this ASCII-only
                        // pattern means it contains full-width commas.
                        if(!text.matches("[d](\\d{1,2}|\\d{1,2}(,\\d{1,2})+|\\d{1,2}\\-\\d{1,2})")){  // 格式为d1，d2，d3，4替换为d1,d2,d3,4
                            text=text.replace("，",",");
                            dataBeans.get(i).getMedicines().get(j).setUseDays(text);
                        }
                        if(text.matches("[d]\\d{1,2}\\-\\d{1,2}")){   //格式为d1-4，则需要转化为d1,d2,d3,d4的形式
                            dateNumList=new ArrayList<>();
                            Pattern pattern = Pattern.compile("\\d+");
                            Matcher matcher = pattern.matcher(text);
                            // Collects every digit run; for example, d1-4 gives the list [1, 4].
                            while (matcher.find()) {
                                if(!"".equals(matcher.group()))
                                    dateNumList.add(Integer.valueOf(matcher.group()));
                            }
                            String s ="";
                            s=s+"d";
                            // Taking min and max lets a reversed range work: d5-2 gives min 2 and
                            // max 5 and becomes d2,3,4,5, while d3-3 becomes d3.
                            int min=dateNumList.get(0)>dateNumList.get(1)?dateNumList.get(1):dateNumList.get(0);
                            int max=dateNumList.get(0)<dateNumList.get(1)?dateNumList.get(1):dateNumList.get(0);
                            for (int k=min;k<=max;k++){
                                s=s+k;
                                if(k!=max){
                                    s=s+",";
                                }
                            }
                            // The expanded list is written back so the request carries it and not
                            // the range.
                            dataBeans.get(i).getMedicines().get(j).setUseDays(s);
                        }
                    }
                }
            }
            ((BaseActivity) getActivity()).showMessageDialog(getString(R.string.operation_get_erweima));
            // The request result is handled by QrcodeCallbackImpl.
            ChemoQueryClient chemoQueryClient = new ChemoQueryClient();
            chemoQueryClient.generateQrcode(caseId, doctorId, firstDate, dataBeans)
                    .setQrcodeListener(new QrcodeCallbackImpl(this));
        }
    }

    /**
     * Issues a single scan-state query for the given QR code; ScanResultCallback receives both the
     * fragment and the code.
     */
    void queryScanState(long code) {

        new ScanListenerRequest().queryScanListener(code)
                .setCallback(new ScanResultCallback(this, code));

    }


    /**
     * Ends the analytics page under the same name that onResume starts, so each resume and pause
     * form a pair.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FormulateSchemeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FormulateSchemeFragment");   //统计页面
    }

    /**
     * Unlike loadHospitalCases, this request shows no loading dialog.
     */
    private void loadDoctors() {
        ChemoQueryClient client = new ChemoQueryClient();
        client.queryBindDoctor()
                .setDoctorListener(new DoctorListCallback(this));
    }

    /**
     * Called after the scheme popup closes; the caller shows the loading dialog before this runs.
     */
    void loadCaseLevels(String id) {
        ChemoQueryClient client = new ChemoQueryClient();
        client.getHospitalCase(id)
                .setCaseDetailListener(new CaseDetailCallback(this));
    }

    /**
     * Shows a loading dialog before the case list is requested.
     */
    private void loadHospitalCases() {
        ((BaseActivity) getActivity()).showMessageDialog(getString(R.string.loading));
        ChemoQueryClient chemoQueryClient = new ChemoQueryClient();
        chemoQueryClient.queryHospitalCases()
                .setCaseListener(new HospitalCaseListCallback(this));
    }



}
