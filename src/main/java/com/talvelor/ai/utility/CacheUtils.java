/*
 * Stores and reads string cache files under a directory built from the current user name and a
 * hash of the host. writeToCache encodes the content as UTF-8 and hands it to FileUtil.writeFile;
 * getCache reads the file back through EweiCacheFileUtils.getURLFile and returns an empty string
 * when reading fails; deleteCache removes a file from the same directory. All three do nothing
 * unless Utils.checkSDCard passes and the cache key is non-empty.
 */
package com.talvelor.ai.utility;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.talvelor.ai.application.EweiDeskInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class CacheUtils {

    private static final String TAG = "CacheUtils";

    private static final String CACHE_PATH = "cachedata";

    /**
     * @param content  需要缓存的内容
     * @param fileName 缓存的文件名
     * @param cacheKey 缓存标志
     */
    public static void writeToCache(String content, String fileName, String cacheKey) {

        // Nothing is written when the storage check fails or the key or content is empty; the
        // method returns silently without logging.
        if (!Utils.checkSDCard() || TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(content)) {
            return;
        }

        String path = getPath(cacheKey);
        ByteArrayInputStream input = null;// 需要保存的内容
        try {
            input = new ByteArrayInputStream(content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (input != null) {
            if (FileUtil.writeFile(path, fileName, input)) {

                LogUtils.i(TAG, cacheKey + ":写入缓存成功 ");
            }
        }

    }


    public static String getCache(String key) {

        // The file name comes from getMD5Name(null), which is the Gson JSON for null passed to
        // Utils.getMD5Name, while the given key picks the directory.
        return getCache(getMD5Name(null), key);
    }


    /**
     * @param fileName 缓存的文件名
     * @param cacheKey 缓存标志
     * @return 缓存内容，读取失败时为空字符串
     */
    public static String getCache(String fileName, String cacheKey) {

        String res = "";
        if (!Utils.checkSDCard() || TextUtils.isEmpty(cacheKey)) {
            return res;
        }
        String path = getPath(cacheKey);
        File file = EweiCacheFileUtils.getURLFile(path, fileName);
        if (file != null) {
            try {
                res = FileUtil.inputStream2String(new FileInputStream(file));
            } catch (IOException e) {
                // 读取失败时返回空字符串
            }
        }
        return res;

    }

    public static void deleteCache(String content, String cacheKey) {
        if (Utils.checkSDCard() && !TextUtils.isEmpty(cacheKey)) {
            String path = getPath(cacheKey);

            // The file is resolved here with new File on the key's path, and the content argument
            // serves as the file name.
            File file = new File(path, content);
            if (file.exists()) {
                file.delete();
                LogUtils.i(TAG, "deleteCache: 删除！");
            }
        }

    }


    public static String getPath() {
        StringBuffer sb = new StringBuffer(EweiCacheFileUtils.BASE_FILE_PATH);
        sb.append(CACHE_PATH).append(File.separator).append(EweiDeskInfo.getmUserName());
        //添加上host的后缀
        if (!TextUtils.isEmpty(EweiDeskInfo.getmHost())) {
            // The host hash becomes an extra subdirectory, so the same user name on different
            // hosts gets separate cache directories.
            sb.append(File.separator).append(Utils.getMD5Name(EweiDeskInfo.getmHost()));
        }
        return sb.toString();
    }

    private static String getPath(String cacheKey) {

        String path = getPath();
        // The key is appended with no separator and with every ".json" removed: for cacheKey
        // "orders.json" the result is getPath() followed directly by "orders".
        path += cacheKey.replace(".json", "");

        return path;
    }


    /**
     * 返回key md5后的文件存储的名称
     */
    public static String getMD5Name(Object key) {

        Gson gson = GsonUtils.getGsonUtils();
        // Serializes the key with Gson, going through the instrumentation wrapper when the
        // instance is a Gson, then names the file from Utils.getMD5Name of that JSON, so equal
        // keys give equal names.
        String json = !(gson instanceof Gson) ? gson.toJson(key) : NBSGsonInstrumentation.toJson(gson, key);
        return Utils.getMD5Name(json);
    }


}
