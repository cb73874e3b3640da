package com.talvelor.ai.utility.sqlitedao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.talvelor.ai.base.BaseSqlite;

public class MimeTypeDao extends BaseSqlite {
    private static final String TAG = "SqlDao";
    private static final String TABLE_NAME = "TypeInfo";

    public MimeTypeDao(Context context) {
        super(context);
    }

    @Override
    protected void createTable() {
        // Every call drops the table first, so any stored key/value rows are lost whenever the
        // table is rebuilt.
        String clear = "DROP TABLE IF EXISTS " +TABLE_NAME ;
        execSql(clear);

        String sql = "CREATE TABLE \"TypeInfo\" (\"key\"  TEXT,\"value\"  TEXT);";
        execSql(sql);
    }

    public String getMimeType(String key) {
        String defaultValue = "application/octet-stream";
        String valueInfo = "";
        String where = " where key=?";
        String sql = "SELECT value FROM " + TABLE_NAME + where;
        // With no database, or an empty key, or no row, or an empty stored value, the result is
        // always application/octet-stream.
        if (getDatabase() == null) {
            return defaultValue;
        }
        if (!TextUtils.isEmpty(key)) {
            Cursor cursor = getDatabase().rawQuery(sql, new String[]{key});
            // The cursor is closed only when it has a first row; an empty result leaves it open.
            if (cursor != null && cursor.moveToFirst()) {
                valueInfo = cursor.getString(cursor.getColumnIndex("value"));
                cursor.close();
            }
            if (!TextUtils.isEmpty(valueInfo)) {
                return valueInfo;
            } else {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Override
    public void closeDataBase() {
        super.closeDataBase();
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

}
