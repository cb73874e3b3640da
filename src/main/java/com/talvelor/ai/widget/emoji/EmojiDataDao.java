/*
 * Keeps an EmojiData table of two text columns that pairs an sbcode string with a unicode string,
 * and looks either one up from the other. EmojiUtils calls getUnicodeValue when turning #[1|n]
 * tokens into emoji, and getSbcodeValue when turning emoji back into tokens. Both lookups use the
 * database handle from BaseSqlite and return an empty string, never null, when nothing is found.
 */
package com.talvelor.ai.widget.emoji;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.talvelor.ai.base.BaseSqlite;

public class EmojiDataDao extends BaseSqlite {

    private static final String TAG = "EmojiData";
    private static final String TABLE_NAME = "EmojiData";

    public EmojiDataDao(Context context) {
        super(context);
    }

    /**
     * Drops any existing EmojiData table before creating it, so rows already stored are lost each
     * time this runs; no rows are inserted here.
     */
    @Override
    protected void createTable() {
        execSql("DROP TABLE IF EXISTS EmojiData");
        execSql("CREATE TABLE \"EmojiData\" (\"unicode_value\"  TEXT,\"sbcode_value\"  TEXT);");
    }

    /**
     * 根据sbcode表情码点查unicode码点
     *
     * @param sbcode sbcode码点
     * @return unicode码点
     */
    public String getUnicodeValue(String sbcode) {
        String unicode = "";
        String sql = "SELECT unicode_value FROM EmojiData where sbcode_value=?";

        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return unicode;
        }

        // A null or empty key returns "" without querying.
        if (TextUtils.isEmpty(sbcode)) {
            return unicode;
        }

        Cursor cursor = null;
        // Both branches run the same parameterized query; when the handle is an SQLiteDatabase,
        // the query goes through the instrumentation helper's rawQuery instead of a direct
        // rawQuery call.
        if (!(getDatabase() instanceof SQLiteDatabase)) {
            cursor = getDatabase().rawQuery(sql, new String[]{sbcode});
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (getDatabase()), sql, new String[]{sbcode});
        }
        // Only the first matching row is read, so if a code appears in several rows, the first one
        // SQLite returns wins.
        if (cursor != null && cursor.moveToFirst()) {
            unicode = cursor.getString(cursor.getColumnIndex("unicode_value"));
        }
        if (cursor != null) {
            cursor.close();
        }
        // getString may give null for a NULL column; this folds it into "", so callers only test
        // for emptiness.
        if (TextUtils.isEmpty(unicode)) {
            unicode = "";
        }

        return unicode;
    }


    /**
     * 根据unicode表情码点查sbcode码点
     *
     * @param unicode unicode码点
     * @return sbcode码点
     */
    public String getSbcodeValue(String unicode) {
        // Mirrors getUnicodeValue with the columns swapped: unicode_value is the key and
        // sbcode_value the result, with the same empty-string fallbacks.
        String sbcode = "";
        String sql = "SELECT sbcode_value FROM EmojiData where unicode_value=?";

        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return sbcode;
        }

        if (TextUtils.isEmpty(unicode)) {
            return sbcode;
        }

        Cursor cursor = null;
        if (!(getDatabase() instanceof SQLiteDatabase)) {
            cursor = getDatabase().rawQuery(sql, new String[]{unicode});
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (getDatabase()), sql, new String[]{unicode});
        }
        if (cursor != null && cursor.moveToFirst()) {
            sbcode = cursor.getString(cursor.getColumnIndex("sbcode_value"));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (TextUtils.isEmpty(sbcode)) {
            sbcode = "";
        }

        return sbcode;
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
