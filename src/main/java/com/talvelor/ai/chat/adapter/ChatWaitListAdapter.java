/*
 * Backs a list of waiting chats, where each ChatWait row holds either a plain chat or a
 * notification of type warning, invite or transfer about a chat. bindView fills the row from
 * whichever of the two is set, checking chat first, and uses EweiPermission to decide which
 * buttons a chat row shows. Button clicks go to the OnChatOperation set through
 * setOnChatOperation, after EweiProviderLicenseCheck is consulted. removeAssignedChat and
 * removeChat take one row out of the adapter's list by chat id: the first matches plain chats and
 * the second matches notifications.
 */
package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatWait;
import com.talvelor.ai.entity.Notifications;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;

import java.util.List;
import java.util.ListIterator;

public class ChatWaitListAdapter extends BaseListAdapter<ChatWait> {
    /**
     * Stays null until setOnChatOperation gets a fragment that implements OnChatOperation; while
     * it is null, both button handlers return at once.
     */
    private OnChatOperation mOnChatOperation;
    /**
     * Both colours are resolved once in the constructor and then reused for notification text:
     * warning rows use mColorWarning, and invite and transfer rows use mColorNormal.
     */
    private int mColorWarning;
    private int mColorNormal;

    public ChatWaitListAdapter(Context context) {
        super(context);
        mColorWarning = context.getResources().getColor(R.color.chat_warning);
        mColorNormal = context.getResources().getColor(R.color.text_button);
    }

    /**
     * A fragment that does not implement OnChatOperation is ignored, and any listener set earlier
     * is kept.
     */
    public void setOnChatOperation(Fragment fragment) {
        if (fragment instanceof OnChatOperation) {
            mOnChatOperation = (OnChatOperation) fragment;
        }
    }

