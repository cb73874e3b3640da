/*
 * Lets the user pick a begin date and an end date for a custom field, and returns the two joined
 * with a hyphen. updateData passes the field to the base class. initDialog then seeds both
 * pickers: from today when the stored value is empty, otherwise from the two halves of the stored
 * value split on the hyphen. Confirm closes the dialog only when DateUtils.compareDate accepts the
 * pair, and only returnListener is called. initViewHolder must run first because it creates both
 * pickers.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.ReportDateTimePicker;
import com.talvelor.ai.utility.ToastUtils;

import java.util.Date;

/**
 * 描    述：时间范围对话框
 */

public class ReportDateToDateDialog extends AbstractCustomFieldDialog {

    public static final String TAG = ReportDateToDateDialog.class.getSimpleName();

    private ReportDateTimePicker dtpBegin;
    private ReportDateTimePicker dtpEnd;

    public ReportDateToDateDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        int year = DateUtils.getToYear();
        int month = DateUtils.getToMonth();
        int day = DateUtils.getToday();

        if (TextUtils.isEmpty(customField.value)) {
            dtpBegin.initPicker(getContext(), year, month, day);
            dtpEnd.initPicker(getContext(), year, month, day);
        } else {
            // Element 0 seeds the begin picker and element 1 the end picker. The parse formats use
            // slashes, so the hyphen only separates the two dates.
            String[] arr = customField.value.split("-");

            initDatePicker(dtpBegin, arr[0]);
            initDatePicker(dtpEnd, arr[1]);
        }
    }

    private void initDatePicker(ReportDateTimePicker dtp, String date) {
        int year = DateUtils.getToYear();
        int month = DateUtils.getToMonth();
        int day = DateUtils.getToday();

        if (!TextUtils.isEmpty(date)) {
            // The date-and-time pattern is tried before the date-only one. If neither parses, or
            // the text is empty, the picker falls back to today's year, month and day.
            Date beginDate = DateUtils.stringtoDate(date, "yyyy/MM/dd HH:mm");
            if (beginDate == null) {
                beginDate = DateUtils.stringtoDate(date, "yyyy/MM/dd");
            }

            if (beginDate != null) {
                year = DateUtils.getYear(beginDate);
                month = DateUtils.getMonth(beginDate);
                day = DateUtils.getDay(beginDate);
            }
        }

        dtp.initPicker(getContext(), year, month, day);
    }


    @Override
    public void updateData(CustomField customField) {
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
        // Needs initViewHolder to have run, since both pickers are created there.
        setCancelConfirm(!isOnlyShow);

        dtpBegin.setEnabled(!isOnlyShow);
        dtpEnd.setEnabled(!isOnlyShow);
    }

    /**
     * 初始化方法
     */
    @Override
    protected void initViewHolder(View view) {
        View beginview = view.findViewById(R.id.tv_cf_data1);
        View endview = view.findViewById(R.id.tv_cf_data2);

        dtpBegin = new ReportDateTimePicker(beginview);
        dtpEnd = new ReportDateTimePicker(endview);

        setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {

                String result = dtpBegin.getDateTime() + "-" + dtpEnd.getDateTime();

                // A false result shows a toast and leaves the dialog open, so the user can correct
                // the range.
                if (!DateUtils.compareDate(dtpBegin.getDateTime(), dtpEnd.getDateTime())) {
                    ToastUtils.showToast("结束时间不能在开始时间之前");
                } else {

                    if (returnListener != null) {
                        returnListener.returnResult(result);
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_datetodate;
    }
}
