/*
 * Shows or edits a two-level cascading option field. updateData loads the field; initDialog then
 * turns the options JSON into a read-only label and fills the CascadeOptionsPicker from the same
 * JSON. setOnlyShow switches between the label and the picker area. Confirm sends the picker's
 * display and value strings to whichever listeners are set, then closes the dialog.
 */
package com.talvelor.ai.widget.customfielddialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CascadeParents;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.utility.CascadeOptionsPicker;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.util.List;

public class CascadeOptionDialog extends AbstractCustomFieldDialog {
    public static final String TAG = CascadeOptionDialog.class.getSimpleName();

    private TextView tvMsg;

    private LinearLayout llData;

    private CascadeOptionsPicker dtp;

    public CascadeOptionDialog(BaseActivity context) {
        super(context);
    }

    private void initDialog(){
        // Both steps need customField, so this runs only from updateData, after super.updateData
        // has stored it.
        tvMsg.setText(getCascadeOptionsValue(customField.customFieldOptions,customField.value));
        dtp.initData(customField.customFieldOptions);
    }

    /**
     * 获取级联标签显示值
     * @param customFieldOptions
     * @param value
     * @return
     */
     private String getCascadeOptionsValue(String customFieldOptions , String value) {
        // "-" is returned when value is empty, the JSON fails to parse, the list is empty or
        // nothing matches.
        String returnString = "-";
        if(!TextUtils.isEmpty(value)){
            List<CascadeParents> options = null;
            TypeToken<List<CascadeParents>> token = new TypeToken<List<CascadeParents>>() {};
            try{
                // A syntax error is only logged and leaves options null, which falls through to
                // "-".
                options = GsonUtils.getGsonUtils().fromJson(customFieldOptions, token.getType());
            }catch(JsonSyntaxException e){
                LogUtils.i(TAG,e.toString());
            }

            if (options != null && options.size() > 0) {
                // Each parent is checked, then its children, before the next parent; the first
                // match ends the search.
                for (CascadeParents option : options) {
                    if (Utils.equals(value, option.value)) {
                        returnString = option.name;
                        break;
                    }else if (option.children != null && option.children.size() > 0) {
                        boolean isflag = false;
                        for (NameValue childOption : option.children) {
                            if(Utils.equals(value,childOption.value)){
                                // Example: value "b1" under a parent named "A" whose child named
                                // "B" has value "b1" gives "A/B".
                                returnString = option.name + "/" + childOption.name;
                                isflag = true;
                                break;
                            }
                        }
                        // isflag carries the inner break out to the outer loop.
                        if(isflag){
                            break;
                        }
                    }
                }
            }
        }
        return returnString;
    }

    @Override
    public void updateData(CustomField customField) {
        // Only a field that differs in id or value reloads the label and picker; an equal one
        // leaves the picker as it is.
        if(!equalsData(customField)){
            super.updateData(customField);
            initDialog();
        }
    }

    public void setOnlyShow(boolean isOnlyShow) {
        // Read-only mode hides confirm and the picker area and shows the computed label instead.
        setCancelConfirm(!isOnlyShow);
        dtp.setEnabled(!isOnlyShow);
        if(isOnlyShow){
            llData.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
        }else{
            llData.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_ticket_customfield_datetime;
    }

    @Override
    protected void initViewHolder(View view) {
        tvMsg = (TextView) view.findViewById(R.id.tv_cf_msgInfo);
        llData = (LinearLayout) view.findViewById(R.id.tv_cf_datainfo);
        dtp = new CascadeOptionsPicker(getContext(),view);
        this.setConfirmListener(new ConfirmonClickListener() {
            @Override
            public void confirmClick(View v) {
                // returnListener gets only the display string; valueListener gets it together with
                // getValueInfo.
                String str = dtp.getDataInfo();
                if(returnListener != null){
                    returnListener.returnResult(str);
                }
                if(valueListener != null){
                    valueListener.returnResult(str, dtp.getValueInfo());
                }
                dismiss();
            }
        });
    }
}
