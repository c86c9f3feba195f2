/*
 * Answers whether an article has a row in the praise table, using its own DbHelper and closing the
 * query cursor on every path.
 */
package com.pelrarix.edoctor_major.business.repository;

import android.content.Context;
import android.database.Cursor;

/**
 * The articles this user has praised.
 */
public class PraiseDao {

    private final DbHelper dbHelper;

    public PraiseDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    public boolean isPraised(String articleId) {
        Cursor cursor = dbHelper.getReadableDatabase().query("praise", null, "article_id = ?",
                new String[]{String.valueOf(articleId)}, null, null, null);
        try {
            // moveToFirst is true when at least one row matches, so duplicate rows still read as
            // praised; a null articleId becomes the text "null" through String.valueOf.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
