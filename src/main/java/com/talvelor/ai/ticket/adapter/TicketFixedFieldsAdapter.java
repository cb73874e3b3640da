/*
 * Shows a ticket's property fields as rows of name and content, and checks them before they are
 * used. bindView puts a leading asterisk on required names and shows each field's notes as the
 * content hint. checkTicketInfo walks the whole list and sets each property's isRemind flag. For
 * each failing field it raises a message through one shared alert dialog, then refreshes the rows.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.TicketProperty;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.List;

public class TicketFixedFieldsAdapter extends BaseListAdapter<TicketProperty>{

    private boolean isHasRemind;

    /**
     * Created on the first call to getComAlertDialog and reused after that, so every message from
     * one validation pass goes to the same dialog instance.
     */
    private ComAlertDialog comAlertDialog;
    public ComAlertDialog getComAlertDialog() {
        if(comAlertDialog == null)
            comAlertDialog = new ComAlertDialog(getmContext());
        return comAlertDialog;
    }

    public TicketFixedFieldsAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        ItemViewHolder holder = new ItemViewHolder();

        holder.mLLField = (LinearLayout) convertView.findViewById(R.id.ll_field);
        holder.mTvName = (TextView) convertView.findViewById(R.id.tv_field_name);
        holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_field_content);

        return holder;
    }

    /**
     * Returns false if any field fails and true otherwise, which includes an empty list. A
     * required field with empty content fails with the fill-in or select message, chosen by
     * isTextInfo. A field whose content does not match its non-empty regexpForValidation fails
     * with the valid-value message. Every other field has isRemind cleared, so a field corrected
     * since the last pass stops being flagged. Example: a required field holding "abc" whose regex
     * rejects it skips the first branch and fails in the second.
     */
    public boolean checkTicketInfo() {
        boolean result = true;
        List<TicketProperty> list = getList();
        for (TicketProperty ticketProperty : list) {
            if(ticketProperty.required && TextUtils.isEmpty(ticketProperty.content)){
                ticketProperty.isRemind = true;
                showMessage(ticketProperty);
                result = false;
            }else if(!TextUtils.isEmpty(ticketProperty.regexpForValidation) && !TextUtils.isEmpty(ticketProperty.content) && !Utils.isValidity(ticketProperty.content, ticketProperty.regexpForValidation)){
                ticketProperty.isRemind = true;
                showMessageValidation(ticketProperty);
                result = false;
            }else{
                ticketProperty.isRemind = false;
            }
        }

        // Runs once after the loop, so the rows rebind with all the updated isRemind flags
        // together.
        notifyDataSetChanged();

        return result;
    }

    private void showMessageValidation(TicketProperty ticketProperty) {
        getComAlertDialog().onlyShowMessage("请填写有效的\"" + ticketProperty.name + "\"");
    }

    private void showMessage(TicketProperty ticketProperty) {
        getComAlertDialog().onlyShowMessage("请" + (ticketProperty.isTextInfo ? "填写" : "选择") + "\"" + ticketProperty.name + "\"");
    }

    @Override
    protected void bindView(AbstractViewHolder holder, TicketProperty data, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        // Position 0 begins a new binding pass over the rows, so the flag is reset there.
        if(position == 0){
            isHasRemind = false;
        }

        if (data.required) {
            h.mTvName.setText("*" + data.name);
        } else {
            h.mTvName.setText(data.name);
        }

        h.mTvContent.setText(data.content);

        // The hint is cleared when notes are empty, so a recycled row does not keep the previous
        // field's hint.
        if (!TextUtils.isEmpty(data.notes)) {
            h.mTvContent.setHint(data.notes);
        } else {
            h.mTvContent.setHint("");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_ticket_properties;
    }

    private class ItemViewHolder extends AbstractViewHolder {

        LinearLayout mLLField;
        TextView mTvName;
        TextView mTvContent;

    }
}
