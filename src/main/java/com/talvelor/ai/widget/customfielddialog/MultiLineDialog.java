/*
 * Edits a multi-line text custom field. updateData fills the EditText from the field, and
 * confirming passes the typed text to the base class's validationResult.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;

public class MultiLineDialog extends AbstractCustomFieldDialog {
    public final static String TAG = MultiLineDialog.class.getSimpleName();

    private EditText etContent;

    public MultiLineDialog(BaseActivity context) {
        super(context);

    }

    /**
     * When the same instance is reused, as DialogManage does, a field with empty notes keeps the
     * hint set for an earlier field, since setHint is called only for non-empty notes.
     */
    private void initDialog() {
        etContent.setText(customField.value);
        if (!TextUtils.isEmpty(customField.notes))
            etContent.setHint(customField.notes);
    }

    @Override
    public void updateData(CustomField updateField) {
        if (equalsData(updateField))
            return;
        super.updateData(updateField);
        initDialog();
    }

    public void setOnlyShow(boolean isOnlyShow) {
        setCancelConfirm(!isOnlyShow);
        // Disabling the EditText keeps the text visible while blocking edits in show-only mode.
        etContent.setEnabled(!isOnlyShow);
    }

    @Override
    protected void initViewHolder(View view) {
        etContent = view.findViewById(R.id.et_cf_content);
        setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {
                String content = etContent.getText().toString();
                validationResult(content);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_multiline;
    }
}
