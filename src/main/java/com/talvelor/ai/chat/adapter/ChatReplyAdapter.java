/*
 * Renders a chat conversation as a list with three row kinds: a centred operation-log line, a
 * message from someone else on the left, and a message from the current user on the right. getType
 * classifies each ChatLog, getLayout and getViewHolder turn that type into a layout and a holder
 * of cached child views, and bindView fills the row through procOperateLog, procLeftLog or
 * procRightLog, adding the send state for right rows. Each bubble holds one of five content
 * sub-views, picked by message type, with attachments reclassified by checkFileType, and text is
 * turned into clickable spans for links, tickets, assets and phone numbers. Long-press sheets copy
 * text and, inside the recall window, recall own messages through ChatService; deleteChatLog then
 * turns the recalled row into an operation entry. onDestroy releases the emoji and audio helpers
 * and the resend listener.
 */
package com.talvelor.ai.chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.asset.AssetManageActivity;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseMultiLayoutAdapter;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.ChatLog;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.AttachmentActivity;
import com.talvelor.ai.otherui.LocationShowActivity;
import com.talvelor.ai.otherui.PlayVideoActivity;
import com.talvelor.ai.otherui.SinglePreviewActivity;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.HelpCenterService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.AssetUtils;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.ActionSheetDialog.SheetItemColor;
import com.talvelor.ai.widget.audio.RecordPlayClickListener;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.emoji.EmojiUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 会话回复内容适配器
 */
public class ChatReplyAdapter extends BaseMultiLayoutAdapter<ChatLog> {

    /**
     * Log tag for the link checks in setTextOnClick.
     */
    private static final String TAG = ChatReplyAdapter.class.getSimpleName();


    /**
     * Receives resend requests when the failure icon of a right-side row is tapped; it may be
     * unset or cleared by onDestroy, so every use checks it for null first.
     */
    private OnListenSendMsg mOnListenSendMsg;

    /**
     * Turns system emoji codes into displayed emoji, both when text is bound and when it is
     * copied; it is created in the constructor and released in onDestroy.
     */
    private EmojiUtils emojiUtils;

    // 消息可撤回的最大时间（1000*60*3）
    private static final long MESSAGE_DELETE_TIME = 180000L;
    /**
     * One audio player shared by every audio bubble; each click points it at that bubble's
     * attachment and play icon before starting, so only the last tapped bubble drives it.
     */
    private RecordPlayClickListener mRecordPlay;

    /**
     * Registers the host's resend handler; passing null turns tapping the failure icon into a
     * no-op.
     */
    public void setOnListenSendMsg(OnListenSendMsg mOnListenSendMsg) {
        this.mOnListenSendMsg = mOnListenSendMsg;
    }


    /**
     * Both helpers are bound to the hosting activity and live as long as this adapter.
     */
    public ChatReplyAdapter(BaseActivity context) {
        super(context);
        mRecordPlay = new RecordPlayClickListener(context);
        emojiUtils = new EmojiUtils(context);
    }

    /**
     * Releases the emoji helper and the audio player and drops the resend listener, nulling each
     * field so a second call does nothing.
     */
    public void onDestroy() {
        if (emojiUtils != null) {
            emojiUtils.onDestroy();
            emojiUtils = null;
        }
        if (mRecordPlay != null) {
            mRecordPlay.onDestroy();
            mRecordPlay = null;
        }
        if (mOnListenSendMsg != null) {
            mOnListenSendMsg = null;
        }
    }

    /**
     * 移除接口数据重复
     */
    public void removeRepeatData() {
        // Works on the adapter's own list: every entry whose id is null is removed in place, e.g.
        // [A(id=5), B(id=null), C(id=7)] becomes [A, C]; an empty or null list is left alone.
        List<ChatLog> chatLogs = getDatas();
        boolean isDel = false;
        ChatLog chatLog;
        if (chatLogs != null && chatLogs.size() > 0) {
            // A ListIterator is used because removing through it during iteration avoids the
            // ConcurrentModificationException a for-each removal would throw.
            ListIterator<ChatLog> iterator = chatLogs.listIterator();
            while (iterator.hasNext()) {
                chatLog = iterator.next();
                if (chatLog.id == null) {
                    iterator.remove();
                    isDel = true;
                }
            }
        }
        // The list is handed back through resetDatas only when something was removed, so an
        // unchanged list causes no refresh.
        if (isDel) resetDatas(chatLogs);
    }


    /**
     * Row type 0 is an operation line: a "log" entry, any entry with a non-empty operate, or one
     * with no user; the null-user test here keeps the user branch below from reading a missing
     * user. Otherwise the row is 2 when the sender's id string equals the logged-in user id and 1
     * for anyone else.
     */
    @Override
    protected int getType(ChatLog chatLog) {
        int type;
        if ("log".equals(chatLog.type) || !TextUtils.isEmpty(chatLog.operate) || chatLog.user == null) {
            type = 0;
        } else {
            if (Utils.equals(EweiDeskInfo.getUserId(), chatLog.user.getIdString())) {
                type = 2;
            } else {
                type = 1;

            }
        }

        return type;
    }

