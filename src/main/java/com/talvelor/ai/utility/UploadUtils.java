/*
 * Uploads files to Qiniu storage and reports each result through an IUploadInterface callback,
 * optionally saving the file as an attachment first. A Builder holds one file's details; upload()
 * checks them, can compress an image, then registers the UploadInfo in a map under its storage key
 * and starts the transfer. The completion callback posts the key to a main-thread handler. The
 * handler looks up the UploadInfo, either calls back right away or goes through saveAttachment,
 * and removes the map entry once the callback has run.
 */
package com.talvelor.ai.utility;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.HashMap;

import org.json.JSONObject;

public class UploadUtils {
    private final static String TAG = UploadUtils.class.getSimpleName();

    /**
     * One UploadManager, built lazily by getmULManager, is shared by all UploadUtils instances.
     */
    private static UploadManager mULManager;

    private BaseActivity context;
    /**
     * Pending uploads keyed by their storage key; the handler and saveAttachment find the callback
     * through this key.
     */
    private HashMap<String, UploadInfo> uploadInfoHashMap = new HashMap<String, UploadInfo>();

    public UploadUtils(BaseActivity context) {
        this.context = context;
        // Starts a token request; each put later reads whatever token EweiDeskInfo holds at that
        // moment.
        ConfigService.getInstance().requestQiniuToken();
    }

    public class Builder {
        UploadInfo uploadInfo;
        boolean isCompression;

        public Builder(String file, String fileName, String fileType, boolean isSave,
                       IUploadInterface iUploadInterface) {
            uploadInfo = new UploadInfo(file, fileName, fileType, isSave, iUploadInterface);
        }

        /**
         * 设置是否压缩，图片才能用
         *
         * @param isComp
         */
        public Builder compression(boolean isComp) {
            // Compression is applied in upload(), where the image is shrunk with 320 and 240
            // passed as size bounds and saved as a temporary file.
            isCompression = isComp;
            return this;
        }

        public void upload() {
            upload(null, true, null, null);
        }

        public void upload(boolean isloading) {
            // This overload always turns compression off, whatever compression() set earlier.
            isCompression = false;
            upload(null, isloading, null, null);
        }

