/*
 * Lets one registered callback learn when the user pastes through the text context menu; every
 * other menu item passes through unchanged.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasteEditText extends AppCompatEditText {

    private static final String TAG = PasteEditText.class.getSimpleName();

    private IClipCallback clipCallback;

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The superclass performs the paste first, so the callback runs after the text is
        // inserted, and its return value is passed on unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id){
            case android.R.id.paste:
                if(clipCallback!=null)clipCallback.onPaste();
                break;
        }
        return consumed;
    }

    /**
     * 设置回调
     * @param clipCallback 回调监听
     */
    public void addClipCallback(IClipCallback clipCallback){
        // Only one callback is kept; a new one replaces the old.
        this.clipCallback = clipCallback;
    }

    public void removeClipCallback(){
        this.clipCallback = null;
    }

    public interface IClipCallback{
        void onPaste();
    }
}
