/*
 * Handles the reply to a chemotherapy reservation request for AppointmentAuditDetailsActivity,
 * writing the result straight into that activity's fields and views. On success it stores the
 * reservation on the activity and picks one of three layouts from the reservation state: "wait",
 * "pass", or any other value. It then fills the fields shared by all states. Both error overloads
 * log the failure and close the activity's loading dialog. The activity must have bound all of its
 * view fields before a success arrives, because each one is used without a null check.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReservationListener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.ImageListAdapter;

/**
 * The only state is the activity passed to the constructor; every outcome is applied to that
 * activity.
 */
class AppointmentAuditCallback implements ReservationListener{
    final AppointmentAuditDetailsActivity activity;

    AppointmentAuditCallback(AppointmentAuditDetailsActivity appointmentAuditDetailsActivity) {
        this.activity = appointmentAuditDetailsActivity;
    }

    @Override
    public void onError(ApiStatus error) {
        Logger.getInstance().debug("ErrorMessage", error);
        this.activity.dismissLoadingDelayed();
    }

    @Override
    public void onSuccess(ChemoReservation data) {
        // The stub is looked up for every state but inflated only in the "wait" branch, so the
        // approve and reject buttons exist only after a waiting reservation has been shown.
        ViewStub viewStub = (ViewStub) this.activity.findViewById(R.id.vs_examine);
        this.activity.reservation = data;
        // getState() must be non-null because equals is called on it. A waiting reservation gets
        // the approve and reject controls wired to the activity's own click handler.
        if (data.getState().equals("wait")) {
            viewStub.inflate();
            this.activity.approveButton = (TextView) this.activity.findViewById(R.id.tv_appointment_ok);
            this.activity.rejectButton = (TextView) this.activity.findViewById(R.id.tv_appointment_notok);
            this.activity.approveButton.setOnClickListener(this.activity);
            this.activity.rejectButton.setOnClickListener(this.activity);
            // Unlike the other branches, this one does not dismiss the loading dialog here; it
            // goes on to loadOutDates.
            this.activity.loadOutDates();
        } else if (data.getState().equals("pass")) {
            this.activity.dismissLoadingDelayed();
            // A null approveButton means the stub was never inflated. Both buttons are assigned
            // together, so checking one covers both.
            if (this.activity.approveButton != null) {
                this.activity.approveButton.setVisibility(View.GONE);
                this.activity.rejectButton.setVisibility(View.GONE);
            }
            this.activity.passImage.setImageResource(R.mipmap.pass);
            this.activity.scheduleDateView.setText(data.getOutDate());
            this.activity.scheduleTimeView.setText(data.getOutPtime());
            this.activity.addressView.setText(data.getAddress());
            // Clearing the drawables and disabling clicks on the three layouts turns the passed
            // date, time and address into read-only text.
            this.activity.scheduleDateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.activity.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.activity.scheduleTimeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.activity.dateLayout.setClickable(false);
            this.activity.addressLayout.setClickable(false);
            this.activity.timeLayout.setClickable(false);
        } else {
            this.activity.dismissLoadingDelayed();
            if (this.activity.approveButton != null) {
                this.activity.approveButton.setVisibility(View.GONE);
                this.activity.rejectButton.setVisibility(View.GONE);
            }
            this.activity.passImage.setImageResource(R.mipmap.not_pass);
            this.activity.hospitalizationView.setVisibility(View.GONE);
            this.activity.scheduleDateView.setVisibility(View.GONE);
            this.activity.addressLayout.setVisibility(View.GONE);
            this.activity.timeLayout.setVisibility(View.GONE);
            this.activity.dateLayout.setVisibility(View.GONE);
            this.activity.notPassedView.setVisibility(View.GONE);
        }
        ImageLoader.display(this.activity.headImage, 75, "", this.activity.context, false);
        this.activity.nameView.setText(data.getUserName());
        this.activity.regimenView.setText(data.getCaseName());
        this.activity.lastChemoView.setText(R.string.no_shangci_chemo);
        this.activity.appointmentTimeView.setText(data.getResDate());
        this.activity.doctorView.setText(data.getDoctorName());
        // The level fills the chemo_level_number_s format, so a level of 3 is put into that
        // string's placeholder.
        this.activity.cycleView.setText(String.format(this.activity.getString(R.string.chemo_level_number_s), data.getLevel()));
        // The adapter is always given the no_check_img text along with the image list, and
        // getCheckImgs() must not be null.
        this.activity.imageScrollView.setAdapter(new ImageListAdapter(this.activity.context, data.getCheckImgs(), this.activity.getString(R.string.no_check_img)));
        // The item click handler is attached only when there is at least one image; an empty list
        // leaves the strip without one.
        if (data.getCheckImgs().size() != 0) {
            this.activity.imageScrollView.setOnItemClickListener(new ReservationImageClickCallback(this, data));
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.getInstance().debug("Throwable", error);
        this.activity.dismissLoadingDelayed();
    }


}
