/*
 * Shows a live camera preview on a SurfaceView added at runtime and records one clip through
 * MediaRecorder into a timestamped .mp4 under the video path. The surface callbacks open and
 * release the Camera. startRecording unlocks that same Camera and hands it to the recorder, and
 * releaseRecorder locks it back, so the preview and the recorder take turns with one device. The
 * capture button toggles between start and stop. A finished, non-empty clip is returned as its
 * path and closes the screen, and pausing or losing the surface while recording also stops and
 * delivers.
 */
package com.talvelor.ai.otherui;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.constants.CommonValue;
import com.talvelor.ai.constants.MineValue;
import com.talvelor.ai.utility.EweiFilePathUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.io.File;
import java.util.List;

/**
 * 录制视频
 * Records a video with the camera and the microphone (CameraUtils checks both permissions before
 * starting it) and returns the file path under "code_video". The quality follows the video setting
 * of MineGeneralSetupActivity. Back without recording returns nothing.
 */
public class CameraVideoActivity extends BaseActivity implements View.OnClickListener,
        SurfaceHolder.Callback {

    private static final String TAG = CameraVideoActivity.class.getSimpleName();
    /**
     * Same limit as a video picked from the album (CameraUtils.chooseLocalVideo).
     */
    private static final long MAX_FILE_SIZE = 52428800L;

    private LinearLayout mLLPreview;
    private ImageView mIvCapture;
    private ImageView mIvChangeCamera;
    private ImageView mIvFlash;
    private ImageView mIvRecording;
    private Chronometer mChronometer;
    private SurfaceView mSurfaceView;

    /**
     * Non-null only while the device is open; openCamera and releaseCamera both use this null
     * check to stay idempotent.
     */
    private Camera mCamera;
    /**
     * Non-null only between a startRecording that got past construction and the next
     * releaseRecorder.
     */
    private MediaRecorder mRecorder;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Set only after MediaRecorder.start succeeds and cleared first thing in stopRecording, so a
     * second stop is a no-op.
     */
    private boolean isRecording;
    private boolean isFlashOn;
    /**
     * Output of the latest attempt; stopRecording deletes it when nothing usable was written.
     */
    private File mVideoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_input);
        initControl();
    }

    private void initControl() {
        mLLPreview = (LinearLayout) findViewById(R.id.camera_preview);
        mIvCapture = (ImageView) findViewById(R.id.button_capture);
        mIvChangeCamera = (ImageView) findViewById(R.id.button_ChangeCamera);
        mIvFlash = (ImageView) findViewById(R.id.buttonFlash);
        mIvRecording = (ImageView) findViewById(R.id.chronoRecordingImage);
        mChronometer = (Chronometer) findViewById(R.id.textChrono);

        // The preview surface is created in code, and its holder callback drives opening the
        // camera once the surface exists.
        mSurfaceView = new SurfaceView(this);
        mLLPreview.addView(mSurfaceView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(this);

        mIvCapture.setOnClickListener(this);
        mIvChangeCamera.setOnClickListener(this);
        mIvFlash.setOnClickListener(this);
        // Hides the switch button on single-camera devices; onClick repeats the count check
        // anyway.
        mIvChangeCamera.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
        mIvRecording.setVisibility(View.INVISIBLE);
        mChronometer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_capture:
                // The recorder's prepare/start/stop sequence must not overlap, so one button both
                // starts and stops based on isRecording.
                if (isRecording) {
                    stopRecording(true);
                } else {
                    startRecording();
                }
                break;
            case R.id.button_ChangeCamera:
                if (!isRecording && Camera.getNumberOfCameras() > 1) {
                    // Switching is refused while recording because the recorder holds the unlocked
                    // camera; the old camera is released before the other one is opened.
                    releaseCamera();
                    mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                            ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                    // The newly opened camera starts with torch off, so the flag is reset to
                    // match.
                    isFlashOn = false;
                    openCamera();
                }
                break;
            case R.id.buttonFlash:
                switchFlash();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // setPreviewDisplay needs a live surface, so the camera opens here rather than in
        // onCreate.
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder draws into this surface, so recording must end before it goes away;
        // stopping delivers and finishes the activity.
        if (isRecording) {
            stopRecording(true);
        }
        releaseCamera();
    }

    private void openCamera() {
        // Already open, for example when surfaceCreated follows startRecording having opened it
        // itself.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(mCameraId);
            // Rotates only the on-screen preview; the recorded file gets its own hint in
            // startRecording.
            mCamera.setDisplayOrientation(getCameraRotation());
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-video focus is applied only if the device lists it; otherwise the camera
            // keeps its default mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
            // The flash button exists only for cameras with a torch mode, so it is re-evaluated
            // after every open, including after a switch.
            mIvFlash.setVisibility(hasTorch() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            // Release first so no half-opened camera stays held, then leave the screen since
            // nothing can be recorded.
            releaseCamera();
            showToast("无法打开相机");
            finish();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 预览及录像的旋转角度
     */
    private int getCameraRotation() {
        // Combines the sensor's mounting angle with the current display rotation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Front cameras are mirrored, so the sum is negated; sensor 270 at rotation 0 gives (360 −
        // 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 at rotation 0 gives 90, at rotation 90 gives 0; adding 360 keeps
        // the result non-negative.
        return (info.orientation - degrees + 360) % 360;
    }

    private boolean hasTorch() {
        if (mCamera == null) {
            return false;
        }
        List<String> flashModes = mCamera.getParameters().getSupportedFlashModes();
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    private void switchFlash() {
        // Also covers a closed camera, since hasTorch returns false when mCamera is null.
        if (!hasTorch()) {
            return;
        }
        isFlashOn = !isFlashOn;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(isFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        mIvFlash.setSelected(isFlashOn);
    }

    /**
     * 按“通用设置”里的视频质量选择录制参数，默认普通
     */
    private CamcorderProfile getProfile() {
        // The setting is stored per user under an MD5-derived key; a missing value falls back to
        // LOW.
        String key = Utils.getMD5Name(MineValue.QUALITY_PARAMETER_VIDEO + EweiDeskInfo.getUserId());
        MineValue.QualityParameter quality = EweiDeskInfo.getmSharedPrefs().getObject(key, MineValue.QualityParameter.class);
        if (quality == null) {
            quality = MineValue.QualityParameter.LOW;
        }
        int[] wanted;
        switch (quality) {
            case HIGH:
                wanted = new int[]{CamcorderProfile.QUALITY_1080P, CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_HIGH};
                break;
            case MEDIUM:
                wanted = new int[]{CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_HIGH};
                break;
            default:
                wanted = new int[]{CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_LOW};
                break;
        }
        // Takes the first quality in the wanted list the camera supports, so HIGH on a device
        // without 1080p records 720p.
        for (int q : wanted) {
            if (CamcorderProfile.hasProfile(mCameraId, q)) {
                return CamcorderProfile.get(mCameraId, q);
            }
        }
        // Reached only when no listed quality exists for this camera.
        return CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_LOW);
    }

    private void startRecording() {
        // A camera that failed to open earlier gets one more try; on failure openCamera has
        // already shown a toast and called finish.
        if (mCamera == null) {
            openCamera();
            if (mCamera == null) {
                return;
            }
        }
        mVideoFile = new File(EweiFilePathUtils.getVideoPath(), System.currentTimeMillis() + ".mp4");
        try {
            // The recorder can only use the camera after it is unlocked; releaseRecorder locks it
            // back.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // setProfile comes after both sources and before setOutputFile, the order
            // MediaRecorder accepts.
            mRecorder.setProfile(getProfile());
            mRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mRecorder.setMaxFileSize(MAX_FILE_SIZE);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            // The file is tagged with the preview rotation, negated again for the front camera;
            // front sensor 270 at rotation 0 gives a preview of 90 and a hint of 270.
            mRecorder.setOrientationHint(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - getCameraRotation()) % 360 : getCameraRotation());
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            // The listener ends the clip at the size cap exactly as a tap would, so a full file is
            // still returned.
            mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                        stopRecording(true);
                    }
                }
            });
            // prepare and start may throw on devices that reject the profile or surface; the catch
            // undoes the unlock and leaves isRecording false.
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            releaseRecorder();
            showToast("无法开始录制");
            return;
        }
        // UI state changes only after start succeeded, so a failed start leaves the screen idle.
        isRecording = true;
        mIvCapture.setSelected(true);
        mIvChangeCamera.setEnabled(false);
        mIvRecording.setVisibility(View.VISIBLE);
        mChronometer.setVisibility(View.VISIBLE);
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
    }

    /**
     * 结束录制
     *
     * @param deliver 录制成功时返回视频路径并关闭界面
     */
    private void stopRecording(boolean deliver) {
        // Guards against a second stop, for example onPause after the info listener already
        // stopped.
        if (!isRecording) {
            return;
        }
        // Cleared before the stop call so any re-entry returns early, even if stop throws.
        isRecording = false;
        mChronometer.stop();
        mIvCapture.setSelected(false);
        mIvChangeCamera.setEnabled(true);
        mIvRecording.setVisibility(View.INVISIBLE);
        boolean saved = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no frames to write.
            saved = false;
        }
        releaseRecorder();
        // A failed stop, a missing file or a zero-length file all count as too short, and the file
        // is removed.
        if (!saved || mVideoFile == null || !mVideoFile.exists() || mVideoFile.length() == 0) {
            if (mVideoFile != null) {
                mVideoFile.delete();
            }
            showToast("录制时间太短");
            return;
        }
        // Every call in this class passes true; a saved clip is returned and the screen closes.
        if (deliver) {
            Intent intent = new Intent();
            intent.putExtra(CommonValue.REQUEST_CODE_VIDEO_INFO, mVideoFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void releaseRecorder() {
        // reset before release returns the recorder to idle so release can free it whatever state
        // start left it in.
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        // Gives the camera back to this process after setCamera took it; failures are only logged
        // because the camera is released next anyway.
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    @Override
    protected void onPause() {
        // Stopping here keeps the recorder from running in the background; a usable clip is
        // delivered and the screen finishes.
        if (isRecording) {
            stopRecording(true);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Recorder first, since it relocks the camera, then the camera itself.
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}
