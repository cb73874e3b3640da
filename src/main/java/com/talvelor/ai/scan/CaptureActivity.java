/*
 * Scans a QR code or bar code and returns its text to the caller as the result of this activity.
 * Camera preview frames are taken one at a time. Each frame goes to a background decode thread. If
 * that decode fails, the next one-shot frame is requested, so at most one frame is decoded at a
 * time. An album image is downsampled and decoded on its own thread, which shares the same reader
 * under a lock. The first text found from either path is sent through setResult with finish, and
 * isDone then stops frames and focusing. onResume creates the decode thread before the camera
 * opens, and onPause closes the camera before that thread quits.
 */
package com.talvelor.ai.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.utility.LogUtils;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫
 * Decodes QR codes (and the common bar codes) from the camera preview, or from an image picked
 * from the album, and returns the text under "scanInfo". The callers check the camera permission
 * before starting it.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();
    private static final int REQUEST_ALBUM = 1;
    /**
     * Delay in milliseconds between autofocus requests. These requests are only scheduled when
     * continuous-picture focus is unsupported but FOCUS_MODE_AUTO is supported.
     */
    private static final long AUTO_FOCUS_INTERVAL = 2000L;

    private SurfaceView mSurfaceView;
    private ImageView mIvScanLine;
    private TextView mTvCropMsg;

    private Camera mCamera;
    private boolean isTorchOn;
    /**
     * The main thread sets this flag when it hands off a frame, and the decode thread clears it,
     * so it is volatile for cross-thread visibility.
     */
    private volatile boolean isDecoding;
    /**
     * Becomes true once a result is being delivered. From then on frames are dropped, autofocus
     * stops reposting and requestFrame stops arming callbacks.
     */
    private volatile boolean isDone;

    private HandlerThread mDecodeThread;
    /**
     * Created in onResume and set to null in onPause. A null handler makes the preview callback
     * drop the frame.
     */
    private Handler mDecodeHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The camera decode thread and the album thread both use this reader, so decode locks on it.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    private final Runnable mAutoFocusTask = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null && !isDone) {
                try {
                    mCamera.autoFocus(null);
                } catch (RuntimeException e) {
                    LogUtils.e(TAG, e.toString());
                }
                // Reposts itself even when autoFocus threw. It stops only when the camera is
                // closed, the scan is done, or onPause removes it.
                mMainHandler.postDelayed(this, AUTO_FOCUS_INTERVAL);
            }
        }
    };

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            // Drops the frame while a decode is running, after a result, or after onPause has
            // cleared the decode handler.
            if (isDone || isDecoding || data == null || mDecodeHandler == null) {
                return;
            }
            Camera.Size size;
            try {
                size = camera.getParameters().getPreviewSize();
            } catch (RuntimeException e) {
                return;
            }
            final int width = size.width;
            final int height = size.height;
            // Set before posting so that a later callback is dropped until this decode finishes.
            isDecoding = true;
            mDecodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    String text = null;
                    // PlanarYUVLuminanceSource reads the first width*height bytes as luminance.
                    // For example, a 1280x720 preview needs at least 921600 bytes, and a shorter
                    // buffer is skipped as a failed decode.
                    if (data.length >= width * height) {
                        // Uses the whole frame as the crop (origin 0,0, full size) with no
                        // horizontal mirroring.
                        text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
                    }
                    // Cleared before delivering or re-arming, so the next requested frame is not
                    // dropped by the check above.
                    isDecoding = false;
                    if (text != null) {
                        deliver(text);
                    } else {
                        requestFrame();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats means the reader tries fewer decoders on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Set once here; decodeWithState keeps these hints across every later decode.
        mReader.setHints(hints);

        initControl();
    }

    private void initControl() {
        mSurfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        mIvScanLine = (ImageView) findViewById(R.id.capture_scan_line);
        mTvCropMsg = (TextView) findViewById(R.id.capture_crop_msg);
        mTvCropMsg.setText("将二维码放入框内，即可自动扫描");

        findViewById(R.id.ll_capture_crop_back).setOnClickListener(this);
        findViewById(R.id.ll_capture_crop_lightning).setOnClickListener(this);
        findViewById(R.id.ll_capture_crop_album).setOnClickListener(this);

        // Moves the scan line from the top of its parent down to 90% of the parent's height. It
        // restarts every 3 seconds and never reverses.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        mIvScanLine.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is made on every resume because onPause quits the previous one, and a quit
        // looper cannot be restarted.
        mDecodeThread = new HandlerThread("capture_decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        SurfaceHolder holder = mSurfaceView.getHolder();
        // If the surface is not ready yet, surfaceCreated opens the camera later through this
        // callback.
        holder.addCallback(this);
        // A surface kept from before the pause gets no new surfaceCreated call.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            openCamera(holder);
        }
    }

    @Override
    protected void onPause() {
        // Stops autofocus before closing the camera so the task does not touch a released camera.
        mMainHandler.removeCallbacks(mAutoFocusTask);
        closeCamera();
        mSurfaceView.getHolder().removeCallback(this);
        if (mDecodeThread != null) {
            // Quitting the looper discards any queued decode. A decode that is already running
            // still finishes, and its requestFrame then finds mCamera null and does nothing.
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // onResume and surfaceCreated can both reach here for the same surface, so a second call
        // returns early.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() returns the first back-facing camera, or null when the device has
            // none.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            mCamera.setDisplayOrientation(getCameraRotation());
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Prefers continuous-picture focus. Without it, the periodic autofocus task below runs
            // instead, and only if FOCUS_MODE_AUTO is supported.
            boolean continuous = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            if (continuous) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // The preview display must be attached before startPreview.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            if (!continuous && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                mMainHandler.postDelayed(mAutoFocusTask, AUTO_FOCUS_INTERVAL);
            }
            // Arms the first one-shot frame; each failed decode re-arms the next one.
            requestFrame();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            // Any failure, including a missing permission, releases a partly opened camera so a
            // later open can retry.
            closeCamera();
            showToast("无法打开相机，请检查相机权限");
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // Detaches the frame callback before stopping the preview and releasing the camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            // Releasing the camera drops its flash settings, so the flag is reset to let the next
            // switchTorch turn the torch on.
            isTorchOn = false;
        }
    }

    /**
     * 请求下一帧预览数据
     */
    private void requestFrame() {
        // Runs on the main thread, which owns the camera. mCamera and isDone are checked when the
        // post runs, because onPause may have closed the camera after this was posted.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null && !isDone) {
                    // A one-shot callback delivers a single frame, so frames are pulled only after
                    // the previous decode has finished.
                    mCamera.setOneShotPreviewCallback(mPreviewCallback);
                }
            }
        });
    }

    private int getCameraRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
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
        // This works out the display orientation for the back camera from the sensor angle and the
        // screen rotation. For example, with orientation 90 and ROTATION_0 the result is 90, and
        // with ROTATION_90 it is (90-90+360)%360=0. Adding 360 keeps the result non-negative, so
        // orientation 0 with ROTATION_270 gives 90.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 识别，先用局部二值化，失败再用全局二值化
     */
    private String decode(LuminanceSource source) {
        // The camera decode thread and the album thread may both call this at the same moment, and
        // the reader keeps state between calls.
        synchronized (mReader) {
            try {
                Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                return result.getText();
            } catch (ReaderException e) {
                // Not found here; the whole-image binarizer below is tried as well.
            } finally {
                // Resets in finally after every attempt, whether it succeeded or failed, so no
                // state carries over to the next attempt or the next frame.
                mReader.reset();
            }
            try {
                Result result = mReader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (ReaderException e) {
                // Null means neither binarizer found a code. The camera path then requests another
                // frame, and the album path shows a toast.
                return null;
            } finally {
                mReader.reset();
            }
        }
    }

    private void deliver(final String text) {
        // Only the first non-empty text is sent; later results and empty strings are ignored.
        if (isDone || TextUtils.isEmpty(text)) {
            return;
        }
        isDone = true;
        // setResult and finish are called on the main thread because the decode thread may be the
        // caller.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("scanInfo", text);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_capture_crop_back:
                finish();
                break;
            case R.id.ll_capture_crop_lightning:
                switchTorch();
                break;
            case R.id.ll_capture_crop_album:
                // Asks for any openable image so that the returned Uri can be read with
                // openInputStream in loadBitmap.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    // When no app can handle the pick request, the exception is caught and the
                    // user gets a toast.
                    startActivityForResult(intent, REQUEST_ALBUM);
                } catch (Exception e) {
                    showToast("未找到相册");
                }
                break;
        }
    }

    private void switchTorch() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            showToast("当前设备不支持闪光灯");
            return;
        }
        // The flag is flipped before it is applied, so it always matches the mode last sent to the
        // camera.
        isTorchOn = !isTorchOn;
        parameters.setFlashMode(isTorchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        // The button's selected state follows the torch.
        findViewById(R.id.ll_capture_crop_lightning).setSelected(isTorchOn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored, and the camera scan keeps
        // running.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeImage(data.getData());
        }
    }

    /**
     * 识别相册中的图片
     */
    private void decodeImage(final Uri uri) {
        showLoadingDialog(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Bitmap bitmap = loadBitmap(uri);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // loadBitmap keeps both sides at 1024 or less, so this array holds at most
                    // 1024*1024 ints.
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // Only the ARGB array is needed after the copy, so the bitmap memory is freed
                    // before decoding starts.
                    bitmap.recycle();
                    text = decode(new RGBLuminanceSource(width, height, pixels));
                }
                final String result = text;
                // Back on the main thread, the loading dialog is hidden and then either the toast
                // or deliver runs.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (result == null) {
                            showToast("未识别到二维码");
                        } else {
                            deliver(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 读取图片，长边缩到1024像素以内
     */
    private Bitmap loadBitmap(Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass has used up this stream, so it is closed and a new one is opened for
            // the real decode.
            in.close();
            int sample = 1;
            // Doubles the sample until the long side divided by it is at most 1024. For example,
            // 4000x3000 gives 4000, then 2000, then 1000, so sample is 4 and the image is about
            // 1000x750. If the bounds pass fails, outWidth is -1 and sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            // Returns null when the image cannot be decoded, and decodeImage checks for that.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } finally {
            // Closes the second stream, or the first one if an exception came before its explicit
            // close.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        }
    }
}
