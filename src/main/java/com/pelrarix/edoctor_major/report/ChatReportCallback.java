/*
 * Receives the server's reply to sendMessage: every path dismisses the progress dialog, a success
 * replaces the activity's answers with the report's list and rebuilds the adapter and download
 * chain through setupAnswers, and a failed voice send marks the last entry failed.
 */
package com.pelrarix.edoctor_major.report;

import com.pelrarix.edoctor_major.business.api.ReportDetailCallback;
import com.pelrarix.edoctor_major.business.entity.Answers;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ChatReportCallback implements ReportDetailCallback {

	final PatientChatActivity activity;
	final String messageType;

	ChatReportCallback(PatientChatActivity activity, String messageType) {
		this.activity = activity;
		this.messageType = messageType;
	}

	@Override
	public void onServerError(ApiStatus status) {
		activity.dismissDialogs();
	}

	@Override
	public void onReport(Report report) {
		activity.dismissDialogs();
		activity.report = report;
		activity.answers.clear();
		activity.answers.addAll(report.getAnswers());
		activity.setupAnswers();
		activity.chatListView.setAdapter(activity.chatAdapter);
		// Scrolls to the newest entry and clears the typed text only once the send has succeeded.
		activity.chatListView.setSelection(activity.chatListView.getCount() - 1);
		activity.etChat.setText("");
	}

	@Override
	public void onError(Throwable e) {
		activity.dismissDialogs();
		if (messageType.equals("voice")) {
			Answers answer = activity.answers.get(activity.answers.size() - 1);
			answer.setVstate(2);
			activity.chatAdapter.notifyDataSetChanged();
		}
	}
}
