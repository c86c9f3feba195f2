/*
 * Handles callbacks from the push SDK by extending XGPushBaseReceiver. A pass-through text message
 * is forwarded as a broadcast to ShowNotificationReceiver, which posts the notification. Depending
 * on stored preferences, the message can also play a sound through SoundPool and
 * SoundLoadListener, and can vibrate. When the SDK reports a shown notification, it is saved as a
 * NotificationInfo row through NotificationDao, then "action.updateUI" is broadcast. A
 * "pushSwitch" preference of 1 turns both paths off. A successful registration stores the returned
 * token under "token".
 */
package com.pelrarix.edoctor_major.push;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	/**
	 * Set at the start of onRegisterResult, before its null check, so it can hold null.
	 */
	Context appContext;
	/**
	 * Built once per receiver instance and broadcast by onNotifactionShowedResult so listeners
	 * refresh their list; its customContent extra is explicitly null.
	 */
	private Intent listUpdateIntent = new Intent(
			"action.updateUI").putExtra("customContent", (String) null);

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		// A stored value of 1 leaves this branch empty, so the message is dropped; any other value
		// shows it.
		if(PrefsUtil.getLong(context,"pushSwitch")==1){
		}
		else {
			String customContent = message.getCustomContent();
			String content = message.getContent();
			String title = message.getTitle();
			// Explicit component, so the broadcast reaches ShowNotificationReceiver directly.
			Intent showIntent = new Intent(context, ShowNotificationReceiver.class);
			showIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
				showIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// These keys must match what ShowNotificationReceiver reads; there the title also
			// serves as the routing key.
			Bundle bundle = new Bundle();
			bundle.putString("customContent", customContent);
			bundle.putString("TPushReceiver_content", content);
			bundle.putString("TPushReceiver_title", title);
			showIntent.putExtras(bundle);
			context.sendBroadcast(showIntent);
			 // Vibration happens only when this preference equals "Vibrator" exactly; null or any
			 // other value skips it.
			 String vibratorSetting=PrefsUtil.getString(context,"isVibrator");
			 // Runs before the vibration check, so sound and vibration can both fire for one
			 // message.
			 playSoundIfRingerNormal(context);
			 if (vibratorSetting!=null) {
				 if (vibratorSetting.equals("Vibrator")) {
					 Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					 // Waits 300 ms, then vibrates for 500 ms; repeat index -1 plays the pattern
					 // once.
					 long[] pattern = {300, 500};
					 vibrator.vibrate(pattern, -1);
				 } 
			 }
				 Logger.getInstance().info("TPushReceiver", text);
		}
	}

	/**
	 * 当前的手机设置再响铃（ringermodenormal）的状态下就播放铃声（这里的响不是指震动模式）
	 *
	 * @param mContext
	 */
	private void playSoundIfRingerNormal(Context mContext) {
		// Plays only in RINGER_MODE_NORMAL, and only when "isMusic" is unset or holds "isMusic".
		AudioManager audioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		String music=PrefsUtil.getString(mContext,"isMusic");
		if ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
				&& (music==null||music.equals("isMusic"))) {
			// A new pool is made for each message, allowing up to 10 streams on the system stream.
			SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM,
					5);
			// Loading is asynchronous, so playback is left to the listener attached next.
			soundPool.load(mContext, R.raw.voicemail, 1);// 设置播放声音的资源文件
			soundPool.setOnLoadCompleteListener(new SoundLoadListener(MessageReceiver.this));
		}
	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		// The SDK result and context are both dereferenced below, so either being null ends the
		// call.
		if (context == null || notifiShowedRlt == null)
		{
			return;
		}
		// Same gate as onTextMessage: a pushSwitch of 1 skips logging, storage, refresh and toast.
		if(PrefsUtil.getLong(context,"pushSwitch")!=1){
		StringBuilder sb = new StringBuilder();
		sb.append("通知被展示 ，");
		sb.append("title:" + notifiShowedRlt.getTitle());
		sb.append(",");
		sb.append("content:" + notifiShowedRlt.getContent());
		sb.append(",");
		sb.append("custom_content:" + notifiShowedRlt.getCustomContent());
		Logger.getInstance().info("TPushReceiver", sb.toString());

		NotificationInfo notificationInfo = new NotificationInfo();
		notificationInfo.setMsgId(notifiShowedRlt.getMsgId());
		notificationInfo.setTitle(notifiShowedRlt.getTitle());
		notificationInfo.setContent(notifiShowedRlt.getContent());
		notificationInfo.setActivity(notifiShowedRlt.getActivity());

		// Produces a 19-character local timestamp such as "yyyy-MM-dd HH:mm:ss" filled with the
		// current time.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Calendar curDate = Calendar.getInstance();
		String date = formatter.format(curDate.getTime());
		notificationInfo.setUpdateTime(date);
		// Shared DAO instance; the first context passed to getInstance is the one the database
		// helper keeps.
		NotificationDao notificationDao = NotificationDao
				.getInstance(context);
		notificationDao.saveNotification(notificationInfo);

		// Sent after the insert, so receivers that reload the table already see the new row.
		context.sendBroadcast(listUpdateIntent);
		showToast(context, "您有1条新消息");
		}
	}

	// 反注册
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null)
		{
			return;
		}
		String text = "";
		if (errorCode != XGPushBaseReceiver.SUCCESS) {
			text = "反注册失败" + errorCode;
		}
	}

	// 设置标签
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null)
		{
			return;
		}
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
	}

	// 删除标签
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null)
		{
			return;
		}
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		showToast(context, text);
	}

	// 通知点击回调
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null)
		{
			return;
		}
		String text = null;
		// Only clicked and deleted action types set a message; other types leave text null.
		if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
			// 通知在通知栏被点击啦。。。。。
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
			// 通知被清除啦。。。。
			text = "通知被清除 :" + message;
		}
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Custom content is parsed as a JSON object, and a non-null "key" entry is logged.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
				String	value = obj.getString("key");
					Logger.getInstance().info("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("TPushReceiver", text);
		showToast(context, text);
	}

	// 注册回调
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		this.appContext = context;
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// On success the token is saved under "token" in preferences; on failure only the error
		// code is logged.
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = message + "注册成功";
			PrefsUtil.putString(context, "token", message.getToken());
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Logger.getInstance().info("TPushReceiver", text);
	}	
	/**
	 * Short toast on the given context.
	 */
	private void showToast(final Context context, final String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
