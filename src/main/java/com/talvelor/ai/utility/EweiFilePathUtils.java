/*
 * Maps picture, video, audio and general-file kinds to subfolders of a "YuluHelpFile" folder at
 * the root of external storage. Each folder is created when its path is requested, and the have
 * methods check whether a named file exists in one of them.
 */
package com.talvelor.ai.utility;

import android.os.Environment;

import java.io.File;

public class EweiFilePathUtils {
	// 图片文件名
	private static final String IMG_PATH_NAME = "pic";
	// 视频文件名
	private static final String VIDEO_PATH_NAME = "video";
	// 普通文件名
	private static final String FILE_PATH_NAME = "file";
	// 语音文件名
	private static final String AUDIO_PATH_NAME = "audio";
	private static final String BASE_FILE_PATH_NAME = "YuluHelpFile";

	private static final String BASE_EWEI_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BASE_FILE_PATH_NAME;


	public static String getImgPath() {
		return getPathForName(IMG_PATH_NAME);
	}

	public static String getVideoPath() {
		return getPathForName(VIDEO_PATH_NAME);
	}

	public static String getAudioPath() {
		return getPathForName(AUDIO_PATH_NAME);
	}

	public static String getFilePath() {
		return getPathForName(FILE_PATH_NAME);
	}

	/**
	 * Creates the folder and its parents if they are missing. getPath drops the trailing
	 * separator, so unlike EweiCacheFileUtils.getImagePath the result has none, and names are
	 * joined through File.
	 */
	private static String getPathForName(String fileName) {
		File file = new File(BASE_EWEI_PATH+File.separator+fileName+File.separator);

		if (!file.exists()) {
			file.mkdirs();
		}

		return file.getPath();
	}

	// 是否存在此文件
	public static boolean haveAttachmentFile(String name) {
		// The existence check goes through getFilePath, so the folder gets created even when the
		// answer is false.
		if (getURLFile(getFilePath(), name).exists()) {
			return true;
		}

		return false;
	}

	/**
	 * 获得缓存文件
	 */
	public static File getURLFile(String filePath, String name) {
		File file = new File(filePath, name);
		return file;
	}

	public static boolean haveVideoFile(String name) {
		if (getURLFile(getVideoPath(), name).exists()) {
			return true;
		}

		return false;
	}

	public static boolean haveImgFile(String name) {
		if (new File(getImgPath(), name).exists()) {
			return true;
		}

		return false;
	}
}
