/*
 * Finishes one step of the activity's voice-download chain: onResponse writes the fetched bytes to
 * audioDir under fileName and marks the answer at position as downloaded (vstate 1), while
 * onErrorResponse marks it failed (vstate 2). In both paths, unless isSingle, the callback
 * advances the activity's shared voiceIndex and calls playVoice for the next entry in voices, so
 * the chain walks the voice answers in order until voiceIndex reaches voices.size().
 */
package com.pelrarix.edoctor_major.report;

import com.android.volley.VolleyError;
import com.pelrarix.edoctor_major.business.entity.Answers;
import com.pelrarix.edoctor_major.business.http.LoadListener;
import com.pelrarix.edoctor_major.business.http.LoadResult;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a downloaded voice file into audioDir and updates that answer's state. isSingle receives
 * playVoice's isSingle, so true means the chain stops here.
 */
class AudioDownloadCallback implements LoadListener {
	final PatientChatActivity activity;
	final String audioUrl;
	final String fileName;
	final int position;
	final boolean isSingle;

	AudioDownloadCallback(PatientChatActivity activity, String audioUrl, String fileName, int position, boolean isSingle) {
		this.activity = activity;
		this.audioUrl = audioUrl;
		this.fileName = fileName;
		this.position = position;
		this.isSingle = isSingle;
	}

	@Override
	public void onResponse(LoadResult result, boolean isCacheData) {
		final byte[] bytes = result.getData();
		File fileDir = new File(PatientChatActivity.audioDir);
		Logger.getInstance().debug("amrUrl", audioUrl);
		Logger.getInstance().debug("amrUrl", PatientChatActivity.audioDir + fileName);
		// The directory may not exist on first use; mkdirs creates each missing parent before the
		// FileOutputStream opens the file.
		if (!fileDir.exists())
			fileDir.mkdirs();
		File file = new File(PatientChatActivity.audioDir + fileName);
		BufferedOutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(file));
			out.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing usable was saved: the partial file goes and the answer is marked failed.
			file.delete();
			onErrorResponse(new VolleyError(e));
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Reached only after the bytes were written and the stream closed, so vstate 1 here means
		// the whole file is on disk.
		Answers answer = activity.answers.get(position);
		answer.setVstate(1);
		activity.answers.set(position, answer);
		activity.chatAdapter.notifyDataSetChanged();
		if (!isSingle) {
			activity.voiceIndex++;
			if (activity.voiceIndex < activity.voices.size())
				activity.playVoice(activity.voices.get(activity.voiceIndex).getUrl(),
						activity.voices.get(activity.voiceIndex).getTime(),
						false);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.getInstance().debug(error.getMessage(), error.toString());
		Answers answer = activity.answers.get(position);
		answer.setVstate(2);
		activity.answers.set(position, answer);
		// A failed download still advances the chain, so one bad voice does not stop the ones
		// after it.
		if (!isSingle) {
			activity.chatAdapter.notifyDataSetChanged();
			activity.voiceIndex++;
			if (activity.voiceIndex < activity.voices.size())
				activity.playVoice(activity.voices.get(activity.voiceIndex).getUrl(), activity.voices.get(activity.voiceIndex).getTime(), false);
		}else
			activity.chatAdapter.notifyDataSetInvalidated();
	}
}
