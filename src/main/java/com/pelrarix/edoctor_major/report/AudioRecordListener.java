/*
 * Turns a finished recording into a chat entry: it appends a voice answer holding the local path
 * and measured duration as JSON, shows it at once, then starts the upload that AudioUploadCallback
 * completes.
 */
package com.pelrarix.edoctor_major.report;

import com.google.gson.Gson;
import com.pelrarix.edoctor_major.business.upload.Uploader;
import com.pelrarix.edoctor_major.business.entity.Answers;
import com.pelrarix.edoctor_major.business.entity.Voice;
import com.pelrarix.edoctor_major.general.widget.audioView.AudioRecordButton;

class AudioRecordListener implements AudioRecordButton.AudioFinishRecorderListener {
	final PatientChatActivity activity;

	AudioRecordListener(PatientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(float audioTime, String path) {
		Voice info = new Voice();
		info.setTime(activity.getVoiceDuration(path));
		info.setUrl(path);
		String jsonString = new Gson().toJson(info);
		Answers answer = new Answers();
		answer.setContent(jsonString);
		// vstate 0 marks the entry as pending; a failed upload or a failed send later sets it to
		// 2.
		answer.setVstate(0);
		answer.setContentType("voice");
		answer.setType("answer");
		activity.answers.add(answer);
		activity.chatAdapter.notifyDataSetChanged();
		new Uploader().uploadFile(path)
				.setCallback(new AudioUploadCallback(this, path));
	}
}
