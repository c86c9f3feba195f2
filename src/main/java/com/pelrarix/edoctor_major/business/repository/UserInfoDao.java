/*
 * Maps a UserInfo, with its nested User, to and from one row of the user_info table keyed by
 * user_id. load reads the row for an id and rebuilds both objects, turning bind_app 1 into true
 * and parsing the roles column as a JSON list of strings. save and update both build their columns
 * through toValues, so the two always write the same set of columns. save adds a new row and
 * update rewrites the row with the same user_id, so the caller picks one based on whether the user
 * is already stored.
 */
package com.pelrarix.edoctor_major.business.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrarix.edoctor_major.business.entity.UserInfo;

import java.util.ArrayList;

/**
 * The logged-in users, one row per user id.
 */
public class UserInfoDao {

    private final DbHelper dbHelper;
    /**
     * One Gson serves both directions: toValues writes roles as JSON text and load reads them
     * back.
     */
    private final Gson gson = new Gson();

    public UserInfoDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * The stored user with this id, or null.
     */
    public UserInfo load(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // When several rows share the id, only the first one is read.
        Cursor cursor = db.query("user_info", null, "user_id = ?", new String[]{String.valueOf(userId)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfo info = new UserInfo();
            UserInfo.User user = new UserInfo.User();
            user.setId(cursor.getString(cursor.getColumnIndex("user_id")));
            user.setName(cursor.getString(cursor.getColumnIndex("name")));
            user.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            info.setUser(user);
            info.setToken(cursor.getString(cursor.getColumnIndex("token")));
            info.setDoctorId(cursor.getString(cursor.getColumnIndex("doctor_id")));
            info.setBindApp(cursor.getInt(cursor.getColumnIndex("bind_app")) == 1);
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
            // ArrayList<String> and not a list of untyped objects; a null roles column gives null
            // roles.
            ArrayList<String> roles = gson.fromJson(cursor.getString(cursor.getColumnIndex("roles")),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            info.setRoles(roles);
            return info;
        } finally {
            cursor.close();
        }
    }

    public void save(UserInfo info) {
        // Writes a new row built by toValues; to change a user that is already stored, call
        // update.
        dbHelper.getWritableDatabase().insert("user_info", null, toValues(info));
    }

    /**
     * Updates the row of the user's id.
     */
    public void update(UserInfo info) {
        // The id is both written and used as the match, so update cannot move a row to another id;
        // a null User throws NullPointerException inside toValues before the database is touched.
        dbHelper.getWritableDatabase().update("user_info", toValues(info), "user_id = ?",
                new String[]{info.getUser().getId()});
    }

    /**
     * bind_app is stored as 1 or 0 and roles as JSON text; these encodings must stay in step with
     * what load decodes.
     */
    private ContentValues toValues(UserInfo info) {
        ContentValues values = new ContentValues();
        values.put("user_id", info.getUser().getId());
        values.put("token", info.getToken());
        values.put("doctor_id", info.getDoctorId());
        values.put("name", info.getUser().getName());
        values.put("icon", info.getUser().getIcon());
        values.put("bind_app", info.isBindApp() ? 1 : 0);
        values.put("roles", gson.toJson(info.getRoles()));
        return values;
    }
}
