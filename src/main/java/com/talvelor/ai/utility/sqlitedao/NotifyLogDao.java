/*
 * Stores notification logs in a local SQLite table, scoped by the current engineer ID, which is
 * read from EweiDeskInfo on each call. saveNotifyLogs writes a batch in one transaction and
 * URL-encodes the message and the JSON of the user and operater objects. queryLogs reads the
 * newest rows back and reverses that encoding. getMaxId, clearNotifyLog and queryLogs filter on
 * the engineer ID, while setNotifyLogRead matches on id alone. The save, update, delete and query
 * methods catch and log exceptions instead of throwing them.
 */
package com.talvelor.ai.utility.sqlitedao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseSqlite;
import com.talvelor.ai.entity.NotifyLog;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NotifyLogDao extends BaseSqlite {
    /**
     * The same name is also written literally inside the CREATE statement, so a rename must change
     * both places.
     */
    private static final String TABLE_NAME = "NotifyLogDaoInfo";

    public NotifyLogDao(Context context) {
        super(context);
    }

    @Override
    protected void createTable() {
        // Dropping the table first means each call discards every stored log and rebuilds the
        // schema from scratch.
        String clear = "DROP TABLE IF EXISTS " + TABLE_NAME;
        execSql(clear);

        // id has no primary key or unique constraint, so saving a log whose id is already stored
        // adds a second row rather than replacing the first. isRead defaults to 0, meaning unread.
        String sql = "CREATE TABLE \"NotifyLogDaoInfo\" (" +
                "\"id\"  INTEGER," +
                "\"engineerId\"  TEXT," +
                "\"userId\"  TEXT," +
                "\"type\"  TEXT," +
                "\"message\"  TEXT," +
                "\"user\"  TEXT," +
                "\"createdAt\"  TEXT," +
                "\"targetId\"  INTEGER," +
                "\"operater\"  TEXT " +
                ",\"isRead\" INTEGER DEFAULT 0);";
        execSql(sql);
    }

    public void saveNotifyLogs(List<NotifyLog> logs) {
        // Null or empty input returns without touching the database.
        if (logs == null || logs.isEmpty()) {
            return;
        }
        if (getDatabase() == null) {
            return;
        }
        String sql = "INSERT INTO " + TABLE_NAME + " ('id','engineerId','userId','type','message','user','createdAt','targetId','operater','isRead') values (?,?,?,?,?,?,?,?,?,?);";
        // Read once, so every row in the batch is tagged with the same engineer, which the later
        // queries filter on.
        String engineerId = String.valueOf(EweiDeskInfo.getEngineerID());
        try {
            // All inserts share one transaction. If any insert or encoding step throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
            // The outer catch then logs the error.
            getDatabase().beginTransaction();
            try {
                for (NotifyLog log : logs) {
                    // Free text and the two User objects are URL-encoded, the users after
                    // conversion to JSON, and queryLogs decodes them the same way. New rows always
                    // start unread.
                    getDatabase().execSQL(sql, new Object[]{
                            log.id,
                            engineerId,
                            log.userId,
                            String.valueOf(log.type),
                            URLEncoder.encode(log.message),
                            URLEncoder.encode(GsonUtils.toJson(log.user)),
                            String.valueOf(log.createdAt),
                            log.targetId,
                            URLEncoder.encode(GsonUtils.toJson(log.operater)),
                            0});
                }
                getDatabase().setTransactionSuccessful();
            } finally {
                getDatabase().endTransaction();
            }
        } catch (Exception e) {
            LogUtils.e(TABLE_NAME, e.toString());
        }
        // Logs the statement template with its placeholders, whether or not the batch succeeded.
        LogUtils.i(TABLE_NAME, sql);
    }

    public void setNotifyLogRead(String notifyId) {
        // A null or empty id is ignored. The update has no engineer filter, so it marks every row
        // carrying this id as read.
        if(TextUtils.isEmpty(notifyId)){
            return;
        }
        if (getDatabase() == null) {
            return;
        }
        String sql = "UPDATE " + TABLE_NAME + " SET isRead=1 WHERE id = ?";
        try {
            getDatabase().execSQL(sql, new Object[]{notifyId});
        } catch (Exception e) {
            LogUtils.e(TABLE_NAME, e.toString());
        }

    }

    public void clearNotifyLog() {
        if (getDatabase() == null) {
            return;
        }
        // Deletes only the current engineer's rows; logs stored for other engineers stay.
        String clear = "DELETE FROM " + TABLE_NAME + " WHERE engineerId = ?";
        try {
            getDatabase().execSQL(clear, new Object[]{String.valueOf(EweiDeskInfo.getEngineerID())});
        } catch (Exception e) {
            LogUtils.e(TABLE_NAME, e.toString());
        }
    }

    public Integer getMaxId() {
        // When no rows match, MAX yields a single row holding NULL rather than zero rows.
        String sql = "SELECT MAX(id) as value" +
                " FROM  " + TABLE_NAME + " WHERE engineerId = ?";
        if (getDatabase() == null) {
            return null;
        }

        Cursor cursor = null;
        // Stays null when the database is missing, when the query throws, or when no row comes
        // back.
        Integer value = null;
        try {
            cursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(EweiDeskInfo.getEngineerID())});
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getInt(cursor.getColumnIndex("value"));
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.e(TABLE_NAME, e.toString());
        }
        return value;
    }

    public List<NotifyLog> queryLogs(int logNum) {
        List<NotifyLog> logs = new ArrayList<>();
        try {
            // Rows come newest first by id, capped at logNum; a negative logNum makes SQLite drop
            // the limit.
            String sql = "select * from " + TABLE_NAME + " WHERE engineerId = ? ORDER BY id DESC LIMIT " + logNum;
            Cursor cursor = null;
            // If getDatabase() returns null this call throws, the outer catch logs it, and the
            // empty list is returned.
            cursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(EweiDeskInfo.getEngineerID())});
            if (cursor != null) {
                NotifyLog notifyLog;
                while (cursor.moveToNext()) {
                    notifyLog = new NotifyLog();

                    notifyLog.id = cursor.getInt(cursor.getColumnIndex("id"));
                    notifyLog.userId = cursor.getInt(cursor.getColumnIndex("userId"));
                    notifyLog.targetId = cursor.getInt(cursor.getColumnIndex("targetId"));
                    notifyLog.type = cursor.getString(cursor.getColumnIndex("type"));
                    notifyLog.message = URLDecoder.decode(cursor.getString(cursor.getColumnIndex("message")));
                    notifyLog.createdAt = URLDecoder.decode(cursor.getString(cursor.getColumnIndex("createdAt")));
                    notifyLog.setRead(cursor.getInt(cursor.getColumnIndex("isRead")));
                    String userJson;
                    // Parse failures for user or operater are caught per row, so the log is still
                    // added, keeping whatever fields were set before the failure.
                    try {
                        userJson = URLDecoder.decode(cursor.getString(cursor.getColumnIndex("user")));
                        notifyLog.user = GsonUtils.getGsonUtils().fromJson(userJson, User.class);
                        userJson = URLDecoder.decode(cursor.getString(cursor.getColumnIndex("operater")));
                        notifyLog.operater = GsonUtils.getGsonUtils().fromJson(userJson, User.class);
                    } catch (Exception e) {
                        LogUtils.e(TABLE_NAME, e.toString());
                    }
                    logs.add(notifyLog);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // An error partway through the loop returns the rows read before it.
            LogUtils.e(TABLE_NAME, e.toString());
        }
        return logs;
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
