/*
 * Opens the SQLite file "XGExample.db" at schema version 1 and creates the notification table the
 * first time the database is opened.
 */
package com.pelrarix.edoctor_major.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper extends SQLiteOpenHelper {

    public NotificationDbHelper(Context context) {
        super(context, "XGExample.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match the keys in NotificationDao.saveNotification. SQLite does not
        // enforce varchar lengths, so 19-character timestamps fit in update_time.
        db.execSQL("CREATE TABLE notification ("
                + "id integer primary key autoincrement,"
                + "msg_id varchar(64)," + "title varchar(128)," + "activity varchar(256)," + "url varchar(512)," + "content text,"
                + "update_time varchar(16)" + ")");
    }

    /**
     * Left empty; it is not called while the version passed above stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
