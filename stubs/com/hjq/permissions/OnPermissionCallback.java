// A small working replacement of XXPermissions (com.hjq.permissions), written for this project: the result callback of
// XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * The permissions that are granted; allGranted tells whether every requested one is.
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * The permissions that are still denied; doNotAskAgain tells whether the system will no longer
     * show its dialog for at least one of them.
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
