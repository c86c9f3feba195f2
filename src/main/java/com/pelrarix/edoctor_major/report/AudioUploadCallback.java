/*
 * Handles the upload of a just-recorded voice file: on success it moves the local file into
 * audioDir under the server URL's last path segment and sends the voice message with the server
 * URL; on failure it shows the error and marks the last answer, the entry onRecordFinished
 * appended, as failed.
 */
package com.pelrarix.edoctor_major.report;

import com.google.gson.Gson;
import com.pelrarix.edoctor_major.business.upload.UploadCallback;
import com.pelrarix.edoctor_major.business.entity.Answers;
import com.pelrarix.edoctor_major.business.entity.Voice;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

import java.io.File;

class AudioUploadCallback implements UploadCallback {

	final AudioRecordListener recordListener;
	final String audioUrl;

	AudioUploadCallback(AudioRecordListener recordListener, String audioUrl) {
		this.recordListener = recordListener;
		this.audioUrl = audioUrl;
	}

	@Override
	public void onUploaded(String amrUrl) {
		Logger.getInstance().debug("amrUrl", audioUrl);
		Logger.getInstance().debug("amrUrl", amrUrl);
		File fileAmr = new File(audioUrl);
		// Naming the file after the URL's last segment, e.g. files/7/abc.amr gives abc.amr, is how
		// setupAnswers and playVoice later find it on disk without downloading it.
		String fileName = amrUrl.split("/")[amrUrl.split("/").length - 1];
		fileAmr.renameTo(new File(PatientChatActivity.audioDir + fileName));

		Voice info = new Voice();
		info.setTime(recordListener.activity.getVoiceDuration(PatientChatActivity.audioDir + fileName));
		info.setUrl(amrUrl);
		String jsonString = new Gson().toJson(info);
		Logger.getInstance().debug("jsonVoice", jsonString);

		recordListener.activity.sendMessage(jsonString, "voice");
	}

	@Override
	public void onError(Throwable e) {
		ToastUtil.showToast(recordListener.activity.context, e.getMessage());
		Answers answer = recordListener.activity.answers.get(recordListener.activity.answers.size() - 1);
		answer.setVstate(2);
		recordListener.activity.chatAdapter.notifyDataSetChanged();
	}
}
