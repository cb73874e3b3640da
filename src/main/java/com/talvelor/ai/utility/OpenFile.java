/*
 * Builds an ACTION_VIEW intent that hands a local file to another app. The MIME type comes from
 * FileUtil and the URI from the app's FileProvider. When no provider URI can be made, it falls
 * back to a plain file URI.
 */
package com.talvelor.ai.utility;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.talvelor.ai.application.EweiDeskInfo;

import java.io.File;

/**
 * 用系统中其他应用打开本地文件
 */
public class OpenFile {

    private static final String TAG = OpenFile.class.getSimpleName();

    /**
     * Builds a view intent for the file, typed by its extension (any type when unknown). The file
     * is shared through the app's FileProvider, so the receiving app is granted read access.
     */
    public static Intent openFile(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty path yields the bare intent with no data, and the caller still receives it.
        if (TextUtils.isEmpty(filePath)) {
            return intent;
        }
        File file = new File(filePath);
        String mimeType = FileUtil.getMimeType(filePath, EweiDeskInfo.getDeskApplication());
        if ("application/octet-stream".equals(mimeType)) {
            mimeType = "*/*";
        }
        Uri uri = null;
        if (EweiDeskInfo.getDeskApplication() != null) {
            try {
                uri = FileProvider.getUriForFile(EweiDeskInfo.getDeskApplication(),
                        EweiDeskInfo.getDeskApplication().getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                LogUtils.i(TAG, e.toString());
            }
        }
        // Reached when there is no application object or the provider rejects the path; this file
        // URI carries no read grant.
        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
