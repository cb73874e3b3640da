/*
 * Helpers for file names, types, sizes and file contents that are used across the app. The path
 * helpers feed each other: getFileName strips the query and folders, getExtName takes the text
 * after the last dot, and getMimeType and the icon lookup build on those. The stream helpers copy
 * through a 4096-byte buffer and close the streams they are given, so callers hand those streams
 * over. writeFile2Disk also reports progress and removes a partial download.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.talvelor.ai.R;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.utility.sqlitedao.MimeTypeDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 文件工具类
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    private static final String UPDATE_APK_PATH_NAME = "apk";

    private static final String UPDATE_APK_NAME = "update.apk";

    private static final int BUFFER_SIZE = 4096;

    /**
     * 下载的安装包存放路径，所在文件夹不存在时创建
     */
    public static String getUpDateApk() {
        // The same path is returned on every call, so each new download replaces the previous
        // file.
        File dir = new File(EweiCacheFileUtils.BASE_FILE_PATH + UPDATE_APK_PATH_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, UPDATE_APK_NAME).getPath();
    }

    /**
     * 路径或地址中的文件名，去掉查询参数
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        // The query is cut first so that a slash inside it cannot be taken for a folder; for
        // example, a/b/c.png?x=1/2 gives c.png.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int index = name.lastIndexOf('/');
        if (index >= 0) {
            name = name.substring(index + 1);
        }
        return name;
    }

    /**
     * 文件扩展名，不含“.”，没有扩展名时返回空字符串
     */
    public static String getExtName(String fileName) {
        String name = getFileName(fileName);
        int index = name.lastIndexOf('.');
        // A name with no dot, or one ending in a dot, gives no extension. For archive.tar.gz only
        // gz is returned. A dot in a folder name is ignored because getFileName has already
        // removed the folders.
        if (index < 0 || index == name.length() - 1) {
            return "";
        }
        return name.substring(index + 1);
    }

    /**
     * The type is looked up by extension (".jpg") in the TypeInfo table first, then in the
     * system's table; a name without a known extension gives application/octet-stream.
     */
    public static String getMimeType(String path, Context context) {
        // The extension is lower-cased with a fixed locale so the case rules of the device
        // language cannot change the letters before the lookups.
        String ext = getExtName(path).toLowerCase(Locale.US);
        if (TextUtils.isEmpty(ext)) {
            return DEFAULT_MIME_TYPE;
        }
        String mimeType = null;
        if (context != null) {
            try {
                mimeType = new MimeTypeDao(context).getMimeType("." + ext);
            } catch (Exception e) {
                LogUtils.i(TAG, e.toString());
            }
        }
        // An answer of application/octet-stream from the table is treated like no answer, so the
        // system table still gets a chance to name a more specific type.
        if (TextUtils.isEmpty(mimeType) || DEFAULT_MIME_TYPE.equals(mimeType)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return TextUtils.isEmpty(mimeType) ? DEFAULT_MIME_TYPE : mimeType;
    }

    /**
     * 文件或文件夹（含子文件）的大小，单位字节，不存在时为0
     */
    public static Long getFileOrFilesSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        // Folders are summed recursively, and only file lengths are added. listFiles returns null
        // when a folder cannot be listed, which then counts as 0.
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 图片的宽和高，读取失败时为 {0, 0}
     */
    public static int[] getImageWidthAndHeight(String path) {
        int[] size = new int[]{0, 0};
        if (TextUtils.isEmpty(path)) {
            return size;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the header, so no pixel memory is allocated. When the
            // file cannot be decoded, the out fields stay at -1, which Math.max turns into 0.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            size[0] = Math.max(options.outWidth, 0);
            size[1] = Math.max(options.outHeight, 0);
        } catch (Exception e) {
            LogUtils.i(TAG, e.toString());
        }
        return size;
    }

    /**
     * 文件名是否以数组中某个后缀结尾（不区分大小写），如 ".png"
     */
    public static boolean checkEndsWithInStringArray(String fileName, String[] fileEndings) {
        if (TextUtils.isEmpty(fileName) || fileEndings == null) {
            return false;
        }
        String name = fileName.toLowerCase(Locale.US);
        for (String ending : fileEndings) {
            // Empty endings are skipped because every name ends with the empty string and would
            // match.
            if (!TextUtils.isEmpty(ending) && name.endsWith(ending.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按文件后缀显示文件类型图标
     */
    public static void setFileImage(Context context, String fileName, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        int resId = android.R.drawable.ic_menu_agenda;
        // The lists are checked in the order image, video, audio, so a name found in two lists
        // gets the first icon; a name that matches none keeps the generic icon.
        if (checkEndsWithInStringArray(fileName, context.getResources().getStringArray(R.array.ewei_fileEndingImage))) {
            resId = android.R.drawable.ic_menu_gallery;
        } else if (checkEndsWithInStringArray(fileName, context.getResources().getStringArray(R.array.ewei_fileEndingVideo))) {
            resId = android.R.drawable.ic_media_play;
        } else if (checkEndsWithInStringArray(fileName, context.getResources().getStringArray(R.array.ewei_fileEndingAudio))) {
            resId = android.R.drawable.ic_lock_silent_mode_off;
        }
        imageView.setImageResource(resId);
    }

    /**
     * 删除文件或文件夹（含其中所有内容）
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Children are deleted first because a folder can only be deleted once it is empty; a
        // failed delete is logged and the walk goes on.
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        if (!dir.delete()) {
            LogUtils.i(TAG, "delete failed: " + dir.getPath());
        }
    }

    /**
     * 写入文件，文件夹不存在时创建，已有文件被覆盖
     */
    public static boolean writeFile(String path, String fileName, ByteArrayInputStream input) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName) || input == null) {
            return false;
        }
        File dir = new File(path);
        // An existing folder is used as is; mkdirs is only tried when the folder is missing.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            copy(input, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, e.toString());
            return false;
        } finally {
            // Both streams are closed whether or not the copy succeeded, so the caller must not
            // reuse the input afterwards.
            closeQuietly(out);
            closeQuietly(input);
        }
    }

    /**
     * 按UTF-8读出全部内容，读完后关闭流
     */
    public static String inputStream2String(FileInputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(input, out);
        } finally {
            closeQuietly(input);
        }
        // The bytes are collected whole and decoded once, so a multi-byte UTF-8 character split
        // across two buffer reads is not broken.
        return out.toString("UTF-8");
    }

    /**
     * Writes a downloaded body to file, reporting progress as (written, total) bytes; total is -1
     * when the server sends no length. A failed or unsuccessful download removes the partial file
     * and reports false.
     */
    public static void writeFile2Disk(Response<ResponseBody> response, File file, DownloadService.DownloadCallBack downloadCallBack) {
        ResponseBody body = response == null ? null : response.body();
        // An early failure still closes the body, which releases its connection, and still reports
        // onLoadEnd(false), so the callback gets its end call on this path too.
        if (response == null || !response.isSuccessful() || body == null || file == null) {
            if (body != null) {
                body.close();
            }
            if (downloadCallBack != null) {
                downloadCallBack.onLoadEnd(false);
            }
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the size is unknown, and that -1 is passed on unchanged as
        // total.
        long total = body.contentLength();
        long current = 0;
        boolean isSuccess = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // Progress is reported after each read of up to 4096 bytes, on the thread running
                // this method; a 10000-byte body reports 4096, 8192 and 10000 when the reads fill
                // the buffer.
                if (downloadCallBack != null) {
                    downloadCallBack.onLoading(current, total);
                }
            }
            out.flush();
            // Success is set only after the last byte has been written and flushed, so any
            // IOException leaves it false.
            isSuccess = true;
        } catch (IOException e) {
            LogUtils.e(TAG, e.toString());
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            body.close();
        }
        // The partial file is deleted only after both streams have been closed.
        if (!isSuccess && file.exists()) {
            file.delete();
        }
        if (downloadCallBack != null) {
            downloadCallBack.onLoadEnd(isSuccess);
        }
    }

    /**
     * Copies until read returns -1; neither stream is closed here, because the callers do that.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 关闭失败可忽略
            }
        }
    }
}