    /**
     * Looks only at rows that hold a chat and compares chatId with chat.id through Utils.equals.
     * The first match is removed through the iterator, which avoids changing the list behind the
     * running loop. The adapter is then notified and the loop stops, so later rows with the same
     * id stay.
     */
    public void removeAssignedChat(String chatId) {
        List<ChatWait> chats = getList();
        if (chats != null && chats.size() > 0) {
            ListIterator<ChatWait> it = chats.listIterator();
            while (it.hasNext()) {
                ChatWait c = it.next();
                if (c.chat != null && Utils.equals(chatId, c.chat.id)) {
                    it.remove();
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Works like removeAssignedChat but over notification rows. The notification's chatId is
     * turned into text with String.valueOf first, so an argument of "42" matches a notification
     * whose chatId is 42.
     */
    public void removeChat(String chatId) {
        List<ChatWait> chats = getList();
        if (chats != null && chats.size() > 0) {
            ListIterator<ChatWait> it = chats.listIterator();
            while (it.hasNext()) {
                ChatWait c = it.next();
                if (c.notification != null && Utils.equals(chatId, String.valueOf(c.notification.chatId))) {
                    it.remove();
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mLLSummary = (LinearLayout) view.findViewById(R.id.ll_ca_summary);
        holder.mTvTopic = (TextView) view.findViewById(R.id.tv_ca_topic);
        holder.mTvChatTime = (TextView) view.findViewById(R.id.tv_ca_timer);
        holder.mTvClient = (TextView) view.findViewById(R.id.tv_ca_client);
        holder.mBtnReject = (Button) view.findViewById(R.id.btn_ca_reject);
        holder.mBtnAgree = (Button) view.findViewById(R.id.btn_ca_agree);
        holder.mLLHandler = (LinearLayout) view.findViewById(R.id.ll_ca_handler);
        holder.mRivHead = (RoundedImageView) view.findViewById(R.id.riv_ca_handler);
        holder.mTvContent = (TextView) view.findViewById(R.id.tv_ca_content);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, ChatWait data, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // A row with both a chat and a notification is shown as a chat, since this branch is
        // checked first.
        if (data.chat != null) {
            Chat chat = data.chat;
            itemViewHolder.mLLSummary.setBackgroundResource(R.drawable.shape_chat_list_item);
            itemViewHolder.mTvTopic.setText("主题：" + chat.firstMessage);
            itemViewHolder.mTvClient.setText(String.format("客户: %1$s", chat.user.name));
            // 如果没有分派的权限，则不显示
            if (EweiPermission.isHasPermission("ticket_chat_assign")) {
                // For chat rows the reject button doubles as the assign button. Making it
                // INVISIBLE rather than GONE keeps its space in the row when the permission is
                // missing.
                itemViewHolder.mBtnReject.setVisibility(View.VISIBLE);
                itemViewHolder.mBtnReject.setText("分 派");
            } else {
                itemViewHolder.mBtnReject.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.mLLHandler.setVisibility(View.GONE);
            itemViewHolder.mTvChatTime.setText(DateUtils.getIntervalTimeForChat(chat.createdAt));
            // 如果没有抢单的权限则不显示
            if (!EweiPermission.isHasPermission("chat_reception")) {
                itemViewHolder.mBtnAgree.setVisibility(View.GONE);
            } else {
                itemViewHolder.mBtnAgree.setVisibility(View.VISIBLE);
            }
        } else if (data.notification != null) {
            Notifications n = data.notification;
            itemViewHolder.mLLSummary.setBackgroundResource(R.drawable.shape_chat_list_item_upper);
            itemViewHolder.mTvTopic.setText("主题：" + n.firstMessage);
            itemViewHolder.mTvClient.setText(String.format("客户: %1$s", n.userName));
            itemViewHolder.mLLHandler.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(n.operatorUserPhotoUrl)) {
                PicUtil.loadHeadPhoto(itemViewHolder.mRivHead, n.operatorUserPhotoUrl);
            } else {
                itemViewHolder.mRivHead.setImageResource(R.mipmap.head);
            }

            itemViewHolder.mTvChatTime.setText(DateUtils.getIntervalTimeForChat(n.createdAt));

            // The type is matched exactly. warning hides the reject button but keeps its space,
            // and prints the chat id and content in the warning colour.
            switch (n.type) {
                case "warning":
                    itemViewHolder.mBtnReject.setVisibility(View.INVISIBLE);
                    itemViewHolder.mLLHandler.setBackgroundResource(R.drawable.shape_chat_list_item_warning);
                    itemViewHolder.mTvContent.setTextColor(mColorWarning);
                    itemViewHolder.mTvContent.setText(String.format("会话#%1$d异常告警，%2$s", n.chatId, n.content));
                    break;
                case "invite":
                    itemViewHolder.mBtnReject.setVisibility(View.VISIBLE);
                    itemViewHolder.mBtnReject.setText("拒 绝");
                    itemViewHolder.mLLHandler.setBackgroundResource(R.drawable.shape_chat_list_item_lower);
                    itemViewHolder.mTvContent.setTextColor(mColorNormal);

                    // An empty content is replaced on the Notifications object itself, so the
                    // default text stays in the data after this bind. For chatId 7, the row reads
                    // the operator name, a colon, and then 邀请您加入会话7.
                    if (TextUtils.isEmpty(n.content)) {
                        n.content = String.format("邀请您加入会话%1$d", n.chatId);
                    }
                    itemViewHolder.mTvContent.setText(String.format("%1$s: %2$s", n.operatorUserName, n.content));
                    break;
                case "transfer":
                    itemViewHolder.mBtnReject.setVisibility(View.VISIBLE);
                    itemViewHolder.mBtnReject.setText("拒 绝");
                    itemViewHolder.mLLHandler.setBackgroundResource(R.drawable.shape_chat_list_item_lower);
                    itemViewHolder.mTvContent.setTextColor(mColorNormal);

                    if (TextUtils.isEmpty(n.content)) {
                        n.content = String.format("转接会话%1$d给您", n.chatId);
                    }
                    itemViewHolder.mTvContent.setText(String.format("%1$s: %2$s", n.operatorUserName, n.content));
                    break;
            }
        }

        // A new listener is set on every bind and reads this bind's data. It calls back only when
        // checkLicenceRight returns false. Chat rows then ask for assignment by chat id, and
        // notification rows refuse with the notification type, chat id and notification id.
        itemViewHolder.mBtnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatOperation == null) {
                    return;
                }
                if (!EweiProviderLicenseCheck.checkLicenceRight(getmContext())) {
                    if (data.chat != null) {
                        mOnChatOperation.onAssignChat(data.chat.id);
                    } else if (data.notification != null) {
                        mOnChatOperation.onRefuseChat(data.notification.type, data.notification.chatId, data.notification.id);
                    }
                }
            }
        });

        itemViewHolder.mBtnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatOperation == null) {
                    return;
                }
                if (!EweiProviderLicenseCheck.checkLicenceRight(getmContext())) {
                    if (data.chat != null) {
                        // Plain chats join with type "normal" and notification id 0, since they
                        // carry no notification; notification rows pass their own type and ids.
                        mOnChatOperation.onJoinChat("normal", data.chat.id, 0);
                    } else if (data.notification != null) {
                        mOnChatOperation.onJoinChat(data.notification.type, data.notification.chatId, data.notification.id);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_chat_assign;
    }

    /**
     * Implemented by the owning fragment: assign and refuse come from the reject button, and join
     * comes from the agree button.
     */
    public interface OnChatOperation {
        public void onAssignChat(Integer chatId);

        public void onJoinChat(String type, Integer chatId, int notificationId);

        public void onRefuseChat(String type, Integer chatId, int notificationId);
    }

    /**
     * mRivHead and mTvContent are filled only for notification rows.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        LinearLayout mLLSummary;
        TextView mTvTopic;
        TextView mTvChatTime;
        TextView mTvClient;
        Button mBtnReject;
        Button mBtnAgree;
        LinearLayout mLLHandler;
        RoundedImageView mRivHead;
        TextView mTvContent;
    }
}
