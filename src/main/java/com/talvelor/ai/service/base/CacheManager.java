/*
 * Keeps string replies in a two-level cache: an LruCache in memory that is bounded by total
 * characters, backed by one file per key in a single cache folder. Reads check memory first and
 * refill it from the file. Writes go to both levels, and a null write or removeAllCache clears
 * both. One lazily created instance serves the app, and its synchronized methods lock on that
 * instance so memory and disk change together.
 */
package com.talvelor.ai.service.base;

import android.text.TextUtils;
import android.util.LruCache;

import com.talvelor.ai.utility.EweiCacheFileUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * The reply cache behind EweiCallBack.setmUseCache: the unwrapped result of a request, stored
 * under a key made from its URL (see encryptMD5). Entries are kept in memory and in one file per
 * key under <BASE_FILE_PATH>/httpcache, so they outlive the process until removeAllCache.
 */
public class CacheManager {

    public static final String TAG = CacheManager.class.getSimpleName();

    private static final String CACHE_PATH_NAME = "httpcache";

    /**
     * 内存缓存上限，按字符数计
     */
    private static final int MEMORY_CACHE_SIZE = 2 * 1024 * 1024;

    private static CacheManager instance = null;

    private final LruCache<String, String> mMemoryCache;

    private CacheManager() {
        // Each entry is weighed by its character count, so the 2M limit bounds total characters,
        // not the number of entries; the minimum of 1 keeps an empty value from weighing nothing.
        // A single value longer than the limit is evicted right after it is put, so it is then
        // served from its file only.
        mMemoryCache = new LruCache<String, String>(MEMORY_CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, String value) {
                return Math.max(1, value.length());
            }
        };
    }

    /**
     * Synchronized so two threads calling at the same time cannot each create an instance.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 缓存键：内容的MD5（32位小写十六进制）
     */
    public static String encryptMD5(String content) {
        // A null content gives an empty key, which getCache and putCache both treat as no key and
        // ignore.
        if (content == null) {
            return "";
        }
        String md5 = Utils.getMD5Name(content);
        return md5 == null ? "" : md5;
    }

    /**
     * 读取缓存，没有时返回空字符串
     */
    public synchronized String getCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = mMemoryCache.get(key);
        if (value != null) {
            return value;
        }
        // On a memory miss the file named by the key is read whole and put back into memory, so
        // the next read of that key skips the disk. A missing file and a read error both give the
        // empty string, which is also what an empty cached value gives.
        File file = new File(getCacheDir(), key);
        if (!file.exists()) {
            return "";
        }
        try {
            value = FileUtil.inputStream2String(new FileInputStream(file));
        } catch (IOException e) {
            LogUtils.i(TAG, e.toString());
            return "";
        }
        mMemoryCache.put(key, value);
        return value;
    }

    /**
     * 写入缓存；值为null时删除该缓存
     */
    public synchronized void putCache(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            mMemoryCache.remove(key);
            new File(getCacheDir(), key).delete();
            return;
        }
        // Memory is updated before the file. The file write replaces any earlier file for the key
        // and creates the folder when it is missing, so a put after removeAllCache still works.
        mMemoryCache.put(key, value);
        try {
            FileUtil.writeFile(getCacheDir().getPath(), key, new ByteArrayInputStream(value.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            LogUtils.i(TAG, e.toString());
        }
    }

    /**
     * 清除全部缓存（内存和文件）
     */
    public synchronized void removeAllCache() {
        mMemoryCache.evictAll();
        // The folder itself is deleted; the next putCache recreates it through FileUtil.writeFile.
        FileUtil.deleteDir(getCacheDir());
        LogUtils.i(TAG, "removeAllCache");
    }

    private File getCacheDir() {
        // BASE_FILE_PATH is joined to the folder name as is, with no separator added here.
        return new File(EweiCacheFileUtils.BASE_FILE_PATH + CACHE_PATH_NAME);
    }
}
