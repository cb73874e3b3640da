/*
 * Draws one bitmap through a single Matrix that holds both zoom and pan. resetMatrix computes the
 * fitted base scale from the view and bitmap sizes and runs again whenever the image, scale type
 * or view size changes. zoomBy and the drag handler post further scales and translations onto the
 * same matrix, and each ends with fixTranslation to pull the image back into place. Zoom is kept
 * between the base scale and the zoom limit, and the pinch detector takes priority over tap and
 * drag gestures.
 */
package com.talvelor.ai.widget.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.talvelor.ai.utility.PicUtil;

/**
 * 图片预览控件
 * <p>
 * Shows an image file fitted by its {@link IntensifyImage.ScaleType}. Pinch zooms, a drag moves a
 * zoomed image and a double tap switches between the fitted size and twice that. Large files are
 * decoded at a reduced size so they fit in memory.
 */
public class IntensifyImageView extends View implements IntensifyImage {

    // A longest side above this is decoded at a smaller sample size.
    private static final int MAX_DECODE_SIZE = 4096;
    // An image at least this many times taller (relative to its width) than the view is "long".
    private static final float LONG_IMAGE_RATIO = 2.5f;
    /**
     * Pinch and double tap stop at four times the fitted scale, or at 2 if that is larger.
     */
    private static final float MAX_ZOOM = 4f;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * This is a scratch array for reading the matrix, so getCurrentScale does not allocate.
     */
    private final float[] mValues = new float[9];

    private Bitmap mBitmap;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    /**
     * This holds the fitted scale from resetMatrix. Zoom never goes below it, and a scale above
     * 1.01 times it counts as zoomed.
     */
    private float mBaseScale = 1f;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mBitmap == null) {
                    return false;
                }
                // distanceX and distanceY are the finger's movement reversed, hence the minus
                // signs.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixTranslation();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mBitmap == null) {
                    return false;
                }
                float scale = getCurrentScale();
                // The 1% margin keeps float error from counting as zoom: a zoomed image goes back
                // to the fit, and a fitted one doubles around the tap point.
                if (scale > mBaseScale * 1.01f) {
                    resetMatrix();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /**
     * Shows the image file at path; an unreadable file leaves the view empty.
     */
    @Override
    public void setImage(String path) {
        mBitmap = TextUtils.isEmpty(path) ? null : decode(path);
        // A new image always starts at its fitted position.
        resetMatrix();
        invalidate();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null || scaleType == mScaleType) {
            return;
        }
        mScaleType = scaleType;
        resetMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize drops any zoom and fits the image again.
        resetMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        // A zoomed image keeps the gesture from a pager around it.
        ViewParent parent = getParent();
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // This is decided only at the start of each gesture. At the fitted size the parent may
            // still intercept, so a swipe can change pages.
            parent.requestDisallowInterceptTouchEvent(getCurrentScale() > mBaseScale * 1.01f);
        }
        mScaleDetector.onTouchEvent(event);
        // While a pinch is running the gesture detector gets no events, so two fingers are not
        // also read as a drag or a tap.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float current = getCurrentScale();
        float maxScale = Math.max(mBaseScale * MAX_ZOOM, 2f);
        // Example: base 0.5, current 1.8 and factor 2 would give 3.6, which is capped at max(2, 2)
        // = 2. The real factor is then 2 / 1.8, which lands exactly on the capped scale.
        float target = Math.max(mBaseScale, Math.min(current * factor, maxScale));
        float real = target / current;
        mMatrix.postScale(real, real, focusX, focusY);
        fixTranslation();
        invalidate();
    }

    private float getCurrentScale() {
        mMatrix.getValues(mValues);
        // Only the x scale is read; every scale posted here is uniform, so y has the same value.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Keeps the image on screen: a side smaller than the view is centred, a larger side may not
     * leave a gap at either edge.
     */
    private void fixTranslation() {
        if (mBitmap == null) {
            return;
        }
        mRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(mRect);
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        int height = getHeight();
        // Example: in a 1080px-wide view, an image 800px wide at left 0 gets dx = 140, and one
        // 2000px wide with left 50 gets dx = -50.
        if (mRect.width() <= width) {
            dx = (width - mRect.width()) / 2 - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < width) {
            dx = width - mRect.right;
        }
        if (mRect.height() <= height) {
            dy = (height - mRect.height()) / 2 - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < height) {
            dy = height - mRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    private void resetMatrix() {
        mMatrix.reset();
        int width = getWidth();
        int height = getHeight();
        if (mBitmap == null || width == 0 || height == 0) {
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float fitWidth = width / bw;
        float scale = Math.min(fitWidth, height / bh);
        // The bitmap's height-to-width ratio is compared with the view's. A 1000 x 6000 bitmap
        // (ratio 6) in a 1080 x 1920 view (ratio about 1.78) is long, since 6 >= 2.5 x 1.78 =
        // 4.44.
        boolean isLong = (bh / bw) >= LONG_IMAGE_RATIO * ((float) height / width);
        if (mScaleType == ScaleType.FIT_AUTO && isLong) {
            // A long image fills the width and starts at its top.
            mBaseScale = fitWidth;
            // No translation is posted, so the image starts at the top-left with its width exactly
            // filling the view.
            mMatrix.postScale(fitWidth, fitWidth);
        } else {
            mBaseScale = scale;
            mMatrix.postScale(scale, scale);
            // Example: a 1000 x 1000 bitmap in a 1080 x 1920 view gets scale 1.08 and a vertical
            // offset of (1920 - 1080) / 2 = 420.
            mMatrix.postTranslate((width - bw * scale) / 2, (height - bh * scale) / 2);
        }
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Example: a 10000px side needs sample size 4 (10000 / 4 = 2500), because 2 gives 5000,
        // which is still over 4096.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The bitmap is rotated by the degrees PicUtil.getExifDegree reports for the file, and
        // createBitmap makes the rotated bitmap as a new one.
        int degrees = PicUtil.getExifDegree(path);
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }
        return bitmap;
    }

}
