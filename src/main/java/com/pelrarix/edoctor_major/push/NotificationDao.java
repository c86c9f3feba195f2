/*
 * Saves NotificationInfo records as rows of the notification table through NotificationDbHelper,
 * with one lazily created instance shared by callers.
 */
package com.pelrarix.edoctor_major.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class NotificationDao {

    private NotificationDbHelper dbHelper;
    private static NotificationDao instance = null;

    public NotificationDao(Context context) {
        dbHelper = new NotificationDbHelper(context);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; contexts passed on
     * later calls are ignored.
     */
    public static synchronized NotificationDao getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDao(context);
        }
        return instance;
    }

    /**
     * Each field maps to the same-named column from NotificationDbHelper. The row id returned by
     * insert is discarded, so a failed insert goes unnoticed here.
     */
    public void saveNotification(NotificationInfo notification) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsgId());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("url", notification.getUrl());
        values.put("update_time", notification.getUpdateTime());
        db.insert("notification", null, values);
    }

}
