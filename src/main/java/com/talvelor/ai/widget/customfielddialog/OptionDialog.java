/*
 * Shows a custom field's options as a single-choice list and reports the chosen option's name and
 * value on confirm. updateData passes the field to the base class, then initDialog parses the JSON
 * options into datas, preselects the option whose value equals the stored value, and installs a
 * fresh adapter. Taps replace selnv with what the adapter returns. Confirm sends selnv.name to
 * returnListener and name plus value to valueListener, then closes. initViewHolder must run first,
 * since initDialog sets the adapter on listOption.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.ticket.adapter.TicketCustomFieldOptionAdapter;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：下拉框对话框
 */

public class OptionDialog extends AbstractCustomFieldDialog {

    public static final String TAG = OptionDialog.class.getSimpleName();

    private TicketCustomFieldOptionAdapter optionAdapter;

    /**
     * Current choice; an empty NameValue means nothing is selected, and initDialog resets it on
     * every rebuild.
     */
    private NameValue selnv = new NameValue();
    /**
     * Kept across rebuilds, so a failed parse reuses the previous options.
     */
    private List<NameValue> datas = new ArrayList<>();
    private boolean isOnlyShow;

    private ListView listOption;

    public OptionDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        TypeToken<List<NameValue>> token = new TypeToken<List<NameValue>>() {
        };

        try {
            // If parsing throws, datas keeps its previous list; if the parser returns null, an
            // empty list is used.
            datas = GsonUtils.getGsonUtils().fromJson(customField.customFieldOptions, token.getType());
            if (datas == null) {
                datas = new ArrayList<>();
            }
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, e.toString());
        }

        selnv = new NameValue();
        if (datas.size() > 0) {
            for (NameValue info : datas) {
                // Matching is exact and stops at the first option holding the stored value.
                if (info.value.equals(customField.value)) {
                    // If nothing matches, selnv stays an empty choice for this field.
                    selnv = info;
                    break;
                }
            }
        }

        optionAdapter = new TicketCustomFieldOptionAdapter(getContext(), selnv);
        listOption.setAdapter(optionAdapter);
        optionAdapter.addList(datas);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateData(CustomField customField) {
        // With the same field data, the list and the current choice stay untouched.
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
                // Display-only mode ignores taps.
                if (!isOnlyShow) {
                    NameValue nv = (NameValue) optionAdapter.getItem(position);
                    selnv = optionAdapter.clickItem(nv);
                }
            }
        });

        setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {
                // A null choice is replaced by an empty NameValue, so the name and value reads
                // below do not dereference null.
                if (selnv == null) {
                    selnv = new NameValue();
                }

                if (returnListener != null) {
                    returnListener.returnResult(selnv.name);
                }

                if (valueListener != null) {
                    valueListener.returnResult(selnv.name, selnv.value);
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
