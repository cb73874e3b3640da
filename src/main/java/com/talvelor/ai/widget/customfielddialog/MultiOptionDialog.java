/*
 * Shows a custom field's options as a multi-select list and reports the chosen items on confirm.
 * updateData passes the field to the base class, then initDialog parses the JSON options and
 * pre-checks each option whose value appears in the field's stored value. initViewHolder must run
 * before updateData, because initDialog sets the adapter on listOption. On confirm, the adapter's
 * selected text goes to returnListener, and that text plus the selected value list goes to
 * valueListener, before the dialog closes.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.ticket.adapter.TicketCustomFieldMultiOptionAdapter;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * 描    述：多选下拉框对话框
 */

public class MultiOptionDialog extends AbstractCustomFieldDialog {

    public static final String TAG = MultiOptionDialog.class.getSimpleName();

    private TicketCustomFieldMultiOptionAdapter multiOptAdapter;

    /**
     * When true, item taps are ignored; setOnlyShow sets it together with the cancel/confirm
     * state.
     */
    private boolean isOnlyShow;

    private ListView listOption;

    public MultiOptionDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        // Stays null if the options JSON fails to parse, which skips the rebuild below and leaves
        // any earlier adapter in place.
        List<NameValue> datas = null;

        TypeToken<List<NameValue>> token = new TypeToken<List<NameValue>>() {
        };

        try {
            datas = GsonUtils.getGsonUtils().fromJson(customField.customFieldOptions, token.getType());
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, e.toString());
        }

        if (datas != null && datas.size() > 0) {

            List<NameValue> checkNvs = new ArrayList<NameValue>();

            if (!TextUtils.isEmpty(customField.value)) {
                List<String> nvlist = new ArrayList<String>();
                try {
                    // The stored value is first read as a JSON string array. If that returns null,
                    // the bracketed text is split on commas, so [a,b] becomes a and b. If either
                    // step throws, nvlist stays empty and nothing is pre-checked.
                    nvlist = (List<String>) GsonUtils.parsingToListT(customField.value, String[].class);
                    if (nvlist == null) {
                        nvlist = Arrays.asList(customField.value.replace("[", "").replace("]", "").split(","));
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }

                if (nvlist.size() > 0) {
                    // An option is added once for every matching string, so a value repeated in
                    // the stored list adds the same option twice.
                    for (ListIterator<NameValue> iter = datas.listIterator(); iter.hasNext(); ) {

                        NameValue nv = iter.next();
                        for (String check : nvlist) {
                            if (Utils.equals(nv.value, check)) {
                                checkNvs.add(nv);
                            }
                        }
                    }
                }
            }

            // The adapter gets the pre-checked options first and the full option list after;
            // notifyDataSetChanged then redraws the ListView.
            multiOptAdapter = new TicketCustomFieldMultiOptionAdapter(getContext(), checkNvs);
            listOption.setAdapter(multiOptAdapter);
            multiOptAdapter.addList(datas);
            multiOptAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void updateData(CustomField customField) {
        // An unchanged field keeps the current list and any unconfirmed checks.
        if (equalsData(customField)) {
            //信息相同不处理数据
        } else {
            super.updateData(customField);
            initDialog();
        }
    }

    /**
     * 设置只用于展示信息
     */
    public void setOnlyShow(boolean isOnlyShow) {
        this.isOnlyShow = isOnlyShow;
        setCancelConfirm(!isOnlyShow);
    }

    /**
     * 初始化方法
     */
    @Override
    protected void initViewHolder(View view) {
        listOption = (ListView) view.findViewById(R.id.lv_cf_list);
        listOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside display-only mode, the adapter toggles the tapped option.
                if (!isOnlyShow) {
                    NameValue nv = (NameValue) multiOptAdapter.getItem(position);
                    multiOptAdapter.clickItem(nv);
                }
            }
        });

        setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {

                // No adapter exists if no options were ever parsed, so confirming just closes the
                // dialog and calls neither listener.
                if (multiOptAdapter == null) {
                    dismiss();
                    return;
                }
                String result = multiOptAdapter.getSelectedItem();

                if (returnListener != null) {
                    returnListener.returnResult(result);

                }

                if (valueListener != null) {
                    valueListener.returnResult(result, multiOptAdapter.getSelectedValueList());
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_option;
    }
}
