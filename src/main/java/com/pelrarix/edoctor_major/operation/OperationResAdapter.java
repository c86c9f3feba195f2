/*
 * Binds each operation reservation to one row of the layout passed to the constructor. convert
 * writes the patient name, age, operation name, diagnosis, doctor name and appointment date and
 * time into fixed view ids of that row. The activity reference is stored but not read in convert.
 */
package com.pelrarix.edoctor_major.operation;

import android.content.Context;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.OperationRes;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 手术预约列表适配器
 */
class OperationResAdapter extends CommonAdapter<OperationRes> {
    final OperationReservationActivity activity;

    OperationResAdapter(OperationReservationActivity activity, Context context, List datas, int layoutIdRes) {
        super(context, datas, layoutIdRes);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, OperationRes item) {
        helper.setText(R.id.tv_op_res_name, item.getUserName());
        // The age gets the 岁 suffix, so an age of 45 shows as "45岁".
        helper.setText(R.id.tv_op_res_age, item.getAge() + "岁");
        helper.setText(R.id.tv_op_res_opname, item.getOperationName());
        helper.setText(R.id.tv_op_res_zzjg, item.getDiagnose());
        helper.setText(R.id.tv_op_res_doc_name, item.getDoctorName());
        // The date and the time share one label, joined by a single space.
        helper.setText(R.id.tv_op_res_doc_date, item.getResDate() + " " + item.getPtime());
    }
}
