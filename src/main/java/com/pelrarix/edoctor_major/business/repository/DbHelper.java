/*
 * SQLite helper for the edoctor.db file whose onCreate builds both tables the first time the
 * database is opened.
 */
package com.pelrarix.edoctor_major.business.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the user and praise tables at schema version 1.
 */
class DbHelper extends SQLiteOpenHelper {

    DbHelper(Context context) {
        super(context, "edoctor.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_id is the primary key, so there is one row per user; roles sit in a single text
        // column and bind_app is an integer, so UserInfo's list and boolean are converted on the
        // way in and out.
        db.execSQL("CREATE TABLE user_info ("
                + "user_id varchar(64) primary key," + "token varchar(256)," + "doctor_id varchar(64),"
                + "name varchar(128)," + "icon varchar(512)," + "bind_app integer," + "roles text" + ")");
        // article_id is the only column and the primary key, so an article is either present once
        // or absent.
        db.execSQL("CREATE TABLE praise ("
                + "article_id varchar(64) primary key" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
