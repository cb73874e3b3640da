/*
 * An EditText that turns emoji codes in any text set on it into inline images. setText sends
 * non-empty text through replace. replace finds each code made of a backslash and ue, then looks
 * up a drawable of the same name without the backslash in the app package. It then lays an
 * ImageSpan over the code's characters.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框，将表情代码替换为图片显示
 */
public class EmoticonsEditText extends EditText {

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmoticonsEditText(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips the regex and is set unchanged.
        if (!TextUtils.isEmpty(text))
            super.setText(replace(text.toString()), type);
        else
            super.setText(text, type);
    }

    /**
     * 将表情替换成本地资源文件
     */
    private CharSequence replace(String name) {
        try {
            SpannableString spStr = new SpannableString(name);
            // Matches a literal backslash followed by ue and three letters or digits, in any case.
            // For a backslash followed by ue0ab, the drawable name becomes ue0ab.
            Pattern pattern = Pattern.compile("\\\\ue[a-z0-9]{3}", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(spStr);
            String groupStr;
            String param;
            BitmapFactory.Options options;
            Bitmap bitmap;
            ImageSpan imageSpan;
            int start, end;
            int fromIndex = 0;
            while (matcher.find()) {
                groupStr = matcher.group();
                // Drops the leading backslash to get the resource name.
                param = groupStr.substring(1);
                options = new BitmapFactory.Options();
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(
                        getContext().getResources(),
                        getContext().getResources().getIdentifier(param, "drawable", getContext().getPackageName()),
                        options);
                imageSpan = new ImageSpan(getContext(), bitmap);
                // spStr and name hold the same text, so indexOf from fromIndex finds this match's
                // start. fromIndex then moves to the match's last character, so the next search
                // skips the characters already spanned.
                start = name.indexOf(groupStr, fromIndex);
                end = start + groupStr.length();
                if (start >= 0) {
                    // The span covers the whole code, so the image replaces all its characters on
                    // screen while the underlying text still holds the code.
                    spStr.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                fromIndex = end - 1;
            }
            return spStr;
        } catch (Exception e) {
            return name;
        }
    }
}
