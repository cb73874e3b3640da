/*
 * Shows one attachment passed in the intent and lets the user download it into a local cache, open
 * it with another app, or delete it on the server. onCreate binds the views first, then initData
 * reads the intent extras, rejects an attachment with no content URL and calls checkAttachment.
 * checkAttachment builds the cache file name that setOpenFile and downloadFile both use. It then
 * gives the single button one of two handlers: open when the file is already cached, download
 * otherwise. A successful download switches the button to the open handler, and a successful
 * delete posts an EventBus notification and closes the screen.
 */
package com.talvelor.ai.otherui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.talvelor.ai.utility.EweiFilePathUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.OpenFile;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AttachmentActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private ImageView mIvFileType;
    private TextView mTvFileName;
    private TextView mTvFileSize;
    private ProgressBar mPbFileProgress;
    private Button mFileBtn;

    private Attachment mAttachment;
    /**
     * Cache file name, set by checkAttachment before the open or download handler uses it, so both
     * of those methods depend on checkAttachment having run first.
     */
    private StringBuffer newFileName;
    /**
     * Blocks a second download from starting; downloadFile sets it, and it is cleared on the UI
     * thread when the download ends, whether it succeeded or failed.
     */
    private boolean isDownloadIng = false;
    /**
     * Comment id sent with the delete request; it is -1 when the intent has no "ticket_comment"
     * extra.
     */
    private Integer ticketCommentId;

    private ComAlertDialog comAlertDialog;

    /**
     * When true, contentUrl is used directly as the download URL instead of being filled into the
     * host's attachment endpoint, and no delete button is offered.
     */
    private boolean isAllUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_info);
        initView();
        initData();
        NBSTraceEngine.exitMethod();
    }

    private void initData() {
        mAttachment = (Attachment) getIntent().getSerializableExtra("attachment_info");
        ticketCommentId = getIntent().getIntExtra("ticket_comment", -1);
        isAllUrl = getIntent().getBooleanExtra("is_all_url",false);
        // The "isDelete" extra defaults to true, so the delete button appears unless the caller
        // sets it to false or passes is_all_url as true.
        boolean isFromTicket = getIntent().getBooleanExtra("isDelete", true);
        if (isAllUrl || !isFromTicket) {
            initTitle("附件信息");
        } else {
            initTitle("附件信息", "finish");
            setFinishClick("删除", this);
        }

        // The content URL is needed both for the cache name and for the download URL, so without
        // it the screen finishes, and the return stops before any view is filled.
        if (null == mAttachment || TextUtils.isEmpty(mAttachment.contentUrl)) {
            showToast("附件信息错误");
            finish();
            return;
        }

        mTvFileName.setText(mAttachment.fileName);
        mTvFileSize.setText(Utils.getFormatSize(mAttachment.size));
        FileUtil.setFileImage(this, mAttachment.fileName, mIvFileType);
        checkAttachment();
    }

    /**
     * 检查附件
     * 1. 若本地已缓存该附件，则直接显示打开
     * 2. 若未缓存，则显示下载入口
     */
    private void checkAttachment() {
        // 文件名称，以附件地址md5命名，后缀不变
        newFileName = new StringBuffer(Utils.getMD5Name(mAttachment.contentUrl));
        // Keeps the original extension so the opener can pick an app by file type; for example
        // "report.pdf" becomes the MD5 of the content URL followed by ".pdf", while a name with no
        // extension gives the bare MD5.
        String s = FileUtil.getExtName(mAttachment.fileName);
        if (!TextUtils.isEmpty(s)) {
            newFileName.append(".");
            newFileName.append(s);
        }


        if (EweiFilePathUtils.haveAttachmentFile(newFileName.toString())) { // 检查缓存
            setOpenFile(); // 打开附件操作
        } else {
            mFileBtn.setText("下  载");

            mFileBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    downloadFile();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 打开附件
     */
    private void setOpenFile() {
        mFileBtn.setText("打  开");
        mPbFileProgress.setVisibility(View.INVISIBLE);


        // 无本地路径时，文件以MD5命名，因而需要拼凑文件名
        String filePath;
        // This path must match the one downloadFile writes to, otherwise a freshly downloaded file
        // would not be found when the user opens it.
        if (TextUtils.isEmpty(mAttachment.localUrl)){
            filePath = EweiFilePathUtils.getFilePath()+File.separator+newFileName.toString();
        }else {
            filePath = mAttachment.localUrl+mAttachment.fileName;
        }
        // Replaces any download handler set earlier, so after a successful download the same
        // button opens the file; filePath is fixed at this point and captured by the listener.
        mFileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = OpenFile.openFile(filePath);
                // startActivity throws when no installed app can handle the intent, and that case
                // is turned into a toast instead of a crash.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("未找到默认打开文件方式！");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 下载附件文件
     */
    private void downloadFile() {
        if (isDownloadIng) {
            showToast("正在下载，请稍等。");
            return;
        }
        isDownloadIng = true;

        mPbFileProgress.setVisibility(View.VISIBLE);
        // Starts the bar at 5 so the user sees some progress before the first progress callback
        // arrives.
        mPbFileProgress.setProgress(5);

        String url;
        // In the relative form, Utils.replaceURL fills the content URL into the host's attachment
        // endpoint template, and the host is put in front of the result.
        if (!isAllUrl){
            url = EweiDeskInfo.getmHost() + Utils.replaceURL("/attachment?contentUrl={contentUrl}", mAttachment.contentUrl);
        }else {
            url = mAttachment.contentUrl;
        }

        String filePath = EweiFilePathUtils.getFilePath() + File.separator + newFileName.toString();
        DownloadService.getInstance().startDownload(url.trim(), new File(filePath),
                new DownloadService.DownloadCallBack() {
                    @Override
                    public void onLoading(long count, long current) {
                        // The progress value is posted through a Handler bound to the main looper,
                        // so the ProgressBar is always updated on the UI thread.
                        final double args1 = count;
                        final double args2 = current;
                        Handler h = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message message) {
                                mPbFileProgress.setProgress(message.what);
                            }
                        };
                        // The posted value is count divided by current, times 100, truncated to an
                        // int and carried in the message's what field; with count 30 and current
                        // 60 it is 50.
                        h.sendEmptyMessage((int) (args1 / args2 * 100));
                    }

                    @Override
                    public void onLoadEnd(final boolean isSuccess) {
                        // Runs on the UI thread because it changes views and the button handler;
                        // isDownloadIng is reset in both branches so that a failed download can be
                        // retried.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    //会需要打开文件
                                    setOpenFile();
                                    isDownloadIng = false;
                                } else {
                                    mPbFileProgress.setVisibility(View.INVISIBLE);
                                    isDownloadIng = false;
                                    ToastUtils.showToast(R.string.network_errer);
                                }
                            }
                        });

                    }
                });
    }

    private void initView() {
        mIvFileType = (ImageView) findViewById(R.id.activity_attachment_file_type);
        mTvFileName = (TextView) findViewById(R.id.activity_attachment_file_name);
        mTvFileSize = (TextView) findViewById(R.id.activity_attachment_file_size);
        mPbFileProgress = (ProgressBar) findViewById(R.id.activity_attachment_file_progress);
        mFileBtn = (Button) findViewById(R.id.activity_attachment_file_btn);
        // The bar stays hidden until a download starts, and setOpenFile hides it again.
        mPbFileProgress.setVisibility(View.INVISIBLE);
    }

    private void showDeleteAlertDialog() {
        // The dialog is built once and reused on later taps, so its title and confirm handler are
        // set only the first time.
        if (null == comAlertDialog) {
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setTitleName("删除该附件后，该附件在工单、会话、项目看板、社区文章中将不能查看，确定删除吗？")
                    .setConfirmText("删除");

            comAlertDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    deleteAttachment();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        comAlertDialog.show();
    }

    private void deleteAttachment() {
        showLoadingDialog("");
        // hideLoadingDialog is called in both branches, so the loading dialog opened above is
        // always closed when the request answers.
        DownloadService.getInstance().deleteTicketAttachment(mAttachment.contentUrl, mAttachment.id
                , ticketCommentId, new EweiCallBack.RequestListener() {
                    @Override
                    public void requestInfo(Object obj,boolean isSuccess, boolean isCache) {
                        if (isSuccess) {
                            hideLoadingDialog();
                            EventBusNotify eventBusNotify = new EventBusNotify();
                            // Posts an EventBusNotify with type 2006 on the default bus before
                            // finishing, so subscribers to that type can react to the deletion.
                            eventBusNotify.type = 2006;
                            EventBus.getDefault().post(eventBusNotify);
                            finish();
                        } else {
                            hideLoadingDialog();
                            showToast("删除失败！");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        // The activity registers itself through setFinishClick in initData, and only a click on
        // the view with id tv_common_finish opens the delete confirmation.
        if (i == R.id.tv_common_finish) {
            showDeleteAlertDialog();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each lifecycle override reports the activity's class name to the NBS instrumentation around
     * the super call and otherwise keeps the default behaviour.
     */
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
}
