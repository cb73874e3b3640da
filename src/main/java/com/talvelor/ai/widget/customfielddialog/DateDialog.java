/*
 * Shows or edits a date custom field. updateData positions the DateTimePicker on the stored date,
 * or on today. Confirm hands the picker's getDateTime string to returnListener.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.DateTimePicker;
import com.talvelor.ai.utility.DateUtils;

import java.util.Date;

/**
 * 时间
 */
public class DateDialog extends AbstractCustomFieldDialog {

    public static final String TAG = DateDialog.class.getSimpleName();

    private DateTimePicker dtp;

    public DateDialog(BaseActivity context) {
        super(context);
    }

    private void initDialog() {
        // Today's year, month and day are used when the value is empty or matches neither pattern.
        int curYear = DateUtils.getToYear();
        int curMonth = DateUtils.getToMonth();
        int curDate = DateUtils.getToday();

        if (!TextUtils.isEmpty(customField.value)) {
            // The pattern with a time part is tried first; a value holding only a date fails it
            // and is parsed by the date-only pattern. Only year, month and day reach the picker,
            // so any stored time is not used here.
            Date date = DateUtils.stringtoDate(customField.value, "yyyy/MM/dd HH:mm");
            if (date == null) {
                date = DateUtils.stringtoDate(customField.value, "yyyy/MM/dd");
            }
            if (date != null) {
                curYear = DateUtils.getYear(date);
                curMonth = DateUtils.getMonth(date);
                curDate = DateUtils.getDay(date);
            }
        }
        dtp.initDatePicker(getContext(), curYear,curMonth,curDate);
    }

    @Override
    public void updateData(CustomField customField) {
        // The picker is reinitialised only when id or value changed; otherwise it keeps its
        // current selection.
        if(!equalsData(customField)){
            super.updateData(customField);
            initDialog();
        }
    }

    public void setOnlyShow(boolean isOnlyShow) {
        setCancelConfirm(!isOnlyShow);
        // Read-only mode hides confirm and disables the picker.
        dtp.setEnabled(!isOnlyShow);
    }

    @Override
    protected void initViewHolder(View view) {
        dtp = new DateTimePicker(view);
        this.setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {
                String str = dtp.getDateTime();
                if(returnListener != null){
                    returnListener.returnResult(str);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_datetime;
    }
}
