/*
 * Keeps the right compound drawable in step with focus and text. updateClearIcon puts the clear
 * icon into the right slot or empties it, and it runs on creation, on focus change and on every
 * text change. onTouchEvent treats a press that both starts and ends over the icon as a clear
 * action, and tracks that press in mClearTouched across the gesture.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.talvelor.ai.R;

/**
 * 带清除按钮的输入框
 * <p>
 * While the field has focus and holds text, a clear icon shows at its right end; tapping the icon
 * empties the field. A right drawable set in the layout is used as the icon, else a default one.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private boolean mClearTouched;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot of getCompoundDrawables; the left, top and bottom drawables
        // are never replaced.
        mClearDrawable = drawables[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_black_24);
        }
        if (mClearDrawable != null) {
            // setCompoundDrawables uses the bounds already on the drawable, so they must be set
            // here or the icon draws with zero size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the super constructor, before init has set the icon.
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearIconVisible()) {
            // The hit area is the icon's width just inside the right padding, over the full height
            // of the view.
            boolean inIcon = event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()
                    && event.getX() <= getWidth() - getPaddingRight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recorded on DOWN, so a press that starts in the text and ends on the icon
                    // does not clear the field.
                    mClearTouched = inIcon;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mClearTouched && inIcon) {
                        mClearTouched = false;
                        // setText triggers onTextChanged, which hides the icon because the text is
                        // now empty.
                        setText("");
                        return true;
                    }
                    mClearTouched = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mClearTouched = false;
                    break;
                default:
                    break;
            }
            if (mClearTouched) {
                // The touch on the icon is kept from moving the cursor or opening the text menu.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconVisible() {
        // Visibility is read from the drawable slot itself, so the touch logic follows whatever
        // updateClearIcon last set.
        return mClearDrawable != null && getCompoundDrawables()[2] == mClearDrawable;
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        // Example: a focused field holding "ab" shows the icon; losing focus or deleting both
        // letters removes it.
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : null;
        // The drawables are replaced only on a real change, which avoids a relayout on every
        // keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
