/*
 * Lets the user build a ticket's attachment list and returns it to the caller when the title bar's
 * finish button is pressed. The list starts from the "donelist" extra. Photos and videos picked
 * through CameraUtils come back in onActivityResult, where each path is turned into an
 * UploadAttachment by addAttachmentToList and appended to TicketAttachmentAdapter. On finish, rows
 * whose attachment has no contentUrl count as unfinished, and the user is asked whether to drop
 * them. Only the finished rows are returned, under "attachments" and "ualist". The camera file
 * path is kept across recreation under the "camera_file" state key.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.UploadAttachment;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.ticket.adapter.TicketAttachmentAdapter;
import com.talvelor.ai.utility.CameraUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.media.entity.Media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 工单附件页面
 */
public class TicketAttachmentActivity extends BaseActivity implements View.OnClickListener{

    public NBSTraceUnit _nbs_trace;

    private Button mBtnAdd;

    /**
     * Tip text shown in place of the list while it is empty; hidden as soon as one attachment is
     * present.
     */
    private TextView mTvTip;

    private ListView mLvList;

    /**
     * Holds the UploadAttachment rows; its list is what retrieveAttachmentList reads on finish.
     */
    private TicketAttachmentAdapter mAttachmentAdapter;

    /**
     * Created lazily on the first Add click, so after the activity is recreated it stays null
     * until Add is tapped again; onActivityResult then falls back to mCameraFilePath.
     */
    private CameraUtils cameraUtils;

    /**
     * Camera file path restored from saved state; read only when cameraUtils is null as a camera
     * result arrives.
     */
    private String mCameraFilePath;

    /**
     * Built once and reused, so the four sheet items are added only on the first Add click.
     */
    private ActionSheetDialog actionSheetDialog;

    /**
     * Reused across finish attempts: its title and button texts are set once, while the confirm
     * listener is rebound on every show.
     */
    private ComAlertDialog comAlertDialog;


    /********************************************* 初始化相关 开始 ************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_attachment);
        if(savedInstanceState != null){
            // Restores the path written in onSaveInstanceState, so a camera result delivered after
            // the activity was recreated can still find its file.
            mCameraFilePath = savedInstanceState.getString("camera_file");
        }
        initControl();
        // Issued on every creation, before the user has added anything.
        ConfigService.getInstance().requestQiniuToken();
        NBSTraceEngine.exitMethod();
    }

    private void initControl(){
        initTitle("附件","finish");
        setFinishClick(this);
        mTvTip = (TextView) findViewById(R.id.tv_ta_tip);
        mBtnAdd = (Button) findViewById(R.id.btn_ta_add);
        mBtnAdd.setOnClickListener(this);
        mLvList = (ListView) findViewById(R.id.lv_ta_list);

        mAttachmentAdapter = new TicketAttachmentAdapter(this);
        mLvList.setAdapter(mAttachmentAdapter);

        // Entries the caller already holds; an absent or empty list leaves the tip visible and
        // hides the list instead.
        List<UploadAttachment> doneList = (List<UploadAttachment>) getIntent().getSerializableExtra("donelist");
        if(doneList != null && doneList.size() > 0){
            mTvTip.setVisibility(View.GONE);
            mAttachmentAdapter.addList(doneList);
        }else{
            mLvList.setVisibility(View.GONE);
        }
    }
    /********************************************* 初始化相关 结束 ************************************************/