        /**
         * @param key       上传在七牛的key
         * @param isLoading 是否显示loading
         * @param progress  进度回调
         * @param cancelled 是否继续上传
         */
        public void upload(String key, boolean isLoading, UpProgressHandler progress,
                           UpCancellationSignal cancelled) {
            // A missing path, type or callback ends the call silently; no callback is made.
            if (TextUtils.isEmpty(uploadInfo.file)
                    || TextUtils.isEmpty(uploadInfo.fileType) ||
                    uploadInfo.iUploadInterface == null) {
                return;
            }
            final String qiniuKey;
            if (TextUtils.isEmpty(key)) {
                // Without a caller-supplied key, a fresh id from Utils.getUid is used as the
                // storage key.
                qiniuKey = Utils.getUid();
            } else {
                qiniuKey = key;
            }
            if (isCompression) {
                Bitmap bitmap = Utils.getSmallBitmap(uploadInfo.file, 320, 240);
                String filePath = TempFileManager.saveImageFile(context, qiniuKey, bitmap);
                // If the compressed image cannot be saved, the upload stops with no callback;
                // otherwise the compressed temporary file replaces the original path.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                uploadInfo.file = filePath;
            }
            // If the key is already pending, the earlier UploadInfo stays in the map and receives
            // the result.
            if (!uploadInfoHashMap.containsKey(qiniuKey)) {
                uploadInfoHashMap.put(qiniuKey, uploadInfo);
            }
            if (isLoading) {
                // The dialog is hidden in the completion callback on every outcome, success or
                // failure.
                context.showLoadingDialog("上传中...");
            }
            Log.d("bfbf", qiniuKey);
            // The file goes up under the chosen key, with fileType sent as its MIME type and the
            // caller's progress and cancellation hooks passed in UploadOptions.
            getmULManager().put(uploadInfo.file, qiniuKey,
                    EweiDeskInfo.getQiniuToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            context.hideLoadingDialog();
                            Message message = new Message();
                            // The outcome travels as what=0 for success and what=1 for failure,
                            // with the key in obj, so that the handler can find the matching
                            // UploadInfo.
                            if (info.isOK()) {
                                message.what = 0;
                            } else {
                                message.what = 1;
                            }
                            message.obj = key;
                            msgHnadler.sendMessage(message);
                            LogUtils.i(TAG, "上传..." + info.isOK() + ",info:" + info.statusCode);
                        }
                    }, new UploadOptions(null, uploadInfo.fileType, false, progress, cancelled));
        }

    }

    private Handler msgHnadler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so the callbacks and changes to the map happen on the main
            // thread.
            String key = msg.obj.toString();
            UploadInfo uploadInfo = uploadInfoHashMap.get(key);
            if (msg.what == 0) {
                // A successful upload with isSave set reports back only after saveAttachment gets
                // the server's reply; otherwise the caller hears right away and the entry is
                // removed.
                if (uploadInfo.isSave) {
                    saveAttachment(key, uploadInfo);
                    LogUtils.i(TAG, "上传成功");
                } else {
                    uploadInfo.iUploadInterface.uploadResult(true, key, false, null);
                    uploadInfoHashMap.remove(key);
                }
            } else if (msg.what == 1) {
                LogUtils.i(TAG, "上传失败");
                // A failed upload is never saved; the callback gets isSuccess false and no
                // attachment id.
                uploadInfo.iUploadInterface.uploadResult(false, key, false, null);
                uploadInfoHashMap.remove(key);
            }
        }
    };

    /**
     * 保存附件
     *
     * @param key
     * @param uploadInfo
     */
    private void saveAttachment(final String key, final UploadInfo uploadInfo) {
        Attachment attachment = new Attachment();
        // The attachment points at the storage key, not at a local path.
        attachment.contentUrl = key;
        if (TextUtils.isEmpty(uploadInfo.fileName)) {
            // A missing file name is replaced with a generated id, and that name is written back
            // into uploadInfo.
            uploadInfo.fileName = Utils.getUid();
        }
        if (TextUtils.isEmpty(uploadInfo.fileType)) {
            // The MIME type is worked out from the file name only when no type was given.
            attachment.contentType = FileUtil.getMimeType(uploadInfo.fileName, context);
        } else {
            attachment.contentType = uploadInfo.fileType;
        }
        attachment.fileName = uploadInfo.fileName;
        // The size is read from uploadInfo.file, which is the compressed temporary file when
        // compression ran.
        attachment.size = FileUtil.getFileOrFilesSize(uploadInfo.file);
        DownloadService.getInstance().saveAttachment(attachment,
                new EweiCallBack.RequestListener<Attachment>() {
                    @Override
                    public void requestInfo(Attachment object, boolean isCache, boolean isSuccess) {
                        // A non-null reply means the attachment was saved and its id is passed on;
                        // otherwise the upload still counts as successful, but isSave is false and
                        // no id is passed.
                        if (object != null) {
                            LogUtils.i(TAG, "保存成功");
                            uploadInfo.iUploadInterface.uploadResult(true, key, true,
                                    object.id);
                        } else {
                            LogUtils.i(TAG, "保存失败");
                            uploadInfo.iUploadInterface.uploadResult(true, key, false,
                                    null);
                        }
                        uploadInfoHashMap.remove(key);
                    }
                });
    }

    private static UploadManager getmULManager() {
        if (mULManager == null) {
            // Uploads are cut into 512 KiB chunks, files above 1 MiB take the chunked path,
            // connect and response timeouts are 30 and 60 seconds, and one fixed upload host is
            // used.
            mULManager = new UploadManager(new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(30)
                    .responseTimeout(60)
                    .zone(new FixedZone(new String[]{"upload.qiniup.com"}))
                    .build());
        }
        return mULManager;
    }

    public Builder creatBuilder(String file, String fileName, String fileType, boolean isSave,
                                IUploadInterface iUploadInterface) {
        // Each Builder is an inner instance, so its uploads share this object's activity, map and
        // handler.
        return new Builder(file, fileName, fileType, isSave, iUploadInterface);
    }

    /**
     * 上传所需信息
     */
    private class UploadInfo {
        public String file;
        public String fileName;
        public String fileType;
        public boolean isSave = false;
        public IUploadInterface iUploadInterface;

        public UploadInfo(String file, String fileName, String fileType, boolean isSave,
                          IUploadInterface iUploadInterface) {
            this.file = file;
            this.fileName = fileName;
            this.fileType = fileType;
            this.isSave = isSave;
            this.iUploadInterface = iUploadInterface;
        }
    }

    public interface IUploadInterface {
        /**
         * isSuccess reflects the upload itself, while isSave and attactmentId report whether an
         * attachment record was created.
         */
        void uploadResult(boolean isSuccess, String key, boolean isSave, Integer attactmentId);
    }

}
