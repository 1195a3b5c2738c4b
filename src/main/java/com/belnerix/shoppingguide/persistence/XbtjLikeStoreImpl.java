/*
 * Keeps like states in a SQLite database opened through SQLiteOpenHelper with the application
 * instance as context, in one table keyed by rid. saveLike upserts, replacing any existing row
 * that has the same rid.
 */
package com.belnerix.shoppingguide.persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnerix.shoppingguide.GuideApplication;
import com.belnerix.shoppingguide.model.db.Xbtj_Like;
import com.belnerix.shoppingguide.persistence.contract.XbtjLikeStore;

/**
 * 点赞状态保存在本地数据库，每个rid一行
 */
public class XbtjLikeStoreImpl extends SQLiteOpenHelper implements XbtjLikeStore {

    public XbtjLikeStoreImpl() {
        // At version 1, the helper runs onCreate the first time the database is opened, which
        // getWritableDatabase triggers lazily.
        super(GuideApplication.getInstance(), "xbtj_like.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE xbtj_like (rid TEXT PRIMARY KEY, is_like INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void saveLike(Xbtj_Like like) {
        ContentValues values = new ContentValues();
        // The concatenation turns a null rid into the text "null", so the primary key is never SQL
        // NULL.
        values.put("rid", "" + like.getRid());
        values.put("is_like", like.getIs_like());
        // CONFLICT_REPLACE removes the old row for that rid and inserts the new one, so each rid
        // keeps exactly one row.
        getWritableDatabase().insertWithOnConflict("xbtj_like", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
