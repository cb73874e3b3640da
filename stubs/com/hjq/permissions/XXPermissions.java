// A small working replacement of XXPermissions (com.hjq.permissions), written for this project: checks the requested
// permissions with ContextCompat.checkSelfPermission, asks for the missing ones through the activity's result registry
// (which calls ActivityCompat.requestPermissions), and tells the callback which are granted and denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(mPermissions, permissions);
        return this;
    }

    /**
     * Reports at once when everything is granted. Otherwise the missing permissions are requested and
     * the callback is told the outcome; for an activity without a result registry the request is made
     * but its result goes only to the activity's onRequestPermissionsResult.
     */
    public void request(final OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            (isGranted(permission) ? granted : missing).add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        final String[] asked = missing.toArray(new String[0]);
        if (!(mActivity instanceof ComponentActivity)) {
            // XXPermissions itself reports to the callback for any activity, through a fragment it
            // adds, so this path is narrower than the library's.
            ActivityCompat.requestPermissions(mActivity, asked, REQUEST_CODE);
            return;
        }
        final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) mActivity).getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher.get().unregister();
                        deliver(granted, asked, callback);
                    }
                }));
        launcher.get().launch(asked);
    }

    /**
     * Checks the asked permissions again after the system dialog and reports granted and denied ones.
     */
    private void deliver(List<String> granted, String[] asked, OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : Arrays.asList(asked)) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    private boolean isGranted(String permission) {
        // Every permission is checked as a runtime permission, where XXPermissions checks special
        // ones such as SYSTEM_ALERT_WINDOW through their own settings checks.
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