    /********************************************* 业务处理相关 开始 ************************************************/
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The title bar's finish button returns the list; the Add button opens the picker sheet.
        switch (v.getId()){
            case R.id.tv_common_finish:
                retrieveAttachmentList();
                break;
            case R.id.btn_ta_add:
                showCameraChoose();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 选择图片拍照
     */
    private void showCameraChoose() {
        // Both the sheet callbacks and onActivityResult use this instance, so it must exist before
        // the sheet is shown.
        if(cameraUtils == null){
            cameraUtils = new CameraUtils(TicketAttachmentActivity.this);
        }
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(this).builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    cameraUtils.chooseCamera();
                                }
                            })
                    .addSheetItem("选取照片", ActionSheetDialog.SheetItemColor.Gray,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    cameraUtils.chooseSingleImage();
                                }
                            })
                    .addSheetItem("选择视频", ActionSheetDialog.SheetItemColor.Gray,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    cameraUtils.chooseLocalVideo();
                                }
                            })
                    .addSheetItem("录制视频", ActionSheetDialog.SheetItemColor.Gray,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    cameraUtils.chooseVideo();
                                }
                            });
        }
        actionSheetDialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Repeats the action behind a permission request: 1302 retries chooseCamera, 13021 retries
        // chooseVideo, and other codes are ignored.
        switch (requestCode) {
            case 1302:
                cameraUtils.chooseCamera();
                break;
            case 13021:
                cameraUtils.chooseVideo();
                break;
            default:
                break;
        }
    }


    /**
     * 完成附件添加
     */
    private void retrieveAttachmentList(){
        // Splits rows on whether their attachment has a contentUrl, and an empty one means
        // unfinished. For example, three rows with one lacking a URL open the dialog with one
        // undone and two done; if none lack a URL, the result is returned directly.
        List<UploadAttachment> retrieveList = mAttachmentAdapter.getList();
        List<UploadAttachment> undoneList = new ArrayList<>();
        List<UploadAttachment> doneList = new ArrayList<>();

        for(UploadAttachment uploadAttachment:retrieveList){
            if(TextUtils.isEmpty(uploadAttachment.attachment.contentUrl)){
                undoneList.add(uploadAttachment);
            }else{
                doneList.add(uploadAttachment);
            }
        }
        if(undoneList.size() > 0){
            showUndoneDialog(undoneList,doneList);
        }else {
            getAttachmentId(doneList);
        }
    }

    /**
     * Only the confirm action is bound here: it returns the finished rows. The cancel text only
     * labels the other button.
     */
    private void showUndoneDialog(final List<UploadAttachment> undoneList, final List<UploadAttachment> doneList){
        if(comAlertDialog == null){
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setTitleName("存在上传未完成的附件，仍继续吗？").setConfirmText("仍继续").setCancelText("等待传完");
        }
        // 每次都重新绑定，保证使用当前的附件列表
        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                for(UploadAttachment uploadAttachment : undoneList){
                    // Unfinished rows are flagged as cancelled rather than removed from the
                    // adapter; they are left out of the result.
                    uploadAttachment.isCancel = true;
                }
                getAttachmentId(doneList);
                comAlertDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        comAlertDialog.show();
    }

    /**
     * Returns two parallel results in the same order: the bare Attachment objects under
     * "attachments" and their UploadAttachment wrappers under "ualist". An empty doneList still
     * finishes with RESULT_OK and two empty lists.
     */
    private void getAttachmentId(List<UploadAttachment> doneList){
        List<Attachment> resultList = new ArrayList<>();
        for(UploadAttachment uploadAttachment:doneList){
            resultList.add(uploadAttachment.attachment);
        }
        // Reuses the launching intent, so extras it already carries, such as "donelist", go back
        // along with the result.
        Intent intent = getIntent();
        intent.putExtra("attachments", (Serializable) resultList);
        intent.putExtra("ualist",(Serializable)doneList);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; super is called for every result.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 410:
                    // Camera result: the path comes from the live CameraUtils or, after
                    // recreation, from mCameraFilePath; with neither, nothing is added. The file
                    // is then passed to the media scanner.
                    if(cameraUtils != null){
                        addAttachmentToList(cameraUtils.getmCameraFile());
                        cameraUtils.scannerScanFile();
                    }else if(!TextUtils.isEmpty(mCameraFilePath)){
                        addAttachmentToList(mCameraFilePath);
                        CameraUtils.scannerScanFile(this, mCameraFilePath);
                    }
                    break;
                case 420:{
                    ArrayList<Media> mResultList = data.getParcelableArrayListExtra("select_result");
                    if (mResultList != null && mResultList.size() > 0) {
                        // Each selected path is added on its own delayed post, spaced 300 ms apart
                        // in list order. Because i is incremented before use, the first item lands
                        // at 600 ms, the second at 900 ms and the third at 1200 ms.
                        int i = 1;
                        for (final Media media : mResultList) {
                            i++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addAttachmentToList(media.path);
                                }
                            }, i * 300);
                        }
                    }
                    break;
                }
                case 430:{
                    String path = data.getStringExtra("code_video");
                    // Empty values and the literal string "null" are both treated as a missing
                    // path and only show an error toast.
                    if(!TextUtils.isEmpty(path) && !"null".equals(path)){
                        addAttachmentToList(path);
                    }else{
                        showToast("无法获取视频文件！");
                    }
                    break;
                }
                case 431:{
                    // Reads the same "select_result" extra, but only its first entry is used.
                    ArrayList<Media> mResultList = data.getParcelableArrayListExtra("select_result");
                    if (mResultList != null && mResultList.size() > 0) {
                        addAttachmentToList(mResultList.get(0).path);
                    }
                    break;
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将选择的附加点添加到列表中
     * @param path
     */
    private void addAttachmentToList(String path){
        Log.i("path", "addAttachmentToList: "+path);
        // Fills name, MIME type and size from the file at the given path.
        Attachment attachment = new Attachment();
        attachment.fileName = FileUtil.getFileName(path);
        attachment.contentType = FileUtil.getMimeType(path,this);
        attachment.size = FileUtil.getFileOrFilesSize(path);
        // The type defaults to "pic" and stays so when no MIME type is found. JPEG, BMP, PNG and
        // GIF types also read pixel width and height; any other known type is labelled "video"
        // with zero dimensions.
        String type = "pic";
        if(!TextUtils.isEmpty(attachment.contentType)){
            if("image/jpeg".equals(attachment.contentType) || "application/x-bmp".equals(attachment.contentType)
                    || "image/png".equals(attachment.contentType) || "image/gif".equals(attachment.contentType)){
                int [] wh = FileUtil.getImageWidthAndHeight(path);
                attachment.width = wh[0];
                attachment.height = wh[1];
                type = "pic";
            }else{
                attachment.width = 0;
                attachment.height =0;
                type = "video";
            }
        }

        // contentUrl is not set here, so retrieveAttachmentList counts a new row as unfinished
        // unless something fills it later.
        UploadAttachment uploadAttachment = new UploadAttachment();
        uploadAttachment.attachment = attachment;
        uploadAttachment.localUrl = path;
        uploadAttachment.isCancel = false;
        uploadAttachment.ulProgress = "";
        uploadAttachment.type = type;
        // Swaps the tip for the list on the first addition, including when onCreate hid the list.
        if(!mLvList.isShown()){
            mTvTip.setVisibility(View.GONE);
            mLvList.setVisibility(View.VISIBLE);
        }
        mAttachmentAdapter.appendDataToEnd(uploadAttachment);
    }

    /********************************************* 业务处理相关 结束 ************************************************/

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the path only when CameraUtils exists, under the key that onCreate reads back.
        if(cameraUtils != null){
            outState.putString("camera_file", cameraUtils.getmCameraFile());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This and the lifecycle overrides below only report the event to the instrumentation
        // agent around the superclass call.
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
