/*
 * Renders notification log entries. Each row gets a read or unread style, the operator's head
 * photo, a title and content, and the creation time. bindView parses the entry's message string
 * into a NotifyMessage, then formatMessage fills the title and content according to its type. The
 * parsed message is kept in the field tempMsg, which every bind overwrites.
 */
package com.talvelor.ai.globalnotify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.NotifyLog;
import com.talvelor.ai.entity.NotifyMessage;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.PicUtil;

public class NotifyMessageAdapter extends BaseListAdapter<NotifyLog> {

    /**
     * Replaced on every bindView call, so it only ever holds the message of the row bound last.
     */
    private NotifyMessage tempMsg;

    public NotifyMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mLLContent = (LinearLayout) convertView.findViewById(R.id.ll_notify_message_content);
        holder.mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_nm_head);
        holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_nm_title);
        holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_nm_time);
        holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_nm_content);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, NotifyLog entity, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        // Both branches set both the background and the text colour, so a row never keeps the
        // other state's look. Read rows get the disable background and the hint colour; unread
        // rows get the enable background and the normal text colour.
        if (entity.isRead) {
            h.mLLContent.setBackgroundResource(R.color.disable);
            h.mTvContent.setTextColor(getmContext().getResources().getColor(R.color.et_hint_color));
        } else {
            h.mLLContent.setBackgroundResource(R.color.enable);
            h.mTvContent.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
        }
        // A null operator sends an empty URL to loadHeadPhoto instead of dereferencing null.
        PicUtil.loadHeadPhoto(h.mRivHead, entity.operater == null ? "" : entity.operater.getPhotoUrl());
        tempMsg = GsonUtils.parsingHttpToT(entity.message, NotifyMessage.class);
        // When parsing yields null, formatMessage is not called and the title and content views
        // are left as they are.
        if (tempMsg != null) {
            formatMessage(tempMsg, h.mTvTitle,h.mTvContent);
        }
        // The time is cleared explicitly for a null or empty createdAt, so no earlier text stays
        // in the view.
        if (!TextUtils.isEmpty(entity.createdAt)) {
            h.mTvTime.setText(entity.createdAt);
        } else {
            h.mTvTime.setText("");
        }
    }

    /**
     * Sets title and content from the message type. Types not listed leave both views empty.
     * Some types set only the title.
     */
    private void formatMessage(NotifyMessage nm, TextView title, TextView content) {
        // Both views are cleared before the switch, so only the text set by the matching case can
        // appear.
        title.setText("");
        content.setText("");
        // A null type would throw NullPointerException in this String switch. For example, a
        // ticket type with ticketNo 42 and subject "VPN" gives a title of the ticket prefix
        // followed by "42# VPN".
        switch (nm.type) {
            case "ticket_receive":
                title.setText(String.format("工单%1$s# %2$s", nm.ticketNo, nm.subject));
                content.setText(String.format("%1$s请求服务, 新工单到达: %2$s", nm.userName, nm.serviceDeskName));
                break;
            case "add_ticket_comment":
                title.setText(String.format("工单%1$s# %2$s", nm.ticketNo, nm.subject));
                // The open flag picks between the plain reply format and the one that marks the
                // reply as private.
                if (nm.open) {
                    content.setText(String.format("%1$s回复: %2$s", nm.userName, nm.content));
                } else {
                    content.setText(String.format("%1$s(私密)回复: %2$s", nm.userName, nm.content));
                }
                break;
            case "ticket_automation":
                title.setText(String.format("工单%1$s# %2$s", nm.ticketNo, nm.subject));
                content.setText(String.format("自动化通知: %1$s %2$s", nm.title, nm.content));
                break;
            case "assign_ticket":
                title.setText(String.format("工单%1$s# %2$s", nm.ticketNo, nm.subject));
                content.setText(String.format("%1$s分派工单给你@%2$s", nm.userName, nm.serviceDeskName));
                break;
            // Only the title is set here, so content stays empty.
            case "other_place_user_online":
                title.setText(String.format("用户(%1$s)在另一设备登陆(%2$s)", nm.userName, nm.deviceName));
                break;

            case "comment_article":
                title.setText(String.format("文章: %1$s", nm.title));
                content.setText(String.format("%1$s评论: %2$s", nm.userName, nm.content));

                break;

            case "answer_question":
                title.setText(String.format("问题: %1$s", nm.title));
                content.setText(String.format("%1$s回答: %2$s", nm.userName, nm.content));

                break;

            case "comment_answer":
                title.setText(String.format("问题: %1$s", nm.title));
                content.setText(String.format("%1$s评论: %2$s", nm.userName, nm.content));

                break;

            case "change_password":
                title.setText(String.format("%1$s修改了你的登录密码", nm.userName));
                break;

            case "change_email":
                title.setText(String.format("%1$s替换您Email为%2$s", nm.userName, nm.email));
                break;

            case "account_enable":
                // The enable flag picks the enabled or the disabled wording. Only the title is
                // set, so content stays empty.
                if (nm.enable) {
                    title.setText(String.format("%1$s启用了你的账号", nm.userName));
                } else {
                    title.setText(String.format("%1$s停用了你的账号", nm.userName));
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_notify_message;
    }

    /**
     * Holds the five views that getViewHolder looks up, so bindView can reach them without calling
     * findViewById again.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        LinearLayout mLLContent;
        RoundedImageView mRivHead;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvContent;
    }
}
