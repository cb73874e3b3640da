/*
 * Shows or edits a boolean custom field as a toggle. updateData sets the toggle from the stored
 * value, and confirm returns "true" or "false" through returnListener.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;

public class CheckDialog extends AbstractCustomFieldDialog {

    public static final String TAG = CheckDialog.class.getSimpleName();

    private ToggleButton tbCheck;

    public CheckDialog(BaseActivity context) {
        super(context);
    }

    private void initDialog(){
        // Only the exact text "false" unchecks. An empty value, "False" or any other text leaves
        // the toggle checked.
        if (TextUtils.isEmpty(customField.value) || !"false".equals(customField.value)) {
            tbCheck.setChecked(true);
        } else {
            tbCheck.setChecked(false);
        }
    }

    @Override
    public void updateData(CustomField customField) {
        // An unchanged id and value leave the toggle as the user set it.
        if(!equalsData(customField)){
            super.updateData(customField);
            initDialog();
        }
    }

    public void setOnlyShow(boolean isOnlyShow) {
        setCancelConfirm(!isOnlyShow);
        this.tbCheck.setEnabled(!isOnlyShow);
    }

    @Override
    protected void initViewHolder(View view) {
        tbCheck = (ToggleButton) view.findViewById(R.id.tb_cf_check);
        this.setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {
                if(returnListener != null){
                    // The result is always one of two lowercase literals, whatever text was
                    // stored.
                    returnListener.returnResult(tbCheck.isChecked() ? "true" : "false");
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_check;
    }
}
