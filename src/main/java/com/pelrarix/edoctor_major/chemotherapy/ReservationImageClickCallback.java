/*
 * Opens PreviewPhotoActivity on the check images of one reservation when an item of the horizontal
 * strip is clicked. The whole image list goes in the "imgUrl" extra and the clicked position in
 * "ID".
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.OnTeamItemClickListener;
import com.pelrarix.edoctor_major.outpatient.PreviewPhotoActivity;

import java.util.ArrayList;

/**
 * Opens the check images of a reservation in {@link PreviewPhotoActivity}.
 */
class ReservationImageClickCallback implements OnTeamItemClickListener {

    /**
     * The audit callback is kept to reach its activity and context when the preview starts.
     */
    private final AppointmentAuditCallback callback;
    /**
     * This is fixed per instance, so each reservation's strip needs its own callback.
     */
    private final ChemoReservation chemoReservation;

    ReservationImageClickCallback(AppointmentAuditCallback callback,
                                   ChemoReservation chemoReservation) {
        this.callback = callback;
        this.chemoReservation = chemoReservation;
    }

    @Override
    public void onItemClick(View v, int position) {
        // getCheckImgs returns an ArrayList, which is the type putStringArrayList requires.
        ArrayList<String> imgUrls = chemoReservation.getCheckImgs();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgUrl", imgUrls);
        callback.activity.startActivity(
                new Intent(callback.activity.context, PreviewPhotoActivity.class)
                        .putExtras(bundle)
                        .putExtra("ID", position));
    }
}
