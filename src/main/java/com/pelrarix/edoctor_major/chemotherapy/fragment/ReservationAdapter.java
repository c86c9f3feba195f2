/*
 * Binds one reservation per row and uses the callback's fragment for the placeholder text shown
 * when a field is empty. Rows not in the "wait" state show the doctor name, while "wait" rows hide
 * it. "pass" rows show the out date and other rows show the reservation date.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class ReservationAdapter extends CommonAdapter<ChemoReservation> {
    final ReservationCallback callback;

    ReservationAdapter(ReservationCallback callback, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.callback = callback;
    }

    @Override
    public void convert(ViewHolder helper, ChemoReservation item) {
        TextView tvDoctorName = helper.getView(R.id.tv_caozuo_doctor);
        // getState must be non-null, because equals is called on it for every row.
        if (!item.getState().equals("wait")) {
            tvDoctorName.setVisibility(View.VISIBLE);
            tvDoctorName.setText(TextUtils.isEmpty(item.getDoctorName()) ? callback.fragment.getString(R.string.text_default_value) : item.getDoctorName());
        } else {
            tvDoctorName.setVisibility(View.GONE);
        }
        if (item.getState().equals("pass")) {
            helper.setText(R.id.tv_appointment_date, TextUtils.isEmpty(item.getOutDate()) ? callback.fragment.getString(R.string.text_default_value) : item.getOutDate());
        } else {
            helper.setText(R.id.tv_appointment_date, TextUtils.isEmpty(item.getResDate()) ? callback.fragment.getString(R.string.text_default_value) : item.getResDate()); //预约时间
        }
        helper.setText(R.id.tv_appointment_name, TextUtils.isEmpty(item.getUserName()) ? callback.fragment.getString(R.string.text_default_value) : item.getUserName());
        // Way "H" picks one type label and any other non-empty way picks the other; an empty way
        // shows the placeholder.
        helper.setText(R.id.tv_appointment_type, TextUtils.isEmpty(item.getWay()) ? callback.fragment.getString(R.string.text_default_value) : (item.getWay().equals("H") ? "住院化疗" : "日间化疗"));
    }
}