    @Override
    protected int getLayout(int viewType) {
        // Maps the three row types from getType to their layouts; any other value gives 0.
        int layoutId;
        switch (viewType) {
            case 0:
                layoutId = R.layout.listview_item_chat_reply_operate;
                break;
            case 1:
                layoutId = R.layout.listview_item_chat_reply_left;
                break;
            case 2:
                layoutId = R.layout.listview_item_chat_reply_right;
                break;
            default:
                layoutId = 0;
                break;
        }
        return layoutId;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView, int type) {
        // Each holder caches its child views once. Left and right holders wrap all five content
        // layouts up front, so setView can later swap them in and out of the content container
        // without inflating again.
        AbstractViewHolder viewHolder;
        switch (type) {
            case 0:
                OperateViewHolder operateViewHolder = new OperateViewHolder(type);
                operateViewHolder.mTvOperateLog = (TextView) convertView.findViewById(R.id.tv_chat_reply_operate_log);
                viewHolder = operateViewHolder;
                break;
            case 1:
                LeftViewHolder mLeftViewHolder = new LeftViewHolder(type);
                mLeftViewHolder.mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_chat_reply_head_l);
                mLeftViewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_chat_reply_name_l);
                mLeftViewHolder.mTvTime = (TextView) convertView.findViewById(R.id.tv_chat_reply_time_l);
                mLeftViewHolder.mIvLock = (ImageView) convertView.findViewById(R.id.iv_chat_reply_lock_l);
                mLeftViewHolder.mLlReplyContent = (LinearLayout) convertView.findViewById(R.id.ll_chat_reply_content_l);
                // The five included layouts are kept as sub-holders; setView detaches all of them
                // and attaches only the one that fits the message type.
                mLeftViewHolder.mTextHolder = new TextViewHolder(convertView.findViewById(R.id.include_text_l));
                mLeftViewHolder.mPicHolder = new ImageAndVideoViewHolder(convertView.findViewById(R.id.include_pic_l));
                mLeftViewHolder.mFileHolder = new FileViewHolder(convertView.findViewById(R.id.include_annex_l));
                mLeftViewHolder.mAudiHolder = new AudioViewHolder(convertView.findViewById(R.id.include_voice_l));
                mLeftViewHolder.mArticleHolder = new KnowledgeViewHolder(convertView.findViewById(R.id.include_article_l));
                viewHolder = mLeftViewHolder;
                break;
            case 2:
                RightViewHolder mRightViewHolder = new RightViewHolder(type);
                mRightViewHolder.mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_chat_reply_head_r);
                mRightViewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_chat_reply_name_r);
                mRightViewHolder.mTvTime = (TextView) convertView.findViewById(R.id.tv_chat_reply_time_r);
                mRightViewHolder.mIvLock = (ImageView) convertView.findViewById(R.id.iv_chat_reply_lock_r);
                mRightViewHolder.mLlReplyContent = (LinearLayout) convertView.findViewById(R.id.ll_chat_reply_content_r);
                mRightViewHolder.mTextHolder = new TextViewHolder(convertView.findViewById(R.id.include_text_r));
                mRightViewHolder.mPicHolder = new ImageAndVideoViewHolder(convertView.findViewById(R.id.include_pic_r));
                mRightViewHolder.mFileHolder = new FileViewHolder(convertView.findViewById(R.id.include_annex_r));
                mRightViewHolder.mAudiHolder = new AudioViewHolder(convertView.findViewById(R.id.include_voice_r));
                mRightViewHolder.mArticleHolder = new KnowledgeViewHolder(convertView.findViewById(R.id.include_article_r));
                // Only right rows carry a progress bar and failure icon, because only the user's
                // own messages have a send state.
                mRightViewHolder.mPbLoad = (ProgressBar) convertView.findViewById(R.id.pb_chat_reply_prog_r);
                mRightViewHolder.mIvFailure = (ImageView) convertView.findViewById(R.id.iv_chat_reply_failure_r);
                viewHolder = mRightViewHolder;
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    protected void bindView(AbstractViewHolder viewHolder, ChatLog item,
                            int type, int position) {

        // The casts rely on getViewHolder having built the matching holder class for the same type
        // value.
        switch (type) {
            case 0:
                procOperateLog((OperateViewHolder) viewHolder, item);
                break;
            case 1:
                procLeftLog((LeftViewHolder) viewHolder, item);
                break;
            case 2:
                procRightLog((RightViewHolder) viewHolder, item);
                break;
            default:
                break;
        }

        // The send state is applied after the content, and only for the user's own messages, on
        // every bind, because recycled rows keep the state of whatever they showed before.
        if (type == 2) {
            RightViewHolder holder = (RightViewHolder) viewHolder;
            replyMessage(item, holder.mPbLoad, holder.mIvFailure);
        }

    }

    /**
     * 根据发送状态更新消息发送状态，1：失败，2：发送中，其他为发送成功
     *
     * @param uid     消息uid
     * @param sendmsg 消息发送状态
     */
    public void updateMessageType(String uid, int sendmsg) {
        // Finds the first entry with the given uid, stores the new state (1 failed, 2 sending,
        // other values sent), refreshes the list and stops; a uid with no match changes nothing,
        // and only the first of duplicate uids is updated.
        ChatLog chatLog;
        for (int i = 0, size = getCount(); i < size; i++) {
            chatLog = (ChatLog) getItem(i);
            if (Utils.equals(uid, chatLog.uid)) {
                chatLog.sendmsg = sendmsg;
                // The same object is written back to its index, keeping the adapter list in step
                // before the refresh.
                getDatas().set(i, chatLog);
                notifyDataSetChanged();
                return;
            }
        }
    }


    /**
     * 回复消息
     *
     * @param item          消息体
     * @param pbLoad        消息发送中动画
     * @param ivReplyFailed 回复消息失败
     */
    private void replyMessage(final ChatLog item, ProgressBar pbLoad, ImageView ivReplyFailed) {
        // Example: sendmsg 1 hides the spinner, shows the failure icon and makes a tap on it hand
        // the same ChatLog to onReSendMsg; 2 shows only the spinner; 0 and any other value hide
        // both.
        switch (item.sendmsg) {
            case 1:
                // 消息回复失败
                pbLoad.setVisibility(View.GONE);
                ivReplyFailed.setVisibility(View.VISIBLE);
                ivReplyFailed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnListenSendMsg != null) {
                            mOnListenSendMsg.onReSendMsg(item);
                        }
                    }
                });
                break;
            case 2:
                // 发送中
                pbLoad.setVisibility(View.VISIBLE);
                ivReplyFailed.setVisibility(View.GONE);
                break;
            case 0:
            default:
                // 消息发送成功
                pbLoad.setVisibility(View.GONE);
                ivReplyFailed.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 处理操作记录
     *
     * @param holder  操作视图容器
     * @param chatLog 消息记录
     */
    private void procOperateLog(OperateViewHolder holder, ChatLog chatLog) {
        // Builds the line shown for an operation entry from the relative time of createdAt and the
        // operate code. Most templates put the time first and the actor's name second, and read
        // chatLog.user.name, while auto_invite and system_closed_chat use only the time; an empty
        // or unknown operate shows an empty line.
        String showdate = DateUtils.getIntervalTime(chatLog.createdAt);
        String logContent;
        if (TextUtils.isEmpty(chatLog.operate)) {
            logContent = "";
        } else {

            // Some codes also use content as the third argument, e.g. the ticket number for
            // chat_to_ticket or the other party for transfer_chat and invite_join_chat.
            switch (chatLog.operate) {
                case "chat_to_ticket":
                    logContent = String.format("%1$s 已经转到生成或转接到工单#%2$s", showdate, chatLog.content);
                    break;
                case "transfer_chat":
                    logContent = String.format("%1$s %2$s 转接会话给 %3$s ", showdate, chatLog.user.name, chatLog.content);
                    break;
                case "update_user":
                    logContent = String.format("%1$s %2$s修改客户", showdate, chatLog.user.name);
                    break;
                case "reject_video_call":
                    logContent = String.format("%1$s %2$s 拒绝视频通话请求 ", showdate, chatLog.user.name);
                    break;
                case "cancel_video_call":
                    logContent = String.format("%1$s %2$s 取消视频通话请求 ", showdate, chatLog.user.name);
                    break;
                case "accept_video_call":
                    logContent = String.format("%1$s %2$s 接受视频通话请求 ", showdate, chatLog.user.name);
                    break;
                case "request_video_call":
                    logContent = String.format("%1$s %2$s 发起视频通话请求 ", showdate, chatLog.user.name);
                    break;
                case "invite_join_chat":
                    logContent = String.format("%1$s %2$s 邀请 %3$s 加入会话", showdate, chatLog.user.name, chatLog.content);
                    break;
                case "request_remote_desk":
                    logContent = String.format("%1$s %2$s 发起远程桌面请求", showdate, chatLog.user.name);
                    break;
                case "accept_remote_desk":
                    logContent = String.format("%1$s %2$s 接受远程桌面请求", showdate, chatLog.user.name);
                    break;
                case "remote_desk_start":
                    logContent = String.format("%1$s %2$s 远程桌面请求开始", showdate, chatLog.user.name);
                    break;
                case "remote_desk_end":
                    logContent = String.format("%1$s %2$s 远程桌面请求结束", showdate, chatLog.user.name);
                    break;
                case "reject_remote_desk":
                    logContent = String.format("%1$s %2$s 拒绝远程桌面请求", showdate, chatLog.user.name);
                    break;
                case "cancel_remote_desk":
                    logContent = String.format("%1$s %2$s 取消远程桌面请求", showdate, chatLog.user.name);
                    break;
                case "accept_chat":
                    logContent = String.format("%1$s %2$s 接受了会话请求", showdate, chatLog.user.name);
                    break;
                case "quit_chat":
                    logContent = String.format("%1$s %2$s 退出了会话", showdate, chatLog.user.name);
                    break;
                case "close_chat":
                    logContent = String.format("%1$s %2$s 结束了会话", showdate, chatLog.user.name);
                    break;
                case "reject_chat_invite":
                    logContent = String.format("%1$s %2$s 拒绝了会话请求", showdate, chatLog.user.name);
                    break;
                case "response_chat_invite":
                // Three different join codes produce the same "joined the conversation" text.
                case "force_join_chat":
                case "join_chat":
                    logContent = String.format("%1$s %2$s 加入了会话", showdate, chatLog.user.name);
                    break;
                case "no_reply_chat_invite":
                    logContent = String.format("%1$s %2$s 未响应会话邀请 ", showdate, chatLog.user.name);
                    break;
                case "auto_invite":
                    logContent = String.format("接收自动邀请 %1$s", showdate);
                    break;
                case "system_closed_chat":
                    logContent = String.format("%1$s 系统自动结束了会话", showdate);
                    break;
                // This is the code deleteChatLog writes after a successful recall; unlike the
                // other cases it carries no time.
                case "log_delete":
                    logContent = chatLog.user.name + " 撤回了一条消息";
                    break;
                default:
                    logContent = "";
                    break;
            }
        }
        holder.mTvOperateLog.setText(logContent);
    }

    /**
     * 获取左侧背景框
     *
     * @param isPublic 是否为公共消息
     * @param userType 用户类别
     * @param type     消息类型
     * @return 0：无背景，非法消息
     */
    private int getLeftBackground(boolean isPublic, String userType, String type) {
        // Picks the bubble drawable for a left-side message from the sender's user type, the
        // public flag and the message type. Customers ignore the public flag; engineers get a
        // separate private set. Example: engineer, private, image gives engineer_private_pic;
        // customer, file gives client_annex. Any other user type or message type returns 0, which
        // procLeftLog replaces with engineer_annex.
        int resLeftContent = 0;
        if ("customer".equals(userType)) {
            // 用户消息
            switch (type) {
                case "text":
                case "html":
                case "audio":
                    resLeftContent = R.drawable.client_text;
                    break;
                case "location":
                case "video":
                case "image":
                    resLeftContent = R.drawable.client_pic;
                    break;
                case "file":
                case "knowledge":
                    resLeftContent = R.drawable.client_annex;
                    break;
                default:
                    break;
            }
        } else if ("engineer".equals(userType)) {
            if (isPublic) {
                // 公共消息
                switch (type) {
                    case "text":
                    case "html":
                    case "audio":
                    case "file":
                    case "knowledge":
                        resLeftContent = R.drawable.engineer_annex;
                        break;
                    case "location":
                    case "video":
                    case "image":
                        resLeftContent = R.drawable.engineer_pic;
                        break;
                    default:
                        break;
                }
            } else {
                // 私聊消息
                switch (type) {
                    case "text":
                    case "html":
                    case "audio":
                        resLeftContent = R.drawable.engineer_private_text;
                        break;
                    case "location":
                    case "video":
                    case "image":
                        resLeftContent = R.drawable.engineer_private_pic;
                        break;
                    case "knowledge":
                    case "file":
                        resLeftContent = R.drawable.engineer_private_annex;
                        break;
                    default:
                        break;
                }
            }
        }
        return resLeftContent;
    }

    /**
     * 处理自己发送的消息
     *
     * @param rvh     信息视图容器
     * @param chatLog 消息记录
     */
    private void procRightLog(RightViewHolder rvh, final ChatLog chatLog) {

        // An absent user gives an empty avatar URL here, but the name on the next lines is read
        // from the user directly.
        PicUtil.loadHeadPhoto(rvh.mRivHead, chatLog.user == null ? "" : chatLog.user.getPhotoUrl());
        String showdate = DateUtils.getIntervalTimeForChat(chatLog.createdAt);
        rvh.mTvTime.setText(showdate);
        rvh.mTvName.setText(chatLog.user.name);
        // The lock icon marks private messages and is hidden for public ones.
        rvh.mIvLock.setVisibility(chatLog.isPublic ? View.GONE : View.VISIBLE);

        // 当为文件消息时，需要进行类型判断
        if (chatLog.attachment != null && !Utils.equals(chatLog.type, "location")) {
            String fileType = checkFileType(chatLog.attachment);
            switch (fileType) {
                case "reply_img":
                    chatLog.type = "image";
                    break;
                case "reply_video":
                    chatLog.type = "video";
                    break;
                case "reply_audio":
                    chatLog.type = "audio";
                    break;
                default:
                    chatLog.type = "file";
                    break;
            }
        }

        // A type with no right-side drawable returns 0 and falls back to my_annex, the same
        // drawable public text uses.
        int resRightContent = getRightBackground(chatLog.isPublic, chatLog.type);

        if (resRightContent == 0) {
            resRightContent = R.drawable.my_annex;
        }
        // setView must run before the switch so only the sub-view being filled is attached; an
        // unknown type leaves the container empty.
        rvh.setView(chatLog.type);
        switch (chatLog.type) {
            case "text":
            case "html":
                rvh.mTextHolder.mIncludeView.setBackgroundResource(resRightContent);
                // The text becomes a SpannableString with clickable ranges, and LinkMovementMethod
                // is what delivers taps to those ClickableSpans.
                rvh.mTextHolder.mRtTextInfo.setText(setTextOnClick(chatLog.content));
                rvh.mTextHolder.mRtTextInfo.setMovementMethod(LinkMovementMethod.getInstance());

                // true lets the user's own text offer recall as well as copy.
                addTextActionSheet(rvh.mTextHolder.mRtTextInfo, true, chatLog);

                break;
            case "knowledge":
                rvh.mArticleHolder.mIncludeView.setBackgroundResource(resRightContent);
                addDeleteActionSheet(rvh.mArticleHolder.mIncludeView, chatLog);
                // The article is fetched asynchronously by question id; title, summary and the
                // click target are filled only when the response arrives.
                getArticleDetail(chatLog.questionId.toString(), rvh.mArticleHolder.mTvArticleTitle,
                        rvh.mArticleHolder.mTvArticleSummary, rvh.mArticleHolder.mIncludeView);
                break;
            case "audio":
                rvh.mAudiHolder.mIncludeView.setBackgroundResource(resRightContent);
                int resAudioBg;
                // The icon and text colour follow the bubble: when the bubble is my_annex, used
                // for public messages and as the fallback, the _wd icon and text_button colour are
                // used, otherwise the other icon with white text. The chosen icon is also kept as
                // the default the player restores.
                if (resRightContent == R.drawable.my_annex) {
                    resAudioBg = R.mipmap.yuyinfasongwd_3;
                    rvh.mAudiHolder.mTvVoiceText.setTextColor(getContext().getResources().getColor(R.color.text_button));
                } else {
                    resAudioBg = R.mipmap.yuyinfasongw_3;
                    rvh.mAudiHolder.mTvVoiceText.setTextColor(Color.WHITE);
                }
                rvh.mAudiHolder.mIvVoicePlay.setImageResource(resAudioBg);
                final Attachment attachment = chatLog.attachment;
                // The voice bar width grows with duration: 240 when the duration is unknown, else
                // 160 + 4 × audioTime, so audioTime 10 gives 200 and 30 gives 280, in layout
                // pixels.
                int widthLen = 240;
                rvh.mAudiHolder.mTvVoiceText.setText("");
                if (attachment.audioTime != null) {
                    rvh.mAudiHolder.mTvVoiceText.setText(attachment.audioTime + "\"");
                    //textlen 转换 len
                    widthLen = 160 + (4 * attachment.audioTime);
                }
                rvh.mAudiHolder.mTvVoiceText.setLayoutParams(new LinearLayout.LayoutParams(widthLen, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                rvh.mAudiHolder.mTvVoiceText.setGravity(Gravity.LEFT);
                // The icon id is copied into a final local so the click listener can hand it to
                // the shared player along with this bubble's play icon.
                final int tempDefaultResId = resAudioBg;
                rvh.mAudiHolder.mIncludeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecordPlay.setRecordPlayData(attachment, rvh.mAudiHolder.mIvVoicePlay, false, tempDefaultResId);
                        mRecordPlay.start();
                    }
                });
                addDeleteActionSheet(rvh.mAudiHolder.mIncludeView, chatLog);
                break;
            case "video":
                rvh.mPicHolder.mIvPicBk.setBackgroundResource(resRightContent);
                rvh.mPicHolder.mIvPlay.setVisibility(View.VISIBLE);
                rvh.mPicHolder.mTvMapAddress.setVisibility(View.GONE);

                // A video with a local file gets a 180×120 micro thumbnail made from that file;
                // otherwise the thumbnail is loaded from contentUrl with the placeholder image,
                // passing true where the image branch below passes false.
                final Attachment videoAttachment = chatLog.attachment;
                if (!TextUtils.isEmpty(videoAttachment.localUrl)) {
                    Bitmap videoSmall = Utils.getVideoThumbnail(videoAttachment.localUrl, 180, 120,
                            MediaStore.Images.Thumbnails.MICRO_KIND);
                    rvh.mPicHolder.mRivPic.setImageBitmap(videoSmall);
                } else {
                    PicUtil.loadImage(rvh.mPicHolder.mRivPic, R.mipmap.zhanweitu, videoAttachment.contentUrl, true);
                }
                // Tapping the picture opens the player with both the local path and the full
                // attachment.
                rvh.mPicHolder.mRivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                        intent.putExtra("code_video", videoAttachment.localUrl);
                        intent.putExtra("attachmentInfo", videoAttachment);
                        getContext().startActivity(intent);
                    }
                });
                addDeleteActionSheet(rvh.mPicHolder.mRivPic, chatLog);
                break;
            case "file":
                rvh.mFileHolder.mIncludeView.setBackgroundResource(resRightContent);
                // The file card shows the name, a formatted size and an icon chosen from the file
                // name; only the download label opens the attachment screen, in read-only mode.
                rvh.mFileHolder.mTvFileTitle.setText(chatLog.attachment.fileName);
                rvh.mFileHolder.mTvFileSize.setText(Utils.getFormatSize(chatLog.attachment.size));
                FileUtil.setFileImage(getContext(), chatLog.attachment.fileName, rvh.mFileHolder.mIvFileIcon);
                rvh.mFileHolder.mTvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fileIntent = new Intent(getContext(), AttachmentActivity.class);
                        fileIntent.putExtra("attachment_info", chatLog.attachment);
                        fileIntent.putExtra("isDelete", false);
                        getContext().startActivity(fileIntent);
                    }
                });
                addDeleteActionSheet(rvh.mFileHolder.mIncludeView, chatLog);
                break;
            case "location":
                rvh.mPicHolder.mIvPicBk.setBackgroundResource(resRightContent);
                rvh.mPicHolder.mIvPlay.setVisibility(View.GONE);
                rvh.mPicHolder.mTvMapAddress.setVisibility(View.VISIBLE);
                // The address is always shown; the map picture comes from the local file scaled to
                // 210×140, from contentUrl, or from the map_preview image when there is no
                // attachment at all.
                rvh.mPicHolder.mTvMapAddress.setText(chatLog.msgAddress);
                Attachment locaAttachment = chatLog.attachment;
                if (locaAttachment != null) {
                    if (!TextUtils.isEmpty(locaAttachment.localUrl)) {
                        Bitmap bitmap = Utils.getSmallBitmap(locaAttachment.localUrl, 210, 140);
                        rvh.mPicHolder.mRivPic.setImageBitmap(bitmap);
                    } else {
                        PicUtil.loadImage(rvh.mPicHolder.mRivPic, R.mipmap.zhanweitu, locaAttachment.contentUrl, false);
                    }
                } else {
                    rvh.mPicHolder.mRivPic.setImageResource(R.mipmap.map_preview);
                }

                // Tapping the map passes address, longitude and latitude to the location screen.
                rvh.mPicHolder.mRivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), LocationShowActivity.class);
                        intent.putExtra("location_address", chatLog.msgAddress);
                        intent.putExtra("location_longitude", chatLog.msgLongitude);
                        intent.putExtra("location_latitude", chatLog.msgLatitude);
                        getContext().startActivity(intent);
                    }
                });
                addDeleteActionSheet(rvh.mPicHolder.mRivPic, chatLog);
                break;
            case "image":
                rvh.mPicHolder.mIvPicBk.setBackgroundResource(resRightContent);
                rvh.mPicHolder.mIvPlay.setVisibility(View.GONE);
                rvh.mPicHolder.mTvMapAddress.setVisibility(View.GONE);
                // Without an attachment the picture keeps whatever image the recycled view had and
                // gets no new click or recall listener.
                final Attachment imageAttachment = chatLog.attachment;
                if (imageAttachment != null) {
                    if (!TextUtils.isEmpty(imageAttachment.localUrl)) {
                        // Local images are decoded at reduced size, 210×140, rather than at full
                        // resolution.
                        Bitmap bitmapSmall = Utils.getSmallBitmap(imageAttachment.localUrl, 210, 140);
                        rvh.mPicHolder.mRivPic.setImageBitmap(bitmapSmall);
                    } else {
                        PicUtil.loadImage(rvh.mPicHolder.mRivPic, R.mipmap.zhanweitu, imageAttachment.contentUrl, false);
                    }
                    rvh.mPicHolder.mRivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SinglePreviewActivity.class);
                            intent.putExtra("attachmentInfo", imageAttachment);
                            intent.putExtra("localUrl", imageAttachment.localUrl);
                            intent.putExtra("isDelete", false);
                            getContext().startActivity(intent);
                        }
                    });
                    addDeleteActionSheet(rvh.mPicHolder.mRivPic, chatLog);
                }
                break;
            default:
                // Fallback for unrecognised types: the text holder gets the bubble and an
                // "unsupported message type" note, plus the recall long-press.
                rvh.mTextHolder.mIncludeView.setBackgroundResource(resRightContent);
                rvh.mTextHolder.mRtTextInfo.setText("收到不支持的消息类型，暂无法显示");
                addDeleteActionSheet(rvh.mTextHolder.mRtTextInfo, chatLog);
                break;
        }
    }

    /**
     * 获取右侧需要展示的背景部分
     *
     * @param isPublic 是否为公共信息
     * @param type     消息类型
     * @return 0：非法
     */
    private int getRightBackground(boolean isPublic, String type) {
        // Same choice for the user's own bubble, keyed only by the public flag and message type.
        // Example: private file gives my_private_annex, public text gives my_annex. An unknown
        // type returns 0, which procRightLog replaces with my_annex.
        int resRightContent = 0;
        if (isPublic) {
            // 公共消息
            switch (type) {
                case "text":
                case "html":
                case "knowledge":
                case "file":
                case "audio":
                    resRightContent = R.drawable.my_annex;
                    break;
                case "location":
                case "video":
                case "image":
                    resRightContent = R.drawable.my_pic;
                    break;
                default:
                    break;
            }
        } else {
            // 私聊消息
            switch (type) {
                case "text":
                case "html":
                case "audio":
                    resRightContent = R.drawable.my_private_text;
                    break;
                case "location":
                case "video":
                case "image":
                    resRightContent = R.drawable.my_private_pic;
                    break;
                case "knowledge":
                case "file":
                    resRightContent = R.drawable.my_private_annex;
                    break;
                default:
                    break;
            }
        }
        return resRightContent;
    }

    /**
     * 获取知识文章详情
     *
     * @param articleId    文章编号
     * @param tvTitle      文章标题
     * @param tvSummary    文章摘要
     * @param mIncludeView 跳转连接
     */
    private void getArticleDetail(String articleId, final TextView tvTitle, final TextView tvSummary, final View mIncludeView) {

        // Only title, summary, topic type and id are requested. When the callback brings a
        // non-null question, it fills title and summary and makes the whole card open the article
        // in the in-app browser; a null result leaves the views and the click as they were.
        HelpCenterService.getInstance().getArticleDetail(articleId, "title,summary,topic.type,id",
                new EweiCallBack.RequestListener<Question>() {
                    @Override
                    public void requestInfo(final Question question, boolean success, boolean isCache) {
                        if (question != null) {
                            tvTitle.setText(question.title);
                            tvSummary.setText(question.summary);
                            //设置跳转
                            mIncludeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), ArticleDetailWebBrowserActivity.class);
                                    intent.putExtra("title", question.title);
                                    // The article URL is built from the topic type and numeric id
                                    // rather than taken from the response.
                                    String url = Utils.replaceQuestionURL(question.topic.type,
                                            String.valueOf(question.id));
                                    intent.putExtra("url", url);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 处理他人发送的消息
     *
     * @param lvh     他人消息
     * @param chatLog 消息记录
     */
    private void procLeftLog(LeftViewHolder lvh, final ChatLog chatLog) {
        // 头像显示
        PicUtil.loadHeadPhoto(lvh.mRivHead, chatLog.user == null ? "" : chatLog.user.getPhotoUrl());

        String showdate = DateUtils.getIntervalTimeForChat(chatLog.createdAt);
        // 时间，姓名，锁图处理
        lvh.mTvTime.setText(showdate);
        lvh.mTvName.setText(chatLog.user.name);
        lvh.mIvLock.setVisibility(chatLog.isPublic ? View.GONE : View.VISIBLE);

        // 判断文件类型
        if (chatLog.attachment != null && !Utils.equals(chatLog.type, "location")) {
            String fileType = checkFileType(chatLog.attachment);
            switch (fileType) {
                case "reply_img":
                    chatLog.type = "image";
                    break;
                case "reply_video":
                    chatLog.type = "video";
                    break;
                case "reply_audio":
                    chatLog.type = "audio";
                    break;
                default:
                    chatLog.type = "file";
                    break;
            }
        }

        // 左边需要展示的背景部分处理
        int resLeftContent = getLeftBackground(chatLog.isPublic, chatLog.user.type, chatLog.type);
        if (resLeftContent == 0) {
            resLeftContent = R.drawable.engineer_annex;
        }

        lvh.setView(chatLog.type);
        switch (chatLog.type) {
            case "text":
            case "html":
                lvh.mTextHolder.mIncludeView.setBackgroundResource(resLeftContent);
                lvh.mTextHolder.mRtTextInfo.setText(setTextOnClick(chatLog.content));
                lvh.mTextHolder.mRtTextInfo.setMovementMethod(LinkMovementMethod.getInstance());
                // false keeps others' text to the copy action only, without recall.
                addTextActionSheet(lvh.mTextHolder.mRtTextInfo, false, chatLog);
                break;
            case "knowledge":
                lvh.mArticleHolder.mIncludeView.setBackgroundResource(resLeftContent);
                getArticleDetail(chatLog.questionId.toString(), lvh.mArticleHolder.mTvArticleTitle,
                        lvh.mArticleHolder.mTvArticleSummary, lvh.mArticleHolder.mIncludeView);
                break;
            case "audio":
                lvh.mAudiHolder.mIncludeView.setBackgroundResource(resLeftContent);
                int resAudioLeftBg;
                // 语音展示
                if (resLeftContent == R.drawable.engineer_annex) {
                    resAudioLeftBg = R.mipmap.yuyinfasongkf_3;
                    lvh.mAudiHolder.mTvVoiceText.setTextColor(getContext().getResources().getColor(R.color.text_button));
                } else {
                    resAudioLeftBg = R.mipmap.yuyinfasong_3;
                    lvh.mAudiHolder.mTvVoiceText.setTextColor(Color.WHITE);
                }
                lvh.mAudiHolder.mIvVoicePlay.setImageResource(resAudioLeftBg);
                final Attachment attachment = chatLog.attachment;
                int widthLen = 240;
                lvh.mAudiHolder.mTvVoiceText.setText("");
                if (attachment.audioTime != null) {
                    lvh.mAudiHolder.mTvVoiceText.setText(attachment.audioTime + "\"");
                    // Same width rule as the right side, 160 + 4 × audioTime, e.g. 15 gives 220;
                    // Integer.valueOf only re-boxes the value before the multiplication.
                    widthLen = 160 + (4 * Integer.valueOf(attachment.audioTime));
                }
                lvh.mAudiHolder.mTvVoiceText.setLayoutParams(new LinearLayout.LayoutParams(widthLen, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                lvh.mAudiHolder.mTvVoiceText.setGravity(Gravity.RIGHT);

                final int tempDefaultResId = resAudioLeftBg;
                lvh.mAudiHolder.mIncludeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // true is passed here where the right side passes false, so the player can
                        // tell the two sides apart.
                        mRecordPlay.setRecordPlayData(attachment, lvh.mAudiHolder.mIvVoicePlay, true, tempDefaultResId);
                        mRecordPlay.start();
                    }
                });
                break;
            case "video":
                lvh.mPicHolder.mIvPicBk.setBackgroundResource(resLeftContent);
                lvh.mPicHolder.mIvPlay.setVisibility(View.VISIBLE);
                lvh.mPicHolder.mTvMapAddress.setVisibility(View.GONE);
                final Attachment videoAttachment = chatLog.attachment;
                // 判断本地有没有
                if (!TextUtils.isEmpty(videoAttachment.localUrl)) {
                    Bitmap videoSmall = Utils.getVideoThumbnail(videoAttachment.localUrl, 180, 120,
                            MediaStore.Images.Thumbnails.MICRO_KIND);
                    lvh.mPicHolder.mRivPic.setImageBitmap(videoSmall);
                } else {
                    PicUtil.loadImage(lvh.mPicHolder.mRivPic, R.mipmap.zhanweitu, videoAttachment.contentUrl, true);
                }

                // On this side the tap target is the play icon, not the picture.
                lvh.mPicHolder.mIvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                        intent.putExtra("code_video", videoAttachment.localUrl);
                        intent.putExtra("attachmentInfo", videoAttachment);
                        getContext().startActivity(intent);
                    }
                });
                break;
            case "file":
                lvh.mFileHolder.mIncludeView.setBackgroundResource(resLeftContent);
                // 文件
                lvh.mFileHolder.mTvFileTitle.setText(chatLog.attachment.fileName);
                lvh.mFileHolder.mTvFileSize.setText(Utils.getFormatSize(chatLog.attachment.size));
                FileUtil.setFileImage(getContext(), chatLog.attachment.fileName, lvh.mFileHolder.mIvFileIcon);
                lvh.mFileHolder.mTvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fileIntent = new Intent(getContext(), AttachmentActivity.class);
                        fileIntent.putExtra("attachment_info", chatLog.attachment);
                        fileIntent.putExtra("isDelete", false);
                        getContext().startActivity(fileIntent);

                    }
                });
                break;
            case "location":
                lvh.mPicHolder.mIvPicBk.setBackgroundResource(resLeftContent);
                lvh.mPicHolder.mIvPlay.setVisibility(View.GONE);
                lvh.mPicHolder.mTvMapAddress.setVisibility(View.VISIBLE);
                lvh.mPicHolder.mTvMapAddress.setText(chatLog.msgAddress);
                Attachment attach = chatLog.attachment;
                if (attach != null) {
                    // 判断本地有没有
                    if (!TextUtils.isEmpty(attach.localUrl)) {
                        // Glide loads the local file directly, where the right side decodes a
                        // scaled bitmap itself.
                        Glide.with(getContext()).load(attach.localUrl).into(lvh.mPicHolder.mRivPic);
                    } else {
                        PicUtil.loadImage(lvh.mPicHolder.mRivPic, R.mipmap.zhanweitu, attach.contentUrl, false);
                    }
                } else {
                    lvh.mPicHolder.mRivPic.setImageResource(R.mipmap.map_preview);
                }

                lvh.mPicHolder.mRivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), LocationShowActivity.class);
                        intent.putExtra("location_address", chatLog.msgAddress);
                        intent.putExtra("location_longitude", chatLog.msgLongitude);
                        intent.putExtra("location_latitude", chatLog.msgLatitude);
                        getContext().startActivity(intent);
                    }
                });
                break;
            case "image":
                lvh.mPicHolder.mIvPicBk.setBackgroundResource(resLeftContent);
                lvh.mPicHolder.mIvPlay.setVisibility(View.GONE);
                lvh.mPicHolder.mTvMapAddress.setVisibility(View.GONE);
                final Attachment attachmentImg = chatLog.attachment;
                // As on the right, without an attachment the picture and its listener are not
                // touched.
                if (attachmentImg != null) {
                    //填充占位图  （添加url地址的条件：文件类型为图片）
                    if (!TextUtils.isEmpty(attachmentImg.localUrl)) {
                        Glide.with(getContext()).load(attachmentImg.localUrl).into(lvh.mPicHolder.mRivPic);
                    } else {
                        PicUtil.loadImage(lvh.mPicHolder.mRivPic, R.mipmap.zhanweitu, attachmentImg.contentUrl, false);
                    }

                    lvh.mPicHolder.mRivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SinglePreviewActivity.class);
                            intent.putExtra("attachmentInfo", attachmentImg);
                            intent.putExtra("localUrl", attachmentImg.localUrl);
                            intent.putExtra("isDelete", false);
                            getContext().startActivity(intent);
                        }
                    });
                }
                break;
            default:
                lvh.mTextHolder.mIncludeView.setBackgroundResource(resLeftContent);
                // 未知类型的消息展示
                lvh.mTextHolder.mRtTextInfo.setText("收到不支持的消息类型，暂无法显示");
                break;
        }
    }

    /**
     * Base for the five content sub-holders; it keeps the root of the included layout that setView
     * adds to and removes from the row's content container.
     */
    private abstract class BaseViewHolder {
        View mIncludeView;

        protected BaseViewHolder(View includeView) {
            mIncludeView = includeView;
        }
    }

    /**
     * 回复消息的文本消息部分
     */
    private class TextViewHolder extends BaseViewHolder {

        /**
         * Receives the spanned message text and the long-press sheet.
         */
        TextView mRtTextInfo;


        public TextViewHolder(View view) {
            super(view);
            mRtTextInfo = (TextView)view.findViewById(R.id.tv_chat_reply_text);
        }
    }

    /**
     * 知识文件分享
     */
    private class KnowledgeViewHolder extends BaseViewHolder {

        TextView mTvArticleTitle;// 知识标题

        TextView mTvArticleSummary;  // 知识内容

        public KnowledgeViewHolder(View view) {
            super(view);
            mTvArticleTitle = (TextView) view.findViewById(R.id.tv_chat_reply_article_title);
            mTvArticleSummary = (TextView) view.findViewById(R.id.tv_chat_reply_article_summary);
        }
    }

    private class AudioViewHolder extends BaseViewHolder {

        TextView mTvVoiceText; // 语音时间

        ImageView mIvVoicePlay;  // 播放按钮

        public AudioViewHolder(View view) {
            super(view);
            mTvVoiceText = (TextView) view.findViewById(R.id.tv_chat_reply_voice_text);
            mIvVoicePlay = (ImageView) view.findViewById(R.id.iv_chat_reply_voice_play);
        }
    }


    /**
     * 文件容器
     */
    private class FileViewHolder extends BaseViewHolder {

        TextView mTvFileTitle; // 文件标题

        TextView mTvFileSize;  // 文件大小

        TextView mTvDownload;  // 下载按钮

        ImageView mIvFileIcon;  // 文件类型图片

        public FileViewHolder(View view) {
            super(view);
            mTvFileTitle = (TextView) view.findViewById(R.id.tv_chat_reply_annex_title);
            mTvFileSize = (TextView) view.findViewById(R.id.tv_chat_reply_annex_size);
            mTvDownload = (TextView) view.findViewById(R.id.tv_chat_reply_annex_dl);
            mIvFileIcon = (ImageView) view.findViewById(R.id.iv_chat_reply_annex_icon);
        }
    }


    /**
     * 图片视频容器
     */
    private class ImageAndVideoViewHolder extends BaseViewHolder {

        RoundedImageView mRivPic;// 图片或视频缩略图

        ImageView mIvPicBk;// 背景图片，消息气泡

        ImageView mIvPlay;// 视频播放按钮

        TextView mTvMapAddress;// 经纬度地址

        public ImageAndVideoViewHolder(View mIncludeView) {
            super(mIncludeView);
            mRivPic = (RoundedImageView) mIncludeView.findViewById(R.id.riv_chat_reply_pic);
            mIvPicBk = (ImageView) mIncludeView.findViewById(R.id.iv_chat_reply_pic_bk);
            mIvPlay = (ImageView) mIncludeView.findViewById(R.id.iv_chat_reply_play);
            mTvMapAddress = (TextView) mIncludeView.findViewById(R.id.tv_chat_reply_map_addr);
        }
    }


    /**
     * Holder for other people's messages: header views plus one sub-holder per content kind, all
     * built once in getViewHolder.
     */
    private class LeftViewHolder extends AbstractViewHolder {

        RoundedImageView mRivHead;// 他人的头像信息

        TextView mTvName; // 他人的姓名

        TextView mTvTime;  // 回复消息所用时间

        ImageView mIvLock;// 锁图标

        /**
         * 消息回复体：以下为类型消息
         * 文本消息
         * 图片消息
         * 视频消息
         * 文件消息
         * 语音消息
         * 知识文章消息
         * 地图消息
         */
        LinearLayout mLlReplyContent;
        TextViewHolder mTextHolder;
        ImageAndVideoViewHolder mPicHolder;
        FileViewHolder mFileHolder;
        AudioViewHolder mAudiHolder;
        KnowledgeViewHolder mArticleHolder;

        public LeftViewHolder(int type) {
            super(type);
        }

        /**
         * Clears the container and attaches the one sub-view for the type: text and html share the
         * text view, image, video and location share the picture view. Any other type leaves the
         * container empty.
         */
        public void setView(String type) {
            mLlReplyContent.removeAllViews();
            switch (type) {
                case "text":
                case "html":
                    mLlReplyContent.addView(mTextHolder.mIncludeView);
                    break;
                case "knowledge":
                    mLlReplyContent.addView(mArticleHolder.mIncludeView);
                    break;
                case "audio":
                    mLlReplyContent.addView(mAudiHolder.mIncludeView);
                    break;
                case "image":
                case "video":
                case "location":
                    mLlReplyContent.addView(mPicHolder.mIncludeView);
                    break;
                case "file":
                    mLlReplyContent.addView(mFileHolder.mIncludeView);
                    break;
            }
        }
    }


    /**
     * Holder for the user's own messages; compared with the left holder it adds the spinner and
     * failure icon used by replyMessage.
     */
    private class RightViewHolder extends AbstractViewHolder {

        RoundedImageView mRivHead;// 自己的头像信息

        TextView mTvName; // 自己的姓名

        TextView mTvTime;  // 回复消息所用时间

        ImageView mIvLock;// 锁图标

        LinearLayout mLlReplyContent; // 回复内容

        /**
         * 消息回复体：以下为类型消息
         * 文本消息
         * 图片消息
         * 视频消息
         * 文件消息
         * 语音消息
         * 知识文章消息
         * 地图消息
         */
        TextViewHolder mTextHolder;
        ImageAndVideoViewHolder mPicHolder;
        FileViewHolder mFileHolder;
        AudioViewHolder mAudiHolder;
        KnowledgeViewHolder mArticleHolder;

        ProgressBar mPbLoad;  // 加载动画
        ImageView mIvFailure; // 消息失败提醒

        public RightViewHolder(int type) {
            super(type);
        }

        /**
         * Same swap as the left holder: remove everything, then add the single matching sub-view,
         * or none for an unknown type.
         */
        public void setView(String type) {
            mLlReplyContent.removeAllViews();
            switch (type) {
                case "text":
                case "html":
                    mLlReplyContent.addView(mTextHolder.mIncludeView);
                    break;
                case "knowledge":
                    mLlReplyContent.addView(mArticleHolder.mIncludeView);
                    break;
                case "audio":
                    mLlReplyContent.addView(mAudiHolder.mIncludeView);
                    break;
                case "image":
                case "video":
                case "location":
                    mLlReplyContent.addView(mPicHolder.mIncludeView);
                    break;
                case "file":
                    mLlReplyContent.addView(mFileHolder.mIncludeView);
                    break;
            }
        }
    }


    /**
     * Holder for the single-line operation rows built by procOperateLog.
     */
    private class OperateViewHolder extends AbstractViewHolder {

        TextView mTvOperateLog; // 操作日志记录

        public OperateViewHolder(int type) {
            super(type);
        }
    }

    /**
     * Implemented by the host to resend a failed message; it gets the same ChatLog the row was
     * bound to.
     */
    public interface OnListenSendMsg {
        void onReSendMsg(ChatLog chatLog);
    }

    //====================================================界面逻辑操作======================================================

    /**
     * 删除消息记录
     *
     * @param uid 消息编号
     */
    public void deleteChatLog(String uid) {
        // Marks the first entry with this uid as recalled instead of removing it: type becomes
        // "log" and operate becomes "log_delete", so getType returns 0 and procOperateLog shows
        // "<name> recalled a message". With no match, or an empty list, nothing is refreshed.
        boolean isUpdate = false;
        List<ChatLog> datas = getDatas();
        ListIterator<ChatLog> iterator;

        if (datas != null && datas.size() > 0) {
            iterator = datas.listIterator();
            while (iterator.hasNext()) {
                ChatLog chatLog = iterator.next();
                if (Utils.equals(chatLog.uid, uid)) {
                    chatLog.type = "log";
                    chatLog.operate = "log_delete";
                    isUpdate = true;
                    break;
                }
            }
        }

        if (isUpdate) {
            //更新数据
            resetDatas(datas);
            notifyDataSetChanged();
        }

    }

    /**
     * 添加删除消息
     *
     * @param view    需要删除信息的视图
     * @param chatLog 消息详情
     */
    private void addDeleteActionSheet(View view, ChatLog chatLog) {

        // 判断存储时间段
        long lTime = DateUtils.compareMillisForNow(chatLog.createdAt);

        // The age from compareMillisForNow is compared directly with MESSAGE_DELETE_TIME, both in
        // milliseconds.
        if (lTime <= MESSAGE_DELETE_TIME) {
            // Only messages still inside the recall window get a long-press; the sheet's single
            // item leads to the confirmation dialog.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new ActionSheetDialog(getContext()).builder().setCanceledOnTouchOutside(true).setCancelable(true)
                            .addSheetItem("撤销", SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            showDeleteMsg(chatLog);
                                        }
                                    }).show();
                    // Returning true consumes the long-press, so a click listener on the same
                    // view does not also fire, as in the text sheet.
                    return true;
                }
            });
        } else {
            // The listener is cleared because rows are recycled; otherwise a view that once showed
            // a recent message would keep offering recall for an older one.
            view.setOnLongClickListener(null);
        }
    }

    /**
     * 显示删除弹窗
     *
     * @param chatLog 消息详情
     */
    private void showDeleteMsg(ChatLog chatLog) {
        // Age is checked again because time passes between the long-press and the tap on the
        // sheet; once past the window a toast replaces the dialog.
        long lTime = DateUtils.compareMillisForNow(chatLog.createdAt);
        if (lTime <= MESSAGE_DELETE_TIME) {
            final ComAlertDialog deleteDialog = new ComAlertDialog(getContext())
                    .setTitleName("是否撤回该条消息？")
                    .setCancelText("取消").setConfirmText("撤回");
            deleteDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 撤回消息
                    deleteMsg(chatLog);
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        } else {
            ToastUtils.showToast("消息已超过 3 分钟无法撤回");
        }
    }

    /**
     * 删除用户消息
     *
     * @param chatLog 消息详情
     */
    private void deleteMsg(final ChatLog chatLog) {
        // The request runs only inside the window, and the row is turned into a recall entry only
        // when the server reports success; a failed request leaves the row unchanged and shows
        // nothing.
        final long lTime = DateUtils.compareMillisForNow(chatLog.createdAt);
        if (lTime <= MESSAGE_DELETE_TIME) {
            ChatService.getInstance().deleteLogByUid(chatLog.uid, new EweiCallBack.RequestListener<Object>() {
                @Override
                public void requestInfo(Object data, boolean success, boolean isCache) {
                    if (success) {
                        // 删除信息
                        deleteChatLog(chatLog.uid);
                    }
                }
            });
        } else {
            ToastUtils.showToast("消息已超过 3 分钟无法撤回");
        }
    }

    /**
     * 文本消息添加操作弹窗
     *
     * @param view    需要添加弹窗的视图
     * @param canDel  是否可以删除
     * @param chatLog 消息详情
     */
    private void addTextActionSheet(View view, final boolean canDel, final ChatLog chatLog) {
        // The sheet is built fresh on each long-press, so the window check uses the age at that
        // moment: recall appears only when canDel is true and the message is at most
        // MESSAGE_DELETE_TIME old, while copy is always offered. Returning true consumes the
        // long-press.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ActionSheetDialog builder = new ActionSheetDialog(getContext()).builder()
                        .setCanceledOnTouchOutside(true).setCancelable(true);
                if (canDel && DateUtils.compareMillisForNow(chatLog.createdAt) <= MESSAGE_DELETE_TIME) {
                    builder.addSheetItem("撤销", SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    showDeleteMsg(chatLog);
                                }
                            });
                }
                builder.addSheetItem("复制内容", SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clipboard gets the emoji-converted text, matching what the row
                        // displays.
                        clipboard.setText(emojiUtils.systemCode2emoji(chatLog.content));
                        ToastUtils.showToast("该消息已复制");
                    }
                });
                builder.show();

                return true;
            }
        });
    }


    /**
     * 检查文件类别
     *
     * @param attachment 附件肉容
     * @return 图片，文件，音频，视频
     */
    private String checkFileType(Attachment attachment) {

        // Sorts an attachment into reply_img, reply_video, reply_audio or reply_file. The agreed
        // MIME types set one flag, then file-name endings from the resource arrays are tested in
        // the order image, video, audio, and the first hit wins. Example: "video/mp4" with a name
        // matching no image ending gives reply_video; a name matching an image ending gives
        // reply_img whatever the MIME type; no flag and no matching ending gives reply_file.
        boolean isImage = false;
        boolean isAudio = false;
        boolean isVideo = false;

        if (!TextUtils.isEmpty(attachment.contentType)) {
            // 根据与服务器约定的文件类型进行判断
            switch (attachment.contentType) {
                case "image/jpeg":
                case "image/png":
                case "image/gif":
                    // 图片文件
                    isImage = true;
                    break;
                case "audio/amr":
                case "audio/mp3":
                case "audio/wav":
                    // 音频文件
                    isAudio = true;
                    break;
                case "video/mp4":
                case "video/avi":
                    // 视频类型
                    isVideo = true;
                    break;
            }
        }

        // 约定的文件类型未匹配时，根据文件后缀名进行判断
        if (!isImage && !FileUtil.checkEndsWithInStringArray(attachment.fileName, getContext().getResources().
                getStringArray(R.array.ewei_fileEndingImage))) {
            if (!isVideo && !FileUtil.checkEndsWithInStringArray(attachment.fileName, getContext().getResources().
                    getStringArray(R.array.ewei_fileEndingVideo))) {
                if (!isAudio && !FileUtil.checkEndsWithInStringArray(attachment.fileName, getContext().getResources().
                        getStringArray(R.array.ewei_fileEndingAudio))) {
                    return "reply_file";
                } else {
                    return "reply_audio";
                }
            } else {
                return "reply_video";
            }
        } else {
            return "reply_img";
        }

    }

    /**
     * Start of the ticket-link pattern; it opens the two non-capturing groups that
     * getResolvePattern closes.
     */
    private static final String FIRST_AND_SECOND_DOMAIN_NAME = "http[s]?://(?:(?:";

    // 解析工单链接规则（domain/console/#/tickets/id），第一个分组为工单编号
    private Pattern getResolvePattern() {
        // Builds the ticket-link pattern on every call from the provider's subDomain joined by "."
        // to the configured suffix, adding the provider's own aloneDomain as a second alternative
        // when one is set. The path must contain /console/ and later "#/tickets/" followed by
        // digits, which become group 1; e.g. ".../console/#/tickets/1234" yields "1234".
        String domainOne = EweiDeskInfo.getProviderInfo().subDomain;
        String domainTwo = EweiSettingConfig.getSuffix();
        StringBuilder stringBuilder = new StringBuilder(FIRST_AND_SECOND_DOMAIN_NAME);
        stringBuilder.append(domainOne).append(".").append(domainTwo);
        if (!TextUtils.isEmpty(EweiDeskInfo.getProviderInfo().aloneDomain)) {
            stringBuilder.append(")|(?:").append(EweiDeskInfo.getProviderInfo().aloneDomain);
        }
        stringBuilder.append("))/console/[-a-zA-Z0-9@:%_+.~#?&/=]*?#/tickets/(\\d+)");
        return Pattern.compile(stringBuilder.toString());
    }

    /**
     * 设置链接可点击
     *
     * @param content 文本消息
     */
    private SpannableString setTextOnClick(String content) {
        // Emoji are converted before matching so every span offset refers to the text actually
        // displayed.
        content = emojiUtils.systemCode2emoji(content);

        // Matches an optional http, https, ftp or ftps scheme, a host ending in one of the listed
        // top-level domains, an optional port and an optional path.
        String ip_regex = "(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z0-9].)[a-zA-Z0-9\\-\\.]+\\.(com|tw|xyz|edu|it|hn|top|cn|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&%\\$#\\=~_\\-]+))*";
        final Pattern textP = Pattern.compile(ip_regex);
        Matcher textM = textP.matcher(content);
        final SpannableString spannableString = new SpannableString(content);
        while (textM.find()) {
            final int start = textM.start();
            final int end = textM.end();
            final String finalTempUrl = textM.group();
            LogUtils.i(TAG, "checkUrl:" + finalTempUrl);
            // matches() requires the whole found URL to be a ticket link, not just part of it.
            final Matcher resolveMatcher = getResolvePattern().matcher(finalTempUrl);
            if (resolveMatcher.matches()) {
                final String finalTempTicketId = resolveMatcher.group(1).trim();
                if (Utils.isNumeric(finalTempTicketId) && !TextUtils.isEmpty(finalTempTicketId)) {
                    // A link to another ticket opens that ticket's screen; a link to the ticket
                    // already open only shows a toast.
                    if (!Utils.equals(finalTempTicketId, EweiDeskInfo.getThisTicketId())) {

                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(getContext(), TicketActivity.class);
                                intent.putExtra("ticketId", finalTempTicketId);
                                getContext().startActivity(intent);
                            }

                            // Every span here and below uses the client_view colour without
                            // underline or shadow, so all links look the same.
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                                ds.setUnderlineText(false);    //去掉下划线
                                ds.clearShadowLayer();
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        // 是本工单
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // 当打开链接还是本工单，不再进行跳转
                                ToastUtils.showToast("该链接为当前工单链接！");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                                ds.setUnderlineText(false);    //去掉下划线
                                ds.clearShadowLayer();
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        try {

                            String tempUrl = Utils.getUrl(finalTempUrl.trim());
                            Uri uri = Uri.parse(tempUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // NEW_TASK is added so any app that handles ACTION_VIEW for the URI
                            // can open it; if none can, the exception is caught, logged and
                            // reported in a toast.
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showToast("访问错误，未找到默认浏览器！");
                            LogUtils.i(TAG, e.toString());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                        ds.setUnderlineText(false);    //去掉下划线
                        ds.clearShadowLayer();
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Asset links of the current provider go through three checks in turn: no asset
                // permission gives a toast-only span, a link without a uuid gives another, and
                // otherwise the span opens the asset screen; continue moves on to the next URL
                // match once a toast span is set.
                if (AssetUtils.isAssetUrl(finalTempUrl) &&
                        Utils.equals(AssetUtils.getAssetProviderId(finalTempUrl), EweiDeskInfo.getProviderID())) {
                    // 是本公司的链接


                    // 资产权限的判断
                    if (!EweiAssetInfo.isHasAssetPermissions()) {
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // 没有资产权限
                                ToastUtils.showToast("访问资产设备,授权失败");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                                ds.setUnderlineText(false);    //去掉下划线
                                ds.clearShadowLayer();
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        continue;
                    }

                    final String uuid = AssetUtils.getAssetUuid(finalTempUrl);
                    if (TextUtils.isEmpty(uuid)) {
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // 链接中没有资产编号
                                ToastUtils.showToast("访问资产设备,参数错误");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                                ds.setUnderlineText(false);    //去掉下划线
                                ds.clearShadowLayer();
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        continue;
                    }

                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getContext(), AssetManageActivity.class);
                            intent.putExtra("intent_asset_uuid", uuid);
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                            ds.setUnderlineText(false);    //去掉下划线
                            ds.clearShadowLayer();
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // 不是本公司的资产链接
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            try {

                                String tempUrl = Utils.getUrl(finalTempUrl.trim());
                                Uri uri = Uri.parse(tempUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showToast("访问错误，未找到默认浏览器！");
                                LogUtils.i(TAG, e.toString());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                            ds.setUnderlineText(false);    //去掉下划线
                            ds.clearShadowLayer();
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        // Phone pattern: eleven digits starting with 1, area-code numbers with or without a
        // hyphen, plain 6 to 9 digit numbers, or 400 and 800 numbers. This pass scans the already
        // spanned text separately from the URL pass.
        String mobile_regex = "(1\\d{10})|([0][1-9]{2,3}-[0-9]{5,10})|([0][1-9]{2,3}[0-9]{5,10})|([1-9]{1}[0-9]{5,8})|(400|800)([0-9\\\\-]{7,10})";
        final Pattern textM1 = Pattern.compile(mobile_regex);
        Matcher textMoblie = textM1.matcher(spannableString);
        while (textMoblie.find()) {
            final String finalTempMobile = textMoblie.group();
            final int start = textMoblie.start();
            final int end = textMoblie.end();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping a number opens the call dialog preset with the matched text.
                    new CallDialog(getContext()).setPhone(finalTempMobile).show();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                    ds.setUnderlineText(false);    //去掉下划线
                    ds.clearShadowLayer();
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
