package com.talvelor.ai.otherui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CameraUtils;
import com.talvelor.ai.utility.EweiCacheFileUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.preview.IntensifyImage;
import com.talvelor.ai.widget.preview.IntensifyImageView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/*
 * 图片预览界面
 */
public class SinglePreviewActivity extends BaseActivity {
    
    public NBSTraceUnit _nbs_trace;
    private String            imageUrl;
    private String            imageName;
    private ActionSheetDialog actionSheetDialog;
    private Attachment attachmentInfo;
    private Integer                ticketCommentId;
    private boolean           isLocalImage;
    
    private IntensifyImageView mIntensifyImageView;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image);
        
        initTitle("图片预览", "more");
        setMoreClick(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showActionDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        attachmentInfo = (Attachment)getIntent().getSerializableExtra("attachmentInfo");
        // Defaults to -1 when the caller passes no ticket_comment extra; the value is forwarded
        // unchanged to the delete request.
        ticketCommentId = getIntent().getIntExtra("ticket_comment", -1);
        String localUrl = getIntent().getStringExtra("localUrl");
        // Deletion is offered unless the caller passes isDelete=false.
        isDelete = getIntent().getBooleanExtra("isDelete", true);
        
        // A non-empty localUrl takes priority over attachmentInfo. A local image is shown straight
        // from its path and never downloaded.
        if (!TextUtils.isEmpty(localUrl)) {
            isLocalImage = true;
            imageUrl = localUrl;
        } else {
            // A remote image needs contentUrl to build both the request URL and the cache file
            // name, so without it the screen closes at once.
            if (attachmentInfo == null || TextUtils.isEmpty(attachmentInfo.contentUrl)) {
                showToast("该图片获取异常，请稍后再试");
                finish();
                NBSTraceEngine.exitMethod();
                return;
            }
            isLocalImage = false;
            imageUrl = EweiDeskInfo.getmHost() + Utils.replaceURL("/attachment?contentUrl={contentUrl}", attachmentInfo.contentUrl);
        }
        
        mRootView = findViewById(R.id.ll_root);
        mIntensifyImageView = (IntensifyImageView)findViewById(R.id.intensify_image);
        mIntensifyImageView.setScaleType(IntensifyImage.ScaleType.FIT_AUTO);
        mRootView.setBackgroundResource(android.R.color.black);
        
        if (isLocalImage) {
            mIntensifyImageView.setImage(imageUrl);
        } else {
            imageName = attachmentInfo.fileName;
            // 附件没有文件名时，根据内容类型补全扩展名
            if (TextUtils.isEmpty(imageName) && !TextUtils.isEmpty(attachmentInfo.contentType)) {
                imageName = FileUtil.getFileName(imageUrl);
                String type = attachmentInfo.contentType;
                switch (type) {
                    case "image/jpeg":
                        imageName += ".jpg";
                        break;
                    case "image/png":
                        imageName += ".png";
                        break;
                    case "image/gif":
                        imageName += ".gif";
                        break;
                }
            }
            showRemoteImage();
        }
        NBSTraceEngine.exitMethod();
    }
    
    private void showRemoteImage() {
        // The cached copy is named after contentUrl, so the same attachment maps to the same file
        // on every visit.
        File imageFile = new File(EweiCacheFileUtils.getImagePath(), attachmentInfo.contentUrl);
        // Rejects a contentUrl that would resolve outside the image cache folder (for example
        // through ".." segments), so the download can only write inside that folder.
        if (!isInsideFolder(new File(String.valueOf(EweiCacheFileUtils.getImagePath())), imageFile)) {
            ToastUtils.showToast("图片下载失败！");
            return;
        }
        showLoadingDialog("加载中...");
        DownloadService.getInstance().startDownload(imageUrl, imageFile, new DownloadService.DownloadCallBack() {
            
            @Override
            public void onLoading(long total, long current) {
            }
            
            @Override
            public void onLoadEnd(final boolean isSuccess) {
                // The download callback may come from a worker thread, and views and dialogs must
                // be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (isSuccess) {
                            // The loading dialog is hidden on both outcomes; a failed download
                            // only shows a toast and leaves the view empty.
                            mIntensifyImageView.setImage(EweiCacheFileUtils.getImagePath() + attachmentInfo.contentUrl);
                        } else {
                            ToastUtils.showToast("图片下载失败！");
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Both paths are made canonical before comparing, so "." and ".." segments and symbolic links
     * cannot make an outside path look inside. A separator is added to the folder path so that a
     * sibling such as "images2" does not pass as being inside "images". Any IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath();
            // For example, "/cache/img" becomes "/cache/img/", so "/cache/img2/a.png" no longer
            // matches.
            if (!folderPath.endsWith(File.separator)) {
                folderPath += File.separator;
            }
            return target.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }
    
    private void showDeleteAlertDialog() {
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setTitleName("删除该附件后，该附件在工单、会话、项目看板、社区文章中将不能查看，确定删除吗？")
                          .setConfirmText("删除");
            comAlertDialog.setConfirmClick(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    deleteAttachment();
                    comAlertDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            
        }
        comAlertDialog.show();
    }
    
    private ComAlertDialog comAlertDialog;
    private View           mRootView;
    private boolean        isDelete;
    
    /**
     * On success this posts EventBusNotify type 2006 so other screens can react, then closes. On
     * failure the screen stays open with a toast.
     */
    private void deleteAttachment() {
        showLoadingDialog("");
        DownloadService.getInstance().deleteTicketAttachment(attachmentInfo.contentUrl, attachmentInfo.id, ticketCommentId, new EweiCallBack.RequestListener() {
            
            @Override
            public void requestInfo(Object result, boolean isSucess, boolean delete) {
                if (isSucess) {
                    hideLoadingDialog();
                    EventBusNotify mEventBusNotify = new EventBusNotify();
                    mEventBusNotify.type = 2006;
                    EventBus.getDefault().post(mEventBusNotify);
                    finish();
                } else {
                    hideLoadingDialog();
                    showToast("删除失败！");
                }
            }
        });
    }
    
    private void showActionDialog() {
        // The sheet is built once, so its items are fixed by isLocalImage and isDelete at the
        // first tap.
        if (actionSheetDialog == null) {
            
            actionSheetDialog = new ActionSheetDialog(SinglePreviewActivity.this).builder()
                                                                                 .setCanceledOnTouchOutside(true)
                                                                                 .setCancelable(true);
            ActionSheetDialog.SheetItem saveImage = new ActionSheetDialog.SheetItem("保存图片", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                
                @Override
                public void onClick(int which) {
                    // The save runs on an AsyncTask and reports back through savaHandler, which
                    // hides this loading dialog.
                    showLoadingDialog("保存中");
                    new DownloadImage().execute();
                }
                
            });
            
            ActionSheetDialog.SheetItem deleteImage = new ActionSheetDialog.SheetItem("删除图片", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                
                @Override
                public void onClick(int which) {
                    showDeleteAlertDialog();
                }
            });
            // Saving is offered only for remote images, since a local image already exists as a
            // file.
            if (!isLocalImage) {
                actionSheetDialog.addSheetItem(saveImage);
            }
            if (isDelete) {
                actionSheetDialog.addSheetItem(deleteImage);
            }
        }
        // For a local image with deletion turned off the sheet has no items, so tapping "more"
        // shows nothing.
        if (actionSheetDialog.getSheetItems() > 0) {
            actionSheetDialog.show();
        }
        
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    
    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }
    
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
    
    /**
     * 
     * 保存图片的子线程
     * 
     */
    private class DownloadImage extends AsyncTask<Object, Integer, Object> {
        
        @Override
        protected Object doInBackground(Object... loads) {
            // Message 0 means saved, 1 means failed. A successful save also asks the media scanner
            // to index the saved file.
            if (PicUtil.saveBitmapToFile(imageName, imageUrl)) {
                CameraUtils.scannerScanFile(SinglePreviewActivity.this, PicUtil.getSavedImageFile(imageName, imageUrl).getPath());
                savaHandler.sendEmptyMessage(0);
            } else {
                savaHandler.sendEmptyMessage(1);
            }
            return null;
            
        }
        
    }
    
    /**
     * This Handler is created on the UI thread with no Looper argument, so handleMessage runs
     * there and can safely touch dialogs and toasts.
     */
    private Handler savaHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                showToast("保存成功");
            } else {
                showToast("保存失败");
            }
        }
        
    };
}
