/*
 * Plays a sound once SoundPool reports it loaded; MessageReceiver.playSoundIfRingerNormal
 * registers it.
 */
package com.pelrarix.edoctor_major.push;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
		final MessageReceiver messageReceiver;
		SoundLoadListener(MessageReceiver messageReceiver) {
			this.messageReceiver = messageReceiver;
		}
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId,
								   int status) {
			// play参数依次SoundID,左右喇叭的音量，优先级,loop(0:不循环，-1循环),速率(0.5-2.0)
			soundPool.play(1, 1, 1, 0, 0, 1.0f);
		}
	}
