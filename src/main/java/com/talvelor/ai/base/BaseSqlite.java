/*
 * Shares one static SQLite connection between every subclass instance. The first constructor opens
 * the database file, first copying a bundled asset into the cache directory if the file is
 * missing. Each constructor then looks its table up in sqlite_master and calls createTable when
 * the table is absent. getTableName and createTable are called from this constructor, before the
 * subclass's own field initializers and constructor body run. execSql and tabbleIsExist go through
 * getDatabase, which reopens the connection if it has been closed.
 */
package com.talvelor.ai.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.talvelor.ai.utility.EweiCacheFileUtils;
import com.talvelor.ai.utility.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description: sql数据库管理基类
 */

public abstract class BaseSqlite {
    private static final String TAG = BaseSqlite.class.getSimpleName();
    //数据库存放路径
    private static String filePath = EweiCacheFileUtils.BASE_FILE_PATH + "db/yulu_sql_2.db";
    private static String pathStr = EweiCacheFileUtils.BASE_FILE_PATH + "db";    /*存放db文件的目录*/
    /**
     * Static, so closeDataBase on any instance closes the connection for all of them; the next
     * getDatabase call reopens it if that instance kept a Context.
     */
    private static SQLiteDatabase database;
    private Context context;

    public BaseSqlite(Context context) {
        this.context = context;
        // Only the first instance opens the file; later instances reuse the shared handle, even if
        // that handle is closed.
        if (database == null) {
            database = openDatabase(context);
        }
        checkTable();
    }

    /**
     * 如果表在数据库中不存在，就创建表
     */
    private void checkTable() {
        // tabbleIsExist also returns false when its query fails, so createTable runs in that case
        // as well.
        if (!tabbleIsExist(getTableName())) {
            Log.i("checkTable", "不存在: " + getTableName());
            createTable();
        }
    }

    /**
     * 创建表
     */
    protected abstract void createTable();

    /**
     * 获取表名
     */
    protected abstract String getTableName();

    /**
     * Returns an open database or null. When the file is missing, it copies the asset and calls
     * itself once; the second call finds the file and takes the exists branch.
     */
    private SQLiteDatabase openDatabase(Context context) {
        File jhPath = new File(filePath);
        // 查看数据库文件是否存在
        if (jhPath.exists()) {
            try {
                // 存在则直接返回打开的数据库
                return SQLiteDatabase.openOrCreateDatabase(jhPath, null);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
                return null;
            }
        } else {
            // 不存在先创建文件夹
            File path = new File(pathStr);
            // mkdirs also returns false when the directory already exists, so its result is only
            // logged and the copy goes ahead either way.
            if (path.mkdirs()) {
                LogUtils.i(TAG, "创建成功");
            } else {
                LogUtils.i(TAG, "创建失败");
            }
            try {
                InputStream is = context.getAssets().open("yulu_sql_2.db");
                FileOutputStream fos = new FileOutputStream(jhPath);
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at end of stream, which ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                LogUtils.e(TAG, e.toString());
                // The partly written file is deleted so the next call copies the asset again
                // instead of opening a truncated database.
                jhPath.delete();
                return null;
            }
            // 递归调用创建
            return openDatabase(context);
        }
    }

    protected SQLiteDatabase getDatabase() {
        // If context is null, the possibly closed or null handle is returned unchanged.
        if (database == null || !database.isOpen()) {
            if (context != null) {
                database = openDatabase(context);
            }
        }
        return database;
    }

    protected void execSql(String sql) {
        LogUtils.i(TAG, "execSql:" + sql);
        try {
            if (getDatabase() != null) {
                NBSSQLiteInstrumentation.execSQL(getDatabase(),sql);
            }
        } catch (Exception e) {
            // Failures are logged at info level and swallowed, so callers cannot tell whether the
            // statement ran.
            LogUtils.i(TAG, e.toString());
        }
    }

    //判断表是否存在
    protected boolean tabbleIsExist(String tabbleName) {
        boolean result = false;
        if (tabbleName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase mSQLiteDatabase = getDatabase();
            // The name is bound as a parameter and trimmed first, so " user " matches table
            // "user".
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
            cursor = NBSSQLiteInstrumentation.rawQuery(mSQLiteDatabase, sql, new String[]{tabbleName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
        }
        // Any exception, including a null database, leaves result false.
        return result;
    }

    //关闭DataBase
    protected void closeDataBase() {
        if (database != null) {
            database.close();
        }
    }

}
