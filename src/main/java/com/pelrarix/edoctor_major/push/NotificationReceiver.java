/*
 * Handles taps on notifications posted by ShowNotificationReceiver, whose PendingIntent delivers
 * "toTitle" and "customContent" extras here. In the foreground it starts MainActivity with the
 * screen picked by toTitle stacked on top. Otherwise it starts the package's launch activity and
 * passes both extras on for routing there. The user record is loaded once per receiver instance
 * from the stored "userid".
 */
package com.pelrarix.edoctor_major.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.chemotherapy.ChemotherapyActivity;
import com.pelrarix.edoctor_major.main.MainActivity;
import com.pelrarix.edoctor_major.operation.OperationReservationActivity;
import com.pelrarix.edoctor_major.outpatient.OutpatienAuditActivity;
import com.pelrarix.edoctor_major.report.PatientCounselingActivity;

/**
 * 点击通知(Notification)后，由此广播接收器作处理
 */
public class NotificationReceiver extends BroadcastReceiver {

	/**
	 * Supplies the roles passed to the audit screen.
	 */
	private UserInfo currentUser;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (currentUser == null) {
			currentUser =new UserInfoDao(context).load(PrefsUtil.getString(context,"userid"));
		}
		// Assumes the intent carries extras, as the PendingIntent from ShowNotificationReceiver
		// always sets them.
		String  toTitle=intent.getExtras().getString("toTitle");
		if (AppUtil.isAppInForeground(context)) {

			/**
			 * 通知转Action,第1个Intent为(首页)，第2个Intent为打开通知栏对应的Activity 再前台，直接转发
			 **/
			Intent mainIntent = new Intent(context, MainActivity.class);
			// NEW_TASK is required because a receiver's context is not an activity.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Intent targetIntent = new Intent();

			Bundle bundle = new Bundle();
			bundle.putString("toTitle", intent.getExtras().getString("toTitle"));
			if (toTitle != null) {
				// Both audit titles open the same screen, which also receives the user's roles.
				switch (toTitle) {
					case "report":
						targetIntent.setClass(context, PatientCounselingActivity.class);
						break;
					case "audit_pass":
					case "audit_submit":
						targetIntent.putStringArrayListExtra("roles", currentUser.getRoles());
						Logger.getInstance().debug("roles", currentUser.getRoles().toString());
						targetIntent.setClass(context, OutpatienAuditActivity.class);
						break;
					case "operation":
						targetIntent.setClass(context, OperationReservationActivity.class);
						break;
					case "chemo":
						targetIntent.setClass(context, ChemotherapyActivity.class);
						break;
					default:
						break;
				}
			}
			targetIntent.putExtras(bundle);

			// The array order puts MainActivity underneath the target, so Back from the target
			// returns to the main screen.
			context.startActivities(new Intent[] { mainIntent, targetIntent });
		} else {
			/**
			 * 通知转Action,打开应用并传递通知内容:
			 * setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
			 * Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			 **/
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
					"com.pelrarix.edoctor_major");
			// Brings an existing task forward, or starts a new one, instead of stacking a second
			// copy.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			Bundle bundle = new Bundle();
			// Only this branch forwards customContent; the foreground branch passes just toTitle.
			bundle.putString("customContent",
					intent.getExtras().getString("customContent"));
			bundle.putString("toTitle", intent.getExtras().getString("toTitle"));
			launchIntent.putExtras(bundle);
			context.startActivity(launchIntent);

		}
	}
}
