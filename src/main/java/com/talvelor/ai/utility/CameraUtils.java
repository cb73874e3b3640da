/*
 * Starts capture and picker screens for a BaseActivity and later registers captured files with the
 * media store. chooseCamera creates a timestamped JPEG file, passes it to the camera as a
 * FileProvider URI, adds a quality extra from the user's saved preference and launches with
 * request code 420's neighbour 410; the picker and video methods launch PickerActivity or
 * CameraVideoActivity with codes 420, 431 and 430. The activity's onActivityResult tells these
 * apart by code and can read the capture path from getmCameraFile. scannerScanFile then inserts
 * the image into MediaStore and broadcasts a scan.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.constants.MineValue;
import com.talvelor.ai.otherui.CameraVideoActivity;
import com.talvelor.ai.otherui.PickerActivity;

import java.io.File;

public class CameraUtils {
    private static final String TAG = CameraUtils.class.getSimpleName();
    /**
     * Path of the file most recently handed to the camera; only chooseCamera sets it, so it is
     * null until that has run.
     */
    private String mCameraFile;
    private File tempFile;
    private BaseActivity baseActivity;

    public CameraUtils(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 拍照
     */
    public void chooseCamera() {
        //先处理拍照权限
        if (!PermissionUtils.checkCameraPermission(baseActivity)) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Naming by the current millisecond keeps earlier captures from being overwritten, unless
        // two captures start in the same millisecond.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        tempFile = new File(EweiFilePathUtils.getImgPath(), fileName);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(baseActivity, baseActivity.getPackageName() + ".fileprovider", tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        //根据用户设置的质量参数设置拍摄质量
        String openId = Utils.getMD5Name("quality_parameter_image" + EweiDeskInfo.getUserId());
        // The preference key is derived from the user ID, so each user keeps a separate quality
        // setting; when nothing is stored MEDIUM is used.
        MineValue.QualityParameter qualityParameter = (MineValue.QualityParameter) EweiDeskInfo.getmSharedPrefs().getObject(openId, MineValue.QualityParameter.class);

        if (qualityParameter == null) {
            qualityParameter = MineValue.QualityParameter.MEDIUM;
        }

        // LOW maps to 0.85, MEDIUM and any other value to 0.9, and HIGH to 1.0, all passed as a
        // float extra.
        switch (qualityParameter) {
            case LOW:
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.85f);
                break;
            case MEDIUM:
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.9f);
                break;
            case HIGH:
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1.0f);
                break;
            default:
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.9f);
                break;
        }

        // The path is saved before launching so it can be read when the result comes back.
        mCameraFile = tempFile.getPath();
        baseActivity.startActivityForResult(intent, 410);
    }

    /**
     * 单选图片
     */
    public void chooseSingleImage() {
        Intent intent = new Intent(baseActivity, PickerActivity.class);
        // whether select video or image
        intent.putExtra("select_mode", 100);
        // the size !
        intent.putExtra("max_select_size", 20971520L);
        // the numbers of selected files
        int singleChoice = 1;
        intent.putExtra("max_select_count", singleChoice);
        baseActivity.startActivityForResult(intent, 420);
    }


    /**
     * 从相册选择图片
     */
    public void chooseLocalImage() {
        Intent intent = new Intent(baseActivity, PickerActivity.class);
        // whether select video or image
        intent.putExtra("select_mode", 100);
        // the size !
        intent.putExtra("max_select_size", 20971520L);
        // the numbers of selected files
        int singleChoice = 9;
        // Up to 9 images here versus 1 in chooseSingleImage; both report back with request code
        // 420, so the result handler cannot tell them apart by code alone.
        intent.putExtra("max_select_count", singleChoice);
        baseActivity.startActivityForResult(intent, 420);
    }

    /**
     * 从相册选择视频
     */
    public void chooseLocalVideo() {
        // The video picker uses a larger size limit than the image pickers and its own code 431,
        // distinct from 430 used by chooseVideo for recording.
        Intent intent = new Intent(baseActivity, PickerActivity.class);
        // whether select video or image
        intent.putExtra("select_mode", 102);
        // the size !
        intent.putExtra("max_select_size", 52428800L);
        // the numbers of selected files
        int singleChoice = 1;
        intent.putExtra("max_select_count", singleChoice);
        baseActivity.startActivityForResult(intent, 431);
    }

    public void chooseVideo() {
        //先处理录像权限
        if (!PermissionUtils.checkVideoPermission(baseActivity)) {
            return;
        }
        baseActivity.startActivityForResult(new Intent(baseActivity, CameraVideoActivity.class), 430);
    }

    public String getmCameraFile() {
        return mCameraFile;
    }

    /**
     * Relies on chooseCamera having run first, since it reads tempFile and mCameraFile; a failed
     * MediaStore insert is logged and the scan broadcast is still sent.
     */
    public void scannerScanFile() {

        try {
            MediaStore.Images.Media.insertImage(baseActivity.getContentResolver(), tempFile.getAbsolutePath(),
                    tempFile.getName(), tempFile.getName());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mCameraFile));
        baseActivity.sendBroadcast(scannerIntent);
    }

    /**
     * 通知图库更新文件
     */
    public static void scannerScanFile(Context context, String file) {

        // Inserts the file into MediaStore with its file name as both title and description, then
        // broadcasts a scan of the file URI.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file,
                    FileUtil.getFileName(file), FileUtil.getFileName(file));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
        context.sendBroadcast(scannerIntent);
    }
}
