package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.chat.ChatNewMsgPool;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatTipNum;
import com.talvelor.ai.entity.PushProvider;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.emoji.EmojiUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter for the current user's chats. Every notifyDataSetChanged call re-sorts the backing list
 * in place, so the list returned by getList() changes order too.
 */
public class ChatMyListAdapter extends BaseListAdapter<Chat> {
    /**
     * Topped chats sort ahead of untopped ones, and two topped chats compare equal. Among untopped
     * chats, compareDate on lastReplyTime decides: true returns 1, which places c1 after c2.
     */
    private static final Comparator COMP_CHAT_POSITION = (Comparator<Chat>) (c1, c2) -> {
        // topped chats first, the rest ordered by last reply time
        if (c1.isTopping) {
            return c2.isTopping ? 0 : -1;
        } else {
            if (c2.isTopping) {
                return 1;
            } else {
                return DateUtils.compareDate(c1.lastReplyTime, c2.lastReplyTime, "yyyy-MM-dd HH:mm:ss") ? 1 : -1;
            }
        }
    };

    private EmojiUtils mEmojiUtils;

    public ChatMyListAdapter(Context context) {
        super(context);
        mEmojiUtils = new EmojiUtils(context);
    }

    /**
     * Copies server counts onto chats by matching uid to chat_uid, and the first match wins. Chats
     * with no matching entry keep their current replyNum.
     */
    public void setTipInfo(List<ChatTipNum> list) {
        List<Chat> chatList = this.getList();
        for (Chat chat : chatList) {
            for (ChatTipNum tipNum : list) {
                if (Utils.equals(chat.uid, tipNum.chat_uid)) {
                    chat.replyNum = tipNum._count;
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Applies one push to the chat whose id, as a string, equals chatId, then stops. It adds 1 to
     * the count, stamps the reply time with now and sets the preview by message type. An unknown
     * type, or text or html with empty content, keeps the old preview.
     */
    public void updateTipInfo(PushProvider pushProvider) {
        List<Chat> chatList = this.getList();
        for (Chat chat : chatList) {
            if (Utils.equals(chat.id + "", pushProvider.chatId)) {
                chat.replyNum = chat.replyNum + 1;
                chat.lastReplyTime = DateUtils.getNow();
                if (pushProvider.chatLog != null && !TextUtils.isEmpty(pushProvider.chatLog.type)) {
                    switch (pushProvider.chatLog.type) {
                        case "knowledge":
                            chat.lastReplyMessage = "[文章]";
                            break;
                        case "location":
                            chat.lastReplyMessage = "[位置]";
                            break;
                        case "file":
                            chat.lastReplyMessage = "[文件]";
                            break;
                        case "audio":
                            chat.lastReplyMessage = "[语音]";
                            break;
                        case "image":
                            chat.lastReplyMessage = "[图片]";
                            break;
                        case "video":
                            chat.lastReplyMessage = "[视频]";
                            break;
                        case "html":
                        case "text":
                            if (!TextUtils.isEmpty(pushProvider.chatLog.content)) {
                                chat.lastReplyMessage = mEmojiUtils.systemCode2emoji(pushProvider.chatLog.content);
                            }
                            break;
                    }
                    break;
                }
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * The "" + uid form turns a null uid into the string "null" before comparing.
     */
    public void setTipInfo(String chatUId, int chatNum) {
        List<Chat> chatList = this.getList();
        for (Chat chat : chatList) {
            if (Utils.equals("" + chat.uid, chatUId)) {
                chat.replyNum = chatNum;
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Sorting here means every path that changes the data also restores the topped and time order
     * before the views refresh.
     */
    @Override
    public void notifyDataSetChanged() {
        Collections.sort(this.getList(), COMP_CHAT_POSITION);
        super.notifyDataSetChanged();
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvTipNum = (TextView) view.findViewById(R.id.tv_mc_tip_num);
        holder.mTvTopic = (TextView) view.findViewById(R.id.tv_mc_topic);
        holder.mTvTimer = (TextView) view.findViewById(R.id.tv_mc_timer);
        holder.mTvClient = (TextView) view.findViewById(R.id.tv_mc_client);
        holder.mTvEngineer = (TextView) view.findViewById(R.id.tv_mc_engineer);
        holder.mLlContent = (LinearLayout) view.findViewById(R.id.ll_chat_my_content);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, Chat data, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (data.isTopping) {
            itemViewHolder.mLlContent.setBackgroundResource(R.drawable.shape_chat_status_untop);
        } else {
            itemViewHolder.mLlContent.setBackgroundResource(R.drawable.shape_chat_list_item);
        }

        // With the cap, 98 shows "98" and 99 or more shows "99+". INVISIBLE keeps the badge's
        // space in the layout.
        if (data.replyNum != 0) {
            itemViewHolder.mTvTipNum.setVisibility(View.VISIBLE);
            itemViewHolder.mTvTipNum.setText((data.replyNum < 99 ? data.replyNum + "" : "99+"));
        } else {
            itemViewHolder.mTvTipNum.setVisibility(View.INVISIBLE);
        }
        // Runs on every bind, so the pool holds the count of each row as last displayed.
        ChatNewMsgPool.setTipNum(data.uid, data.replyNum);
        // With no reply preview, the row falls back to the chat's first message.
        if (TextUtils.isEmpty(data.lastReplyMessage)) {
            itemViewHolder.mTvTopic.setText(data.firstMessage);
        } else {
            itemViewHolder.mTvTopic.setText(data.lastReplyMessage);
        }

        itemViewHolder.mTvTimer.setText(DateUtils.getIntervalTimeForChat(data.lastReplyTime));
        itemViewHolder.mTvClient.setText(String.format("客户: %1$s", data.user.name));
        itemViewHolder.mTvEngineer.setText(String.format("客服: %1$s", data.engineer.user.name));
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_chat_my;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvTipNum;
        TextView mTvTopic;
        TextView mTvTimer;
        TextView mTvClient;
        TextView mTvEngineer;
        LinearLayout mLlContent;
    }
}
