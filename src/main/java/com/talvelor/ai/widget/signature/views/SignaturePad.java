/*
 * Turns touch events into ink in an offscreen ARGB bitmap that onDraw only copies to the screen. A
 * stroke keeps its last few points in mPoints. Each new point lets drawSegment draw the curve
 * between the two points before it as a row of round dots. The width at the end of each segment
 * and the smoothed speed carry over to the next segment, so the width changes without steps. The
 * bitmap is made on the first size change, or lazily at 1x1, and content set before sizing waits
 * until then. Listener calls come from setIsEmpty and from the start of each stroke.
 */
package com.talvelor.ai.widget.signature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.talvelor.ai.widget.signature.utils.Bezier;
import com.talvelor.ai.widget.signature.utils.TimedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名板
 * <p>
 * Strokes are drawn into a transparent bitmap as the finger moves. Each stretch between two touch
 * points becomes a cubic Bezier whose control points come from the points before and after it, so
 * the line stays smooth; the pen gets thinner the faster it moves.
 */
public class SignaturePad extends View {

    /**
     * Weight of the previous speed when smoothing the pen speed, so one jumpy point does not
     * change the line width at once.
     */
    private static final float VELOCITY_FILTER_WEIGHT = 0.7f;

    /**
     * A sliding window of at most four points once addPoint trims it; cleared at the start and end
     * of every stroke.
     */
    private final List<TimedPoint> mPoints = new ArrayList<TimedPoint>();
    /**
     * One instance is reused for every segment; drawSegment sets it and then samples it with
     * length and point.
     */
    private final Bezier mBezier = new Bezier();
    private final Paint mPaint = new Paint();
    /**
     * Filtering smooths the bitmap when setSignatureBitmap scales it down.
     */
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Both widths come from dp values; at density 2 they are 4 and 10 px.
     */
    private float mMinWidth;
    private float mMaxWidth;
    /**
     * The width at which the previous segment ended; the next segment starts from it.
     */
    private float mLastWidth;
    private float mLastVelocity;
    private boolean mIsEmpty = true;

    private Bitmap mSignatureBitmap;
    private Canvas mSignatureCanvas;
    // A bitmap set before the view had a size; it is drawn once the size is known.
    private Bitmap mPendingBitmap;

