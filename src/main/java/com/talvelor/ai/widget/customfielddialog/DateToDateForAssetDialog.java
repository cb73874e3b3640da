/*
 * Picks a start and an end date-time for a custom field and stores the pair as a JSON array of two
 * strings. The stored value is parsed as a JSON list. When it holds exactly two entries, each
 * seeds its own picker; otherwise both pickers start at the current moment. On confirm the two
 * times are checked with compareDate under yyyy-MM-dd HH:mm:ss. If the check passes,
 * returnListener gets a display string, valueListener gets that string plus the JSON array, and
 * the dialog closes; if it fails, a toast is shown and the dialog stays open.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.DateTimePicker;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateToDateForAssetDialog extends AbstractCustomFieldDialog {
    public final static String TAG = DateToDateForAssetDialog.class.getSimpleName();

    private DateTimePicker dtpBegin, dtpEnd;

    public DateToDateForAssetDialog(BaseActivity context) {
        super(context);

    }

    private void initDialog() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        if (TextUtils.isEmpty(customField.value)) {
            dtpBegin.initPicker(getContext(), year, month, day, hour, minute, second);
            dtpEnd.initPicker(getContext(), year, month, day, hour, minute, second);
        } else {
            // A null result, or a list of any other length such as one entry, leads to the
            // fallback that puts both pickers on the current moment.
            List<String> times = GsonUtils.parsingToListT(customField.value, String[].class);
            if (times != null && times.size() == 2) {
                initDatePicker(dtpBegin, times.get(0));
                initDatePicker(dtpEnd, times.get(1));
            }else {
                dtpBegin.initPicker(getContext(), year, month, day, hour, minute, second);
                dtpEnd.initPicker(getContext(), year, month, day, hour, minute, second);
            }
        }
    }

    /**
     * Tries the full date-time pattern first and then the date-only one. Empty or unparsable text
     * leaves the picker on the current time, with Calendar's zero-based month raised by one.
     */
    private void initDatePicker(DateTimePicker mPicker, String value){
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        if (!TextUtils.isEmpty(value)) {
            Date date = DateUtils
                    .stringtoDate(value, "yyyy-MM-dd HH:mm:ss");
            if (date == null)
                date = DateUtils.stringtoDate(value, "yyyy-MM-dd");
            if (date != null) {
                year = DateUtils.getYear(date);
                month = DateUtils.getMonth(date);
                day = DateUtils.getDay(date);
                hour = date.getHours();
                minute = date.getMinutes();
                second = date.getSeconds();
            }
        }
        mPicker.initPicker(getContext(), year, month, day, hour, minute, second);
    }

    @Override
    public void updateData(CustomField updateField) {
        // An unchanged field returns early so the pickers keep the user's edits.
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
                // The display form joins the two times with a spaced dash, as start - end.
                // valueListener additionally receives the JSON array that initDialog parses back.
                String dateTime = dtpBegin.getTime() + " - " + dtpEnd.getTime();
                if (DateUtils.compareDate(dtpBegin.getTime(), dtpEnd.getTime(),"yyyy-MM-dd HH:mm:ss")) {
                    if (returnListener != null)
                        returnListener.returnResult(dateTime);
                    if(valueListener != null){
                        // Built from the same two getTime values as the display string, so the
                        // JSON form holds each time unchanged.
                        List<String>  values = new ArrayList<>();
                        values.add(dtpBegin.getTime());
                        values.add(dtpEnd.getTime());
                        valueListener.returnResult(dateTime,GsonUtils.toJson(values));
                    }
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
