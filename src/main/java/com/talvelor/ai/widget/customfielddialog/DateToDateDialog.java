/*
 * Lets the user pick a start date and an end date for a custom field and returns them as one
 * string. The stored value is split on a dash into two parts, and each part is parsed into its own
 * picker; anything else puts both pickers on today. On confirm the two picker values are joined
 * with a dash and returned only when DateUtils.compareDate accepts the pair. Otherwise a toast is
 * shown and the dialog stays open.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.DateTimePicker;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.ToastUtils;

import java.util.Date;

public class DateToDateDialog  extends AbstractCustomFieldDialog {
    public final static String TAG = DateToDateDialog.class.getSimpleName();

    private DateTimePicker dtpBegin, dtpEnd;

    public DateToDateDialog(BaseActivity context) {
        super(context);

    }

    private void initDialog() {
        int year = DateUtils.getToYear();
        int month = DateUtils.getToMonth();
        int day = DateUtils.getToday();
        if (TextUtils.isEmpty(customField.value)) {
            dtpBegin.initDatePicker(getContext(), year, month, day);
            dtpEnd.initDatePicker(getContext(), year, month, day);
        } else {
            // Exactly two parts are required. A value whose dates themselves use dashes, such as
            // yyyy-MM-dd-yyyy-MM-dd, splits into six parts and falls to the today branch.
            String [] sub = customField.value.split("-");
            if (sub.length == 2) {
                initDatePicker(dtpBegin, sub[0]);
                initDatePicker(dtpEnd, sub[1]);
            }else {
                dtpBegin.initDatePicker(getContext(), year, month, day);
                dtpEnd.initDatePicker(getContext(), year, month, day);
            }
        }
    }

    /**
     * Fills one picker with the date part only: a time in yyyy/MM/dd HH:mm is parsed but dropped,
     * and an empty or unparsable part gives today.
     */
    private void initDatePicker(DateTimePicker mPicker, String value){
        int year = DateUtils.getToYear();
        int month = DateUtils.getToMonth();
        int day = DateUtils.getToday();
        if (!TextUtils.isEmpty(value)) {
            Date date = DateUtils
                    .stringtoDate(value, "yyyy/MM/dd HH:mm");
            if (date == null)
                date = DateUtils.stringtoDate(value, "yyyy/MM/dd");
            if (date != null) {
                year = DateUtils.getYear(date);
                month = DateUtils.getMonth(date);
                day = DateUtils.getDay(date);
            }
        }
        mPicker.initDatePicker(getContext(), year, month, day);
    }

    @Override
    public void updateData(CustomField updateField) {
        // Skipping reinitialisation for an unchanged field keeps any dates the user already
        // picked.
        if (equalsData(updateField))
            return;
        super.updateData(updateField);
        initDialog();
    }

    public void setOnlyShow(boolean isOnlyShow) {
        setCancelConfirm(!isOnlyShow);
        dtpBegin.setEnabled(!isOnlyShow);
        dtpEnd.setEnabled(!isOnlyShow);
    }

    @Override
    protected void initViewHolder(View view) {
        View tvData1 = view.findViewById(R.id.tv_cf_data1);
        View tvData2 = view.findViewById(R.id.tv_cf_data2);
        dtpBegin = new DateTimePicker(tvData1);
        dtpEnd = new DateTimePicker(tvData2);

        setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {
                // Only returnListener receives the result here; this dialog does not call
                // valueListener.
                String dateTime = dtpBegin.getDateTime() + "-" + dtpEnd.getDateTime();
                if (DateUtils.compareDate(dtpBegin.getDateTime(), dtpEnd.getDateTime())) {
                    if (returnListener != null)
                        returnListener.returnResult(dateTime);
                    dismiss();
                }else {
                    ToastUtils.showToast("结束时间不能在开始时间之前");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_datetodate;
    }
}
