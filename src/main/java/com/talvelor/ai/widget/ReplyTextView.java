/*
 * Text view that opens a bottom action sheet on long press with one item for copying its text. The
 * sheet is built on first use and reused. Copying converts emoji codes through EmojiUtils before
 * writing to the clipboard, then shows a toast.
 */
package com.talvelor.ai.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.widget.emoji.EmojiUtils;

/**
 * 长按可复制内容的回复文本
 */
public class ReplyTextView extends AppCompatTextView {

    private EmojiUtils emojiUtils;
    private ActionSheetDialog actionSheetDialog;

    public ReplyTextView(Context context) {
        super(context);
        setOnLongClick();
    }

    public ReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClick();
    }

    public ReplyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnLongClick();
    }

    /**
     * Called from every constructor; returning true marks the long press as handled.
     */
    public void setOnLongClick() {
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyActionSheet();
                return true;
            }
        });
    }

    public EmojiUtils getEmojiUtils() {
        // Created on first copy and reused for later ones.
        if (emojiUtils == null) emojiUtils = new EmojiUtils(getContext());
        return emojiUtils;
    }

    /**
     * 显示长按的底部按钮
     */
    public void showCopyActionSheet() {
        // With empty text no sheet is shown.
        if (TextUtils.isEmpty(getText().toString())) return;
        // The copy item reads getText() when tapped, not when the dialog is built, so it copies
        // the current text even if it changed since the first long press.
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(getContext()).builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .addSheetItem("复制内容", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // 复制前转换表情编码
                            clipboardManager.setText(getEmojiUtils().systemCode2emoji(getText().toString()));
                            ToastUtils.showToast("该消息已复制");
                        }
                    });
        }
        actionSheetDialog.show();
    }
}
