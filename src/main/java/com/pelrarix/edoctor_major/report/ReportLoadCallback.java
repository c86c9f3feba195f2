/*
 * Fills the chat after loadReport: every outcome dismisses the loading dialog, and on success the
 * report is stored, its answers copied into the shared list, the title set to the user name, and
 * the download chain and header rebuilt before the adapter is set.
 */
package com.pelrarix.edoctor_major.report;

import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReportDetailCallback;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ReportLoadCallback implements ReportDetailCallback {

	final PatientChatActivity activity;

	ReportLoadCallback(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServerError(ApiStatus status) {
		activity.dismissLoadingDelayed();
	}

	@Override
	public void onReport(Report report) {
		activity.dismissLoadingDelayed();
		activity.report = report;
		activity.answers.clear();
		activity.answers.addAll(report.getAnswers());
		((TextView) activity.findViewById(R.id.tv_title)).setText(report.getUserName());
		activity.reportState = activity.report.getState();
		activity.setupAnswers();
		// A reload (a push on an open chat) replaces the header, so the chat keeps one.
		if (activity.headerView != null) {
			activity.chatListView.removeHeaderView(activity.headerView);
		}
		activity.initHeadView();
		activity.chatListView.addHeaderView(activity.headerView, null, true);
		// setupAnswers made a new chatAdapter, so it has to be set on the list again here.
		activity.chatListView.setAdapter(activity.chatAdapter);
		activity.chatListView.setSelection(activity.chatListView.getBottom());
	}

	@Override
	public void onError(Throwable e) {
		activity.dismissLoadingDelayed();
	}
}
