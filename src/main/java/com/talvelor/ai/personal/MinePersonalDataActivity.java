/*
 * Shows and edits the signed-in engineer's profile: head photo, nickname and signature. onCreate
 * takes the cached user from EweiDeskInfo. getUserInfo either reuses that user or fetches one from
 * EngineerService; when the fetch returns nothing it sets isFiled, so the title button then just
 * closes the screen. Tapping the head row opens a camera or gallery sheet; onActivityResult
 * previews the chosen image and uploads it, and the upload callback stores the returned id and url
 * in mUserInfo.user.photo. updateUserInfo later checks the text fields and sends a new Engineer
 * carrying that photo, so a new photo becomes part of the profile only when the user submits.
 */
package com.talvelor.ai.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Photo;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CameraUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.UploadUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.media.entity.Media;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MinePersonalDataActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private RoundedImageView mRivHead;
    private LinearLayout mLLMineImage;
    /**
     * Set when the profile fetch returns nothing; the finish button then closes the screen instead
     * of submitting. initControl clears it.
     */
    private boolean isFiled = false;

    private EditText mEtNickName;
    private EditText mEtSignInfo;

    private UploadUtils uploadUtils;
    private ActionSheetDialog mediaSheetDialog;
    // 头像设置相关
    private CameraUtils cameraUtils;
    // The camera file, kept across a recreation while the camera app is open
    private String mCameraFilePath;

    private Engineer mUserInfo;//用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_personal_data);
        // savedInstanceState is non-null only after the activity is recreated. The path is read
        // back under the same "camera_file" key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            mCameraFilePath = savedInstanceState.getString("camera_file");
        }

        mUserInfo = EweiDeskInfo.getUserInfo();
        // With a cached user the controls are filled here, and getUserInfo's non-null branch fills
        // them once more.
        if (mUserInfo != null) initControl();
        getUserInfo();
        NBSTraceEngine.exitMethod();
    }

    private void getUserInfo() {
        // The dialog is hidden in both branches: at once when a user is cached, or inside the
        // callback after the request.
        showLoadingDialog(null);
        if (mUserInfo == null) {
            EngineerService.getInstance().getEngineerInfo(EweiDeskInfo.getEngineerID(), new EweiCallBack.RequestListener<Engineer>() {

                @Override
                public void requestInfo(Engineer result, boolean isSucceed, boolean cancel) {
                    hideLoadingDialog();
                    // Only a null result counts as failure. isSucceed is not checked, so any
                    // non-null result is used.
                    if (result != null) {
                        mUserInfo = result;
                        initControl();
                    } else {
                        showToast("获取用户信息失败,请稍后再试！");
                        isFiled = true;
                    }
                }
            });
        } else {
            hideLoadingDialog();
            initControl();
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Every caller arrives here with mUserInfo non-null: onCreate checks it, and getUserInfo
        // calls this only in its non-null branch or after assigning a non-null result.
        isFiled = false;
        initTitle("个人资料", "finish");
        setFinishClick(this);

        mRivHead = (RoundedImageView) findViewById(R.id.riv_mine_head_image);

        mEtNickName = (EditText) findViewById(R.id.et_mine_nickname);
        mEtSignInfo = (EditText) findViewById(R.id.et_mine_sign_info);

        mLLMineImage = (LinearLayout) findViewById(R.id.ll_mine_head_image);

        mLLMineImage.setOnClickListener(this);

        PicUtil.loadHeadPhoto(mRivHead, mUserInfo == null ? "" : mUserInfo.getPhotoUrl());

        mEtNickName.setText(mUserInfo.nickname);
        mEtSignInfo.setText(mUserInfo.user.signature);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_common_finish:
                // After a failed fetch there is no user to save, so the button only closes the
                // screen.
                if (!isFiled) {
                    updateUserInfo();
                } else {
                    finish();
                }
                break;
            case R.id.ll_mine_head_image:
                showCameraChoose();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void finish() {
        // Overriding finish hides the keyboard on every exit, including the success path of
        // updateUserInfo and the close-only path above.
        hideSoftKeyboard();
        super.finish();
    }

    /**
     * 显示头像选择对话框
     */
    private void showCameraChoose() {
        // cameraUtils is created lazily here and is null before the first tap, which is why
        // onActivityResult and onSaveInstanceState check for null.
        if (cameraUtils == null) {
            cameraUtils = new CameraUtils(this);
        }
        if (mediaSheetDialog == null) {
            mediaSheetDialog = new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true).setCancelable(true);
            mediaSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            cameraUtils.chooseCamera();
                        }
                    });

            mediaSheetDialog.addSheetItem("选择相册", ActionSheetDialog.SheetItemColor.Gray,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            cameraUtils.chooseSingleImage();
                        }
                    });
        }

        mediaSheetDialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // When permission for request code 1302 is granted, camera capture is started again
        // through cameraUtils.
        if (requestCode == 1302) {
            cameraUtils.chooseCamera();
        }
    }

    public UploadUtils getUploadUtils() {
        // Created on first use and reused for every later upload.
        if (uploadUtils == null)
            uploadUtils = new UploadUtils(this);
        return uploadUtils;
    }

    /**
     * 上传图片到七牛云
     */
    private void uploadToQiniu(String imagePath, String fileName) {
        // Uploads with content type image/jpeg and compression on. The callback only updates the
        // in-memory user photo and does not save the profile.
        getUploadUtils().creatBuilder(imagePath, fileName, "image/jpeg", true, new UploadUtils.IUploadInterface() {
            @Override
            public void uploadResult(boolean success, String token, boolean isToken, Integer id) {

                Log.d("232b", "" + success);
                // Success needs both the flag and a non-null id. A missing photo object is
                // created, and it then takes the id, the returned token string as its url, and the
                // given file name.
                if (success && id != null) {
                    Log.d("332b", token);
                    if (mUserInfo.user.photo == null) {
                        mUserInfo.user.photo = new Photo();
                    }
                    mUserInfo.user.photo.id = id;
                    mUserInfo.user.photo.contentType = "image/jpeg";
                    mUserInfo.user.photo.contentUrl = token;
                    mUserInfo.user.photo.fileName = fileName;
                } else {
                    Log.d("132b", token);
                    showToast("更新用户头像失败！");
                }
            }
        }).compression(true).upload();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The name is the current time in milliseconds plus ".jpg"; for example, 1234 gives
            // "1234.jpg".
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";

            switch (requestCode) {
                case 410:
                    // 照相
                    String imagePath = cameraUtils != null ? cameraUtils.getmCameraFile() : mCameraFilePath;
                    if (TextUtils.isEmpty(imagePath)) {
                        break;
                    }
                    refreshHeadImage(imagePath);
                    uploadToQiniu(imagePath, fileName);
                    CameraUtils.scannerScanFile(this, imagePath);
                    break;

                case 420:
                    // 选中的图片
                    final ArrayList<Media> imageList = data.getParcelableArrayListExtra("select_result");
                    if (imageList != null && imageList.size() > 0) {
                        // Each selected image is posted with a growing delay. mediaNum is
                        // incremented before use, so the first runs after 600 ms, the second after
                        // 900 ms, and so on. Each run makes its own time-based file name when it
                        // fires.
                        int mediaNum = 1;
                        for (final Media media : imageList) {
                            mediaNum++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                                    // 回传到七牛云
                                    uploadToQiniu(media.path, fileName);
                                    refreshHeadImage(media.path);
                                }
                            }, mediaNum * 300);
                        }
                    }
                    break;

            }
        }

        // super runs for every result, including cancelled ones, so the base class still receives
        // them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新头像
     */
    private void refreshHeadImage(String imagePath) {

        // The bitmap is only a local preview from Utils.getSmallBitmap with arguments 320 and 240;
        // the upload uses the original path.
        Bitmap bitmap = Utils.getSmallBitmap(imagePath, 320, 240);

        mRivHead.setImageBitmap(bitmap);
    }


    /**
     * 更新用户信息请求
     */
    private void updateUserInfo() {
        Engineer engineer = new Engineer();
        // The engineer id arrives as a string. Integer.parseInt throws NumberFormatException if it
        // is not a plain integer.
        engineer.id = Integer.parseInt(EweiDeskInfo.getEngineerID());
        engineer.user = new User();
        engineer.user.id = mUserInfo.user.id;
        // The nickname is trimmed before the checks; the signature is not.
        engineer.nickname = mEtNickName.getText().toString().trim();

        if (TextUtils.isEmpty(engineer.nickname)) {
            showToast("昵称不能为空");
            return;
        } else if (engineer.nickname.length() > 16) {
            showToast("昵称最长16个字");
            return;
        } else {
            engineer.user.nickname = engineer.nickname;
        }

        String signature = mEtSignInfo.getText().toString();
        // The signature may be empty; only lengths over 64 are rejected, so 64 chars pass and 65
        // do not.
        if (!TextUtils.isEmpty(signature) && signature.length() > 64) {
            showToast("签名最长64个字");
            return;
        } else {
            engineer.user.signature = signature;
        }

        // This carries the photo set by a successful upload, or the existing one if no upload
        // succeeded.
        engineer.user.photo = mUserInfo.user.photo;

        EngineerService.getInstance().updateEngineerInfo(engineer, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSucceed, boolean cancel) {
                if (isSucceed) {
                    showToast("资料修改成功");
                    // The caller receives RESULT_OK, and an EventBusNotify with type 30023 is
                    // posted on the default EventBus for other subscribers before the screen
                    // closes.
                    setResult(Activity.RESULT_OK);

                    EventBusNotify notify = new EventBusNotify();
                    notify.type = 30023;
                    EventBus.getDefault().post(notify);

                    finish();
                } else {
                    showToast("资料修改失败");
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only once cameraUtils exists, under the key onCreate reads back.
        if (cameraUtils != null) {
            outState.putString("camera_file", cameraUtils.getmCameraFile());
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Restart is bracketed by begin and end calls around super, unlike resume, which only
        // marks its start.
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
