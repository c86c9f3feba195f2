/*
 * Fills PatientDetailsActivity from the loaded Outpatient record. The doctor and time rows are set
 * according to the record's state and, where fixed, made non-clickable with their drawables
 * removed. The patient profile, symptoms, malignancy ratio, notes and check images are then filled
 * for every record. The loading indicator is dismissed after success, a server error or an
 * exception alike.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OutpatientView;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.StringUtils;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.ImageListAdapter;

final class PatientDetailsOutpatientCallback implements OutpatientView {
	private final PatientDetailsActivity activity;

	PatientDetailsOutpatientCallback(PatientDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServerError(ApiStatus status) {
		activity.dismissLoadingDelayed();
	}

	@Override
	public void onOutpatient(Outpatient outpatient) {
		// A non-null outFid means an existing consultation is being viewed. The assigned
		// consultation doctor and slot are shown read-only, and both the yes and no buttons are
		// hidden.
		if(activity.outFid != null) {
			activity.teamDoctorView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			activity.teamDoctorView.setText(outpatient.getOutDoctorName());
			activity.teamDoctorView.setClickable(false);
			activity.timesView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			activity.timesView.setText(outpatient.getOutDate()+"  "+outpatient.getOutPtime());
			activity.timesView.setClickable(false);
			activity.noView.setVisibility(View.GONE);
			activity.yesView.setVisibility(View.GONE);
		} else {
			// When the record has no assigned doctor, the patient's own booked doctor and
			// reservation time are shown and locked. When isAssign is true, both rows are left
			// untouched.
			if(!outpatient.isAssign()) {
				activity.teamDoctorView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				activity.teamDoctorView.setText(outpatient.getDoctorName());
				activity.teamDoctorView.setClickable(false);
				activity.timesView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				activity.timesView.setText(outpatient.getResFrom()+"  "+outpatient.getResPtime());
				activity.timesView.setClickable(false);
			}
		}
		
		activity.outpatient = outpatient;
		ImageLoader.display(activity.headImage, 75, null, activity.context, false);
		activity.nameView.setText(outpatient.getUserName());
		activity.ageView.setText(outpatient.getUserAge() + activity.getString(R.string.how_old));
		activity.sexView.setText(outpatient.getUserSex());
		
		activity.symptomsView.setText(StringUtils.toDisplayText(outpatient.getSyms()));
		// The formatted ratio gets a literal "%" appended after String.format.
		activity.probabilityView.setText(String.format(activity.getString(R.string.malignant_probability), outpatient.getRatio()) + "%");
		activity.internalView.setText(StringUtils.toDisplayText(outpatient.getInternal()));
		// A null or empty introduction shows the placeholder "未填" instead of a blank.
		activity.introductionView.setText((outpatient.getIntroduction() == null || outpatient.getIntroduction().equals("")) ? "未填" : outpatient.getIntroduction());
		
		activity.imageAdapter = new ImageListAdapter(activity.context, outpatient.getCheckImgs(), activity.getString(R.string.no_check_img));
		activity.checkImgScroll.setAdapter(activity.imageAdapter);
		// The adapter always gets the no_check_img string. Taps on the strip are wired to the
		// activity only when at least one image exists.
		if(outpatient.getCheckImgs().size() != 0) {
			activity.checkImgScroll.setOnItemClickListener(activity);
		}
		activity.dismissLoadingDelayed();
	}

	@Override
	public void onError(Throwable t) {
		activity.dismissLoadingDelayed();
	}

}
