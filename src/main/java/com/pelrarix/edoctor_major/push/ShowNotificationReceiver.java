/*
 * Builds and posts a status-bar notification from the broadcast sent by
 * MessageReceiver.onTextMessage. The message title acts as a routing key. Each of five known
 * values picks a display title from the notification_title array, a request code for a broadcast
 * PendingIntent to NotificationReceiver, and a notification id. A new message of a kind therefore
 * replaces the earlier notification of the same kind. Any non-null title, known or not, then
 * triggers an "action.updateUI" broadcast carrying customContent and toTitle.
 */
package com.pelrarix.edoctor_major.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.Logger;

public class ShowNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// MessageReceiver 的onTextMessage发出的广播，接收消息，显示通知栏消息
		Intent clickIntent = new Intent(context, NotificationReceiver.class);
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
			clickIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		// The incoming title is renamed "toTitle" here because NotificationReceiver routes on that
		// key.
		Bundle bundle = new Bundle();
		bundle.putString("customContent",
				intent.getExtras().getString("customContent"));
		bundle.putString("toTitle",
				intent.getExtras().getString("TPushReceiver_title"));
		clickIntent.putExtras(bundle);

		Logger.getInstance().info("toActivity", intent.getExtras().getString("customContent"));
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		String toTitle = intent.getExtras().getString("TPushReceiver_title");
		Logger.getInstance().info("toTitle", intent.getExtras().getString("TPushReceiver_title"));
		Logger.getInstance().warn("customContent", intent.getExtras().getString("customContent"));
		// The content serves as both body and ticker; auto-cancel dismisses the notification when
		// it is tapped.
		builder.setContentText(intent.getExtras().getString("TPushReceiver_content"))
				.setAutoCancel(true)
				.setTicker(intent.getExtras().getString("TPushReceiver_content"))
				.setSmallIcon(R.mipmap.icon_32)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
						R.mipmap.icon));
		Intent listUpdateIntent = new Intent().setAction("action.updateUI").putExtras(bundle);
		// Indexes 0 to 4 are read below, so the array needs at least five entries.
		String[] titles = context.getResources().getStringArray(
				R.array.notification_title);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent pendingIntent=null;
		// Example: "audit_submit" uses request code 1, titles[1] and notification id 2. Distinct
		// request codes keep each kind's PendingIntent separate, so FLAG_UPDATE_CURRENT refreshes
		// only that kind's extras.
		if (toTitle != null) {
			switch (toTitle) {
				case "report":
					pendingIntent = PendingIntent.getBroadcast(context, 0,
							clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					manager.notify(1, builder.setContentTitle(titles[0])
							.setContentIntent(pendingIntent).build());
					break;
				case "audit_submit":
					pendingIntent = PendingIntent.getBroadcast(context, 1,
							clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					manager.notify(2, builder.setContentTitle(titles[1])
							.setContentIntent(pendingIntent).build());
					break;
				case "audit_pass":
					pendingIntent = PendingIntent.getBroadcast(context, 2,
							clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					manager.notify(3, builder.setContentTitle(titles[2])
							.setContentIntent(pendingIntent).build());
					break;
				case "operation":
					pendingIntent = PendingIntent.getBroadcast(context, 3,
							clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					manager.notify(4, builder.setContentTitle(titles[3])
							.setContentIntent(pendingIntent).build());
					break;
				case "chemo":
					pendingIntent = PendingIntent.getBroadcast(context, 4,
							clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					manager.notify(5, builder.setContentTitle(titles[4])
							.setContentIntent(pendingIntent).build());
					break;
				default:
					break;
			}
			// Sent for every non-null title, including unrecognised ones that post no
			// notification.
			context.sendBroadcast(listUpdateIntent);
		}
	}
}
