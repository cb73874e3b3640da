/*
 * Wraps EasyPermissions so that each feature asks for its runtime permissions through one helper.
 * Each call pairs a Chinese rationale text with a request code and one or more permission names.
 * Every public check funnels into check, which grants nothing itself: it only tests and, when
 * needed, starts the system request.
 */
package com.talvelor.ai.utility;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.talvelor.ai.constants.PermissionsValue;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permission checks. Each check returns true when the permissions are already granted;
 * otherwise it asks for them and returns false, and the activity hears the answer in
 * onPermissionsGranted / onPermissionsDenied under the request code from PermissionsValue.
 */
public class PermissionUtils {

    /**
     * 存储权限；Android 10 起应用只写自己的外部目录，无需申请
     */
    public static boolean checkBaseWritePermission(Activity activity) {
        // From Android 10 (Q) this returns true without asking, so callers on those versions never
        // receive the storage request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return check(activity, "需要存储权限，用于保存图片、附件和缓存",
                PermissionsValue.VALUE_EXTERNAL_STORAGE_CODE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return check(activity, "需要相机权限，用于拍照和扫描二维码",
                PermissionsValue.VALUE_CAMERA_CODE, Manifest.permission.CAMERA);
    }

    public static boolean checkVideoPermission(Activity activity) {
        return check(activity, "需要相机和录音权限，用于录制视频",
                PermissionsValue.VALUE_VIDEO_CODE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkAudioPermission(Activity activity) {
        return check(activity, "需要录音权限，用于发送语音",
                PermissionsValue.VALUE_RECORD_AUDIO_CODE, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkPhoneStatePermission(Activity activity) {
        return check(activity, "需要读取手机状态权限，用于接收消息推送",
                PermissionsValue.VALUE_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean checkCallPermission(Activity activity) {
        return check(activity, "需要拨打电话权限",
                PermissionsValue.VALUE_CALL_PHONE, Manifest.permission.CALL_PHONE);
    }

    /**
     * Both location permissions are passed together, so the check is true only when fine and
     * coarse location are both held.
     */
    public static boolean checkLocationPermission(Activity activity) {
        return check(activity, "需要定位权限，用于上报位置",
                PermissionsValue.VALUE_ACCESS_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Without an activity nothing can be asked, so the answer is false.
     */
    private static boolean check(Activity activity, String rationale, int requestCode, String... perms) {
        if (activity == null) {
            return false;
        }
        // hasPermissions needs every listed permission; if even one is missing, the whole set goes
        // to the request.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            return true;
        }
        // The request is asynchronous, so false here means "not yet". The caller must wait for the
        // activity callback before using the feature.
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
        return false;
    }
}
