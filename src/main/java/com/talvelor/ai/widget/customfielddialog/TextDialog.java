/*
 * Edits a custom field as a single text entry whose keyboard type and hint follow the field's
 * type. updateData passes the field to the base class, and initDialog configures the input, sets
 * the hint and loads the stored value. For the phone and mobile_phone types the dialog registers
 * itself as the paste callback, so onPaste reduces the text to its digits; every other listed type
 * removes that callback. Confirm hands the entered text to validationResult. initViewHolder must
 * run before updateData or setOnlyShow, since both use etContent.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.widget.PasteEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描    述：文本输入对话框
 */

public class TextDialog extends AbstractCustomFieldDialog implements PasteEditText.IClipCallback {

    public static final String TAG = TextDialog.class.getSimpleName();

    private PasteEditText etContent;

    public TextDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        // Fallback hint for an empty or unlisted type. Each named type below overrides it, and
        // non-empty notes override all of them.
        String hint = "请输入" + customField.title;

        // With an empty type, the input type and paste callback stay as the previous field left
        // them.
        if (!TextUtils.isEmpty(customField.type)) {

            switch (customField.type) {
                case "text":
                    //文本
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                    etContent.removeClipCallback();

                    hint = "请输入文本";
                    break;
                case "number":
                    //数字
                    etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etContent.removeClipCallback();

                    hint = "请输入数字";
                    break;
                case "currency":
                    //货币
                    etContent.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    etContent.removeClipCallback();

                    hint = "请输入浮点数";
                    break;
                case "phone":
                    //电话
                    etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                    // Only the two phone types keep the paste callback, so only their pasted text
                    // is reduced to digits.
                    etContent.addClipCallback(this);

                    hint = "请输入电话号码";
                    break;
                case "mobile_phone":
                    //手机号码
                    etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etContent.addClipCallback(this);

                    hint = "请输入手机号码";
                    break;
                case "email":
                    //邮箱
                    etContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    etContent.removeClipCallback();

                    hint = "请输入Email地址";
                    break;
                case "ip":
                    //ip地址
                    etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                    etContent.removeClipCallback();

                    hint = "请输入IP地址";
                    break;
                case "url":
                    //URL
                    etContent.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                    etContent.removeClipCallback();

                    hint = "请输入URL链接";
                    break;
                default:
                    //默认当做文本
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                    etContent.removeClipCallback();
                    break;
            }
        }

        if (!TextUtils.isEmpty(customField.notes)) {
            etContent.setHint(customField.notes);
        } else {
            etContent.setHint(hint);
        }
        etContent.setText(customField.value);
    }

    @Override
    public void updateData(CustomField customField) {
        // Unchanged data keeps whatever the user has typed so far.
        if (equalsData(customField)) {
            //信息相同不处理数据内容
        } else {
            super.updateData(customField);
            initDialog();
        }
    }

    /**
     * 设置只用于展示信息
     */
    public void setOnlyShow(boolean isOnlyShow) {
        setCancelConfirm(!isOnlyShow);
        etContent.setEnabled(!isOnlyShow);
    }

    /**
     * 初始化方法
     */
    @Override
    protected void initViewHolder(View view) {
        etContent = (PasteEditText) view.findViewById(R.id.et_cf_content);

        setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {

                String result = etContent.getText().toString();
                // The text is passed on as typed, with no trimming here.
                validationResult(result);
            }
        });
    }

    @Override
    public void onPaste() {
        String temp = etContent.getText().toString();
        LogUtils.i(TAG, "onPaste");
        // Each run of digits is found and the runs are joined, so 12-34 56 becomes 123456. Text
        // with no digits becomes empty.
        Pattern p = Pattern.compile("[0-9]\\d*");
        Matcher m = p.matcher(temp);
        String result = "";
        while (m.find()) {
            result += m.group();
        }
        // The whole field is replaced, not just the pasted part.
        etContent.setText(result);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_text;
    }
}