    private OnSignedListener mOnSignedListener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMinWidth = 2 * density;
        mMaxWidth = 5 * density;

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.BLACK);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mOnSignedListener = listener;
    }

    /**
     * Erases every stroke and tells the listener through onClear.
     */
    public void clear() {
        mPoints.clear();
        mLastVelocity = 0;
        // Resets to the middle width, for example 7 px when the limits are 4 and 10.
        mLastWidth = (mMinWidth + mMaxWidth) / 2;
        if (mSignatureBitmap != null) {
            // The bitmap is kept and only erased, so its size stays that of the pad.
            mSignatureBitmap.eraseColor(Color.TRANSPARENT);
        }
        setIsEmpty(true);
        invalidate();
    }

    /**
     * Replaces the pad's content with the given bitmap, centred and shrunk to fit if it is larger
     * than the pad. The pad first clears (onClear) and then counts as signed (onSigned).
     */
    public void setSignatureBitmap(Bitmap signature) {
        if (signature == null) {
            return;
        }
        // Before the first layout the size is zero; the bitmap is kept and applied from
        // onSizeChanged.
        if (getWidth() == 0 || getHeight() == 0) {
            mPendingBitmap = signature;
            return;
        }
        // clear fires onClear before setIsEmpty(false) below fires onSigned.
        clear();
        ensureSignatureBitmap();
        // Example: a 400x200 pad and an 800x200 signature give a scale of 0.5. The image is drawn
        // at 400x100 and shifted 50 px down to centre it. The cap at 1 means a small image is
        // never enlarged.
        float scale = Math.min(1f, Math.min((float) getWidth() / signature.getWidth(),
                (float) getHeight() / signature.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - signature.getWidth() * scale) / 2,
                (getHeight() - signature.getHeight() * scale) / 2);
        mSignatureCanvas.drawBitmap(signature, matrix, mBitmapPaint);
        setIsEmpty(false);
        invalidate();
    }

    /**
     * The signature on a white background, the size of the pad (for saving as JPEG).
     */
    public Bitmap getSignatureBitmap() {
        Bitmap signature = getTransparentSignatureBitmap(false);
        // The result is a new bitmap, so later strokes do not change what was returned.
        Bitmap result = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signature, 0, 0, mBitmapPaint);
        return result;
    }

    /**
     * The strokes on a transparent background. With trimBlankSpace the bitmap is cut down to the
     * smallest rectangle holding every drawn pixel; an empty pad is returned whole.
     */
    public Bitmap getTransparentSignatureBitmap(boolean trimBlankSpace) {
        // Called before any size change, this yields a 1x1 bitmap.
        ensureSignatureBitmap();
        if (!trimBlankSpace) {
            // Returns the pad's own bitmap, which later strokes keep drawing into.
            return mSignatureBitmap;
        }
        int width = mSignatureBitmap.getWidth();
        int height = mSignatureBitmap.getHeight();
        int[] pixels = new int[width * height];
        mSignatureBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // The bounds start past the far edges so the first inked pixel sets all four.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                // Any pixel with non-zero alpha counts, including faint anti-aliased edges.
                if (Color.alpha(pixels[row + x]) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // right is still -1 only when no pixel had any alpha.
        if (right < 0) {
            return mSignatureBitmap;
        }
        // The bounds are inclusive, so ink at columns 10 to 12 gives a width of 3.
        return Bitmap.createBitmap(mSignatureBitmap, left, top, right - left + 1, bottom - top + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // Keeps what was drawn so far when the pad is resized.
        Bitmap old = mSignatureBitmap;
        // The earlier content is copied unscaled at the top-left corner, so a smaller pad crops
        // it.
        mSignatureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mSignatureCanvas = new Canvas(mSignatureBitmap);
        if (old != null) {
            mSignatureCanvas.drawBitmap(old, 0, 0, mBitmapPaint);
        }
        // The pending bitmap is cleared before the call, and setSignatureBitmap sees a nonzero
        // size now, so it is drawn once and not stored again.
        if (mPendingBitmap != null) {
            Bitmap pending = mPendingBitmap;
            mPendingBitmap = null;
            setSignatureBitmap(pending);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, mBitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled pad does not consume touches, so they pass to views beneath it.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // The action is not masked, so secondary-pointer events fall to default and are not
        // consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // A scrolling parent must not take the stroke away.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A touch before the first size change still gets a 1x1 canvas to draw into.
                ensureSignatureBitmap();
                mPoints.clear();
                // Speed and width are reset, so each stroke starts at the middle width whatever
                // the previous one ended with.
                mLastVelocity = 0;
                mLastWidth = (mMinWidth + mMaxWidth) / 2;
                mPoints.add(new TimedPoint().set(x, y));
                if (mOnSignedListener != null) {
                    mOnSignedListener.onStartSigning();
                }
                // A tap leaves a dot.
                drawDot(x, y, mLastWidth);
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // addPoint may drop the lifting point if it lies within a pixel of the last one.
                addPoint(x, y);
                // The last stretch has no point after it, so its end point stands in for one.
                int size = mPoints.size();
                if (size >= 2) {
                    TimedPoint last = mPoints.get(size - 1);
                    TimedPoint beforeLast = mPoints.get(size - 2);
                    // With only two points, the earlier point also serves as its own outer
                    // neighbour.
                    TimedPoint first = size >= 3 ? mPoints.get(size - 3) : beforeLast;
                    drawSegment(first, beforeLast, last, last);
                }
                mPoints.clear();
                // Every finished stroke, a single tap included, marks the pad signed and fires
                // onSigned.
                setIsEmpty(false);
                break;
            default:
                return false;
        }
        // The screen is refreshed because onDraw only copies the bitmap.
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        int size = mPoints.size();
        if (size > 0) {
            TimedPoint last = mPoints.get(size - 1);
            // Points closer than a pixel add nothing to the line.
            if (Math.abs(last.x - x) < 1 && Math.abs(last.y - y) < 1) {
                return;
            }
        }
        mPoints.add(new TimedPoint().set(x, y));
        size = mPoints.size();
        if (size >= 3) {
            // The new point is the one after the stretch between the two points before it.
            TimedPoint p1 = mPoints.get(size - 3);
            TimedPoint p2 = mPoints.get(size - 2);
            // With exactly three points the stretch has no earlier neighbour, so its start point
            // serves as one.
            TimedPoint p0 = size >= 4 ? mPoints.get(size - 4) : p1;
            drawSegment(p0, p1, p2, mPoints.get(size - 1));
        }
        // Only the last four points are needed for the next stretch.
        while (mPoints.size() > 4) {
            mPoints.remove(0);
        }
    }

    /**
     * Draws the stretch from p1 to p2; p0 and p3 (the neighbours) shape the curve.
     */
    private void drawSegment(TimedPoint p0, TimedPoint p1, TimedPoint p2, TimedPoint p3) {
        TimedPoint c1 = new TimedPoint();
        // Each control point lies one sixth of the neighbours' span from its end point. Example:
        // p0 at x 0, p1 at x 6 and p2 at x 12 put c1 at x 8.
        c1.x = p1.x + (p2.x - p0.x) / 6;
        c1.y = p1.y + (p2.y - p0.y) / 6;
        TimedPoint c2 = new TimedPoint();
        c2.x = p2.x - (p3.x - p1.x) / 6;
        c2.y = p2.y - (p3.y - p1.y) / 6;
        mBezier.set(p1, c1, c2, p2);

        float velocity = p2.velocityFrom(p1);
        // Example: a previous speed of 1.0 and a new one of 2.0 give 0.7 + 0.6 = 1.3.
        velocity = VELOCITY_FILTER_WEIGHT * mLastVelocity + (1 - VELOCITY_FILTER_WEIGHT) * velocity;
        // Example: with a maximum of 10 px, speed 1.3 gives about 4.35 px and speed 0 gives the
        // full 10. The minimum is the floor for fast strokes.
        float newWidth = Math.max(mMaxWidth / (velocity + 1), mMinWidth);

        float startWidth = mLastWidth;
        float widthDelta = newWidth - startWidth;
        // One dot per unit of curve length, and at least one, so short segments still leave ink.
        int steps = (int) Math.ceil(mBezier.length());
        if (steps < 1) {
            steps = 1;
        }
        // The loop includes both ends, and the width moves linearly from the previous segment's
        // width to the new one.
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            float x = (float) mBezier.point(t, p1.x, c1.x, c2.x, p2.x);
            float y = (float) mBezier.point(t, p1.y, c1.y, c2.y, p2.y);
            drawDot(x, y, startWidth + widthDelta * t);
        }
        mLastVelocity = velocity;
        mLastWidth = newWidth;
    }

    private void drawDot(float x, float y, float width) {
        // Nothing is drawn until a bitmap and canvas exist.
        if (mSignatureCanvas == null) {
            return;
        }
        // With a round cap, each point becomes a disc whose diameter is the width.
        mPaint.setStrokeWidth(width);
        mSignatureCanvas.drawPoint(x, y, mPaint);
    }

    private void ensureSignatureBitmap() {
        if (mSignatureBitmap == null) {
            // Each side is at least 1 because a bitmap cannot have a zero side.
            mSignatureBitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            mSignatureCanvas = new Canvas(mSignatureBitmap);
        }
    }

    /**
     * The listener is called on every call, even when the state does not change.
     */
    private void setIsEmpty(boolean isEmpty) {
        mIsEmpty = isEmpty;
        if (mOnSignedListener == null) {
            return;
        }
        if (mIsEmpty) {
            mOnSignedListener.onClear();
        } else {
            mOnSignedListener.onSigned();
        }
    }

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }
}
