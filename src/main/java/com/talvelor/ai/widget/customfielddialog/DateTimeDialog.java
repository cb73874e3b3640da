/*
 * Shows one date-and-time picker for a custom field and reports the picked time back. updateData
 * loads the field through the base class, then seeds the picker from the field's value or from the
 * current moment. Confirming sends dtp.getTime() to returnListener and closes the dialog.
 * initViewHolder must have built dtp before updateData or setOnlyShow run, since both use it.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.DateTimePicker;
import com.talvelor.ai.utility.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DateTimeDialog extends AbstractCustomFieldDialog {
    public final static String TAG = DateTimeDialog.class.getSimpleName();

    private DateTimePicker dtp;

    public DateTimeDialog(BaseActivity context) {
        super(context);

    }

    /**
     * Starts from the current local time and overrides it only when the stored value parses under
     * one of three patterns, tried in turn. A value that matches none of them leaves the picker on
     * the current moment.
     */
    private void initDialog() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and is sent to the picker as 3.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        if (!TextUtils.isEmpty(customField.value)) {
            Date date = DateUtils
                    .stringtoDate(customField.value, "yyyy年MM月dd日 HH:mm:ss");
            if (date == null)
                date = DateUtils.stringtoDate(customField.value,
                        "yyyy-MM-dd HH:mm:ss");
            if (date == null)
                date = DateUtils.stringtoDate(customField.value,
                        "yyyy/MM/dd HH:mm:ss");
            if (date != null) {
                year = DateUtils.getYear(date);
                month = DateUtils.getMonth(date);
                day = DateUtils.getDay(date);
                hour = date.getHours();
                minute = date.getMinutes();
                second = date.getSeconds();
            }
        }
        dtp.initPicker(getContext(), year, month, day, hour, minute,
                second);

    }

    @Override
    public void updateData(CustomField updateField) {
        // When equalsData reports the same field, the picker keeps whatever the user last set
        // instead of being reset.
        if (equalsData(updateField))
            return;
        super.updateData(updateField);
        initDialog();
    }

    public void setOnlyShow(boolean isOnlyShow) {
        setCancelConfirm(!isOnlyShow);
        dtp.setEnabled(!isOnlyShow);
    }

    @Override
    protected void initViewHolder(View view) {
        dtp = new DateTimePicker(view);
        setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {
                String customFieldValue = dtp.getTime();
                if (returnListener != null)
                    returnListener.returnResult(customFieldValue);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_datetime;
    }
}
