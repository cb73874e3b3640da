/*
 * Builds file paths under a "Yulu" folder in a storage root chosen by Android version, and creates
 * a per-user pictures folder on demand.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHelpDeskApplication;

import java.io.File;

public class EweiCacheFileUtils {

	public static final String BASE_FILE_PATH_NAME = "Yulu";

	/**
	 * Computed once when the class loads, which fixes the storage root for the process. On Android
	 * 10 and later this needs the application instance at that moment. The path ends with a
	 * separator.
	 */
	public static final String BASE_FILE_PATH = getCommonSavePath()+ File.separator + BASE_FILE_PATH_NAME + File.separator;;

	Context mContext;

	/**
	 * From Android 10 (Q) onward the app-specific external pictures directory is used; earlier
	 * versions use the shared external storage root.
	 */
	public static String getCommonSavePath() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "" + EweiHelpDeskApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		} else {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
	}

	// 获得缓存文件
	public static File getURLFile(String filePath, String name) {
		File file = new File(filePath, name);
		return file;
	}

	public static File getURLFile(String name) {
		File file = new File(BASE_FILE_PATH, name);
		return file;
	}

	// 是否存在此文件
	public static boolean haveURLFile(String name) {
		if (getURLFile(name).exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns BASE_FILE_PATH, then the user id, then "pictures", ending with a separator, after
	 * creating any missing folders.
	 */
	public static String getImagePath() {
		StringBuffer sb = new StringBuffer();

		sb.append(BASE_FILE_PATH);
		sb.append(EweiDeskInfo.getUserId());
		sb.append(File.separator);
		sb.append("pictures");
		sb.append(File.separator);

		File imageFile = new File(sb.toString());
		if (!imageFile.exists()) {
			imageFile.mkdirs();
		}

		return sb.toString();
	}

}
