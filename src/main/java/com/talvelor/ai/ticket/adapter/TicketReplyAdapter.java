/*
 * Shows a ticket's reply history as a list and sends comments created on this device. Each row is
 * an audit entry, a comment or a bare chat reference. appendData drops repeated entries before
 * they reach the base list. bindView picks the row kind, presentUserInfo fills the header, and
 * presentContent builds the content views from the class that checkContentType returns. Binding a
 * comment whose sendmsg is 1 moves it to 2, then either hands it to the OnListenSendMsg listener
 * or uploads its first attachment first; a failed upload sets 4, and tapping the failure icon
 * retries through a dialog. onDestroy releases the emoji and audio helpers, so it must come after
 * the last bind.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.asset.AssetManageActivity;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.entity.TicketCmAndLog;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.entity.TicketExtra;
import com.talvelor.ai.entity.TicketOperation;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.AttachmentActivity;
import com.talvelor.ai.otherui.LocationShowActivity;
import com.talvelor.ai.otherui.PlayVideoActivity;
import com.talvelor.ai.otherui.SinglePreviewActivity;
import com.talvelor.ai.service.HelpCenterService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.AssetUtils;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.UploadUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ReplyTextView;
import com.talvelor.ai.widget.audio.RecordPlayClickListener;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.emoji.EmojiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工单回复列表Adapter
 */

public class TicketReplyAdapter extends BaseListAdapter<TicketCmAndLog> {

  /**
   * Log tag for the URLs found in setTextOnClick and for the errors it catches when opening a
   * browser.
   */
  private static final String TAG = TicketReplyAdapter.class.getSimpleName();

  /////////////////////////////////////////////////////////////////////////
  // 消息内容类型
  /////////////////////////////////////////////////////////////////////////

  // 会话
  private static final int EM_CHAT = 0;
  // 文章
  private static final int EM_ARTICLE = 1;
  // 地图地址
  private static final int EM_MAP = 2;
  // 扫码信息
  private static final int EM_SCAN = 3;
  // 复合消息
  private static final int EM_COMPOSITE = 4;
  // Url
  private static final int EM_URL = 5;
  // 未知消息类型
  private static final int EM_UNKNOWN = 6;
  // 资产信息
  private static final int EM_ASSET = 7;

  /**
   * 消息录音
   */
  private RecordPlayClickListener mRecordPlay;

  /**
   * Builds and runs the upload of a comment's first attachment in uploadFileToQiniu.
   */
  private UploadUtils uploadUtils;
  /**
   * Created once on first use and then reused; showUploadAgainDialog replaces its confirm click
   * each time, so the dialog always acts on the comment whose failure icon was tapped last.
   */
  private ComAlertDialog comAlertDialog;
  /**
   * Turns system emoji codes into emoji before links are scanned in setTextOnClick; nulled by
   * onDestroy, and setTextOnClick calls it without a null check.
   */
  private EmojiUtils emojiUtils;
  /**
   * Id of the ticket on screen; compared with the ticket id found in a URL card so that a link to
   * this same ticket shows a toast instead of opening it again. Inline links in setTextOnClick use
   * EweiDeskInfo.getThisTicketId() instead.
   */
  private String thisTicketId;
  /**
   * Read at bind time by replyMessage and after an upload succeeds; when it is null, a pending
   * comment with no attachments is marked as sending but no send call is made.
   */
  private OnListenSendMsg mOnListenSendMsg;

  /**
   * Each helper is tied to the hosting activity and lives until onDestroy.
   */
  public TicketReplyAdapter(BaseActivity context) {
    super(context);

    uploadUtils = new UploadUtils(context);
    mRecordPlay = new RecordPlayClickListener(context);

    emojiUtils = new EmojiUtils(context);
  }

  /**
   * 停止声音播放
   */
  public void stopPlayRecord() {
    // onDestroy sets mRecordPlay to null, so calling this after destroy does nothing.
    if (mRecordPlay != null) {
      mRecordPlay.stopPlayRecord();
    }
  }

  /**
   * release media
   */
  public void onDestroy() {
    // Each helper is released and then nulled, so a second onDestroy is a no-op; voice clicks and
    // setTextOnClick use these fields without checks, so no row may be bound afterwards.
    if (emojiUtils != null) {
      emojiUtils.onDestroy();
      emojiUtils = null;
    }
    if (mRecordPlay != null) {
      mRecordPlay.onDestroy();
      mRecordPlay = null;
    }
  }

  /**
   * Set by the screen so the URL card click can tell a link to this ticket from a link to another
   * one.
   */
  public void setThisTicketId(String ticketId) {
    this.thisTicketId = ticketId;
  }

  /**
   * Must be set before any row with sendmsg 1 is bound, because replyMessage reads it during
   * binding.
   */
  public void setOnListenSendMsg(OnListenSendMsg mOnListenSendMsg) {
    this.mOnListenSendMsg = mOnListenSendMsg;
  }

  /**
   * Scans the whole list on each append, so the cost grows linearly with the number of rows; a
   * null entry is ignored.
   */
  @Override
  public void appendData(TicketCmAndLog data) {
    if (data == null) {     // 判断是否为空
      return;
    }
    // Set when any existing row makes the new entry redundant; the scan stops at the first such
    // row.
    boolean isHasReply = false;
    // 判断是否有跟此条一样的comment
    for (TicketCmAndLog log : this.getList()) {
      // A new entry counts as a duplicate when its id equals an existing one, or when both
      // comments share the same uId (the client-side id of a pending send). A new audit entry is
      // also dropped when the user lacks "ticket_operate_log".
      if (data.getIdNotNull() == log.getIdNotNull()
          || (data.ticketComment != null && log.ticketComment != null && Utils.equals(
          data.ticketComment.uId, log.ticketComment.uId))
          || (!EweiPermission.isHasPermission("ticket_operate_log") && data.operations != null
          && !data.operations
          .isEmpty())) {
        isHasReply = true;
        break;
      }
    }
    // Only entries that survive the scan reach the base list. When the user lacks the log
    // permission, an audit entry is dropped only if the list already holds at least one row,
    // because that check sits inside the loop. An audit entry appended to an empty list is still
    // added, and bindView then hides it.
    if (!isHasReply) {
      super.appendData(data);
    }
  }

  /**
   * Wraps a bare comment into a list row. It first rejects a row whose comment has the same uId,
   * then one with the same id. The wrapper copies createdAt and user from the comment and passes
   * through the overload above, which runs its id, uId and permission checks again. data must not
   * be null.
   */
  public void appendData(TicketComment data) {
    boolean isHasReply = false;
    for (TicketCmAndLog log : this.getList()) {
      if (log.ticketComment != null && Utils.equals(data.uId, log.ticketComment.uId)) {
        isHasReply = true;
        break;
      }
      // Both ids are boxed to Integer and compared with Utils.equals, so comments match on their
      // numeric value.
      if (log.ticketComment != null && Utils.equals(Integer.valueOf(data.getIdNotNull()),
          Integer.valueOf(log.ticketComment.getIdNotNull()))) {
        isHasReply = true;
        break;
      }
    }
    if (!isHasReply) {
      // The wrapper carries only the comment, so bindView takes the comment branch for it.
      TicketCmAndLog tcal = new TicketCmAndLog();
      tcal.ticketComment = data;
      tcal.createdAt = data.createdAt;
      tcal.user = data.user;
      this.appendData(tcal);
    }
  }

  @Override
  protected AbstractViewHolder getViewHolder(View convertView) {
    // Runs once for each newly inflated row; recycled rows keep these references, so bindView must
    // reset every visibility it changes.
    ItemViewHolder holder = new ItemViewHolder();
    holder.mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_ticket_reply_head);
    holder.mTvName = (TextView) convertView.findViewById(R.id.tv_ticket_reply_name);
    holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_ticket_reply_time);
    holder.mLLContent = (LinearLayout) convertView.findViewById(R.id.ll_ticket_reply_content);
    holder.mPbSendMsg = (ProgressBar) convertView.findViewById(R.id.pb_ticket_sendmsg);
    holder.mIvSendFail = (ImageView) convertView.findViewById(R.id.iv_ticket_sendmsg_failure);
    holder.mLLDevice = (LinearLayout) convertView.findViewById(R.id.ll_ticket_reply_device);
    holder.mLLAddr = (LinearLayout) convertView.findViewById(R.id.ll_ticket_reply_addr);
    holder.mTvModel = (TextView) convertView.findViewById(R.id.tv_ticket_reply_model);
    holder.mTvAddr = (TextView) convertView.findViewById(R.id.tv_ticket_reply_addr);
    holder.mLLComment = (LinearLayout) convertView.findViewById(R.id.ll_ticket_reply_comment);
    holder.mLLLog = (LinearLayout) convertView.findViewById(R.id.ll_ticket_reply_log);
    holder.mTvLog = (TextView) convertView.findViewById(R.id.tv_ticket_reply_log_info);
    holder.mTvOperateLog = (TextView) convertView.findViewById(R.id.tv_chat_reply_operate_log);
    return holder;
  }

  /**
   * 通过处理标识得到显示文本
   *
   * @param updateType 类型
   */
  private String getOperationType(String updateType) {
    // Maps a known operation code to its display label; any other code falls through to the
    // default branch.
    String typeShow;

    // updateType must not be null, because a switch on a null String throws NullPointerException.
    switch (updateType) {
      case "TYPE_TICKET_UPDATE_STATUS":
        typeShow = "状态";
        break;
      case "TYPE_TICKET_UPDATE_TAG":
        typeShow = "标签";
        break;
      case "TYPE_CHAT_TO_TICKET":
        typeShow = "转为此工单";
        break;
      case "TYPE_TICKET_MERGE":
        typeShow = "合并工单";
        break;
      case "TYPE_TICKET_UPDATE_HANDLER":
        typeShow = "处理人";
        break;
      case "TYPE_TICKET_UPDATE_PRIORITY":
        typeShow = "优先级";
        break;
      case "TYPE_TICKET_UPDATE_REQUESTER":
        typeShow = "客户";
        break;
      case "TYPE_TICKET_UPDATE_TICKET_TYPE":
        typeShow = "工单类型";
        break;
      case "TYPE_TICKET_UPDATE_SUBJECT":
        typeShow = "工单主题";
        break;
      case "TYPE_TICKET_UPDATE_CC":
        typeShow = "抄送";
        break;
      case "TYPE_TICKET_UPDATE_SERVICE_CATALOG":
        typeShow = "服务目录";
        break;
      case "TYPE_TICKET_UPDATE_PLAN_SOLVED_AT":
        typeShow = "更新要求完成时间";
        break;
      default:
        // 是否包含自定义字段标识 否的话执行替换
        typeShow = updateType.replace("TYPE_TICKET_UPDATE_CUSTOMFIELD:", "");
    }
    // Example: "TYPE_TICKET_UPDATE_CUSTOMFIELD:Color" becomes "Color"; an unknown code without
    // that prefix is returned unchanged.
    return typeShow;
  }

  /**
   * Rows are checked in a fixed order: an audit entry with at least one operation, then a comment,
   * then a chat reference. The first one present decides how the row is drawn.
   */
  @Override
  protected void bindView(AbstractViewHolder holder, TicketCmAndLog data, int position) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    // The send spinner and failure icon start hidden on every bind, so a recycled row never keeps
    // the send state of an earlier row.
    viewHolder.mPbSendMsg.setVisibility(View.GONE);
    viewHolder.mIvSendFail.setVisibility(View.GONE);
    // 审计
    if (data.operations != null && data.operations.size() > 0) {
      // 没有权限时不显示审计日志
      if (!EweiPermission.isHasPermission("ticket_operate_log")) {
        viewHolder.mTvLog.setVisibility(View.GONE);
        // Both containers are hidden before returning, so a recycled row shows nothing stale.
        viewHolder.mLLComment.setVisibility(View.GONE);
        viewHolder.mLLLog.setVisibility(View.GONE);
        return;
      }
      // Audit rows show only the log container; the comment container holding the header and
      // bubble is hidden.
      viewHolder.mTvLog.setVisibility(View.VISIBLE);
      viewHolder.mLLComment.setVisibility(View.GONE);
      viewHolder.mLLLog.setVisibility(View.VISIBLE);
      // All operations of one entry are joined into one text, one line for each operation.
      SpannableStringBuilder log = new SpannableStringBuilder();

      // A fixed system label is used when the entry has no user or the user's name is empty; a
      // trailing space separates it from the operation label.
      String sender = "系统";
      if (data.user != null && !TextUtils.isEmpty(data.user.name)) {
        sender = data.user.name;
      }
      sender = sender + " ";
      // The relative time is formatted once and repeated at the start of every line of this entry.
      String createdAt = DateUtils.getIntervalTime(data.createdAt) + " ";
      for (TicketOperation operation : data.operations) {
        // A line break is added only once the builder already has text, so the first line has no
        // leading break.
        if (!TextUtils.isEmpty(log)) {
          log.append("\n");
        }
        log.append(createdAt);
        log.append(sender);
        // Line layout, for example: "<time> Ann <label> <old, struck through> <new>"; the old
        // value and its trailing space appear only when from is non-empty.
        log.append(getOperationType(operation.type) + " ");
        if (!TextUtils.isEmpty(operation.from)) {
          // The strikethrough covers the whole old value to mark it as replaced.
          SpannableString styledText = new SpannableString(operation.from);
          styledText.setSpan(new StrikethroughSpan(), 0, operation.from.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          log.append(styledText);
          log.append(" ");
        }
        if (!TextUtils.isEmpty(operation.to)) {
          // The new value is passed through Utils.chgServiceDeskName before it is appended, unlike
          // the old value.
          log.append(Utils.chgServiceDeskName(operation.to));
        }
      }
      viewHolder.mTvLog.setText(log);
    } else if (data.ticketComment != null) { //评论
      viewHolder.mLLLog.setVisibility(View.GONE);
      viewHolder.mLLComment.setVisibility(View.VISIBLE);
      // Final copies so the click listener below can capture the views of this row.
      final ProgressBar pb = viewHolder.mPbSendMsg;
      final ImageView iv = viewHolder.mIvSendFail;

      // The listener is set on every bind, but the icon can be tapped only while it is visible,
      // which is when sendmsg is 4.
      iv.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          showUploadAgainDialog(data.ticketComment, pb, iv);
        }
      });

      // sendmsg 2 shows the spinner and 4 shows the failure icon; any other value keeps both
      // hidden as set at the top. replyMessage later in this method may still change both.
      switch (data.ticketComment.sendmsg) {
        case 2: // 发送中
          viewHolder.mPbSendMsg.setVisibility(View.VISIBLE);
          viewHolder.mIvSendFail.setVisibility(View.GONE);
          break;
        case 4: // 发送失败
          viewHolder.mPbSendMsg.setVisibility(View.GONE);
          viewHolder.mIvSendFail.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }

      // open only matters for engineer bubbles, where it picks the public background over the
      // private note background.
      boolean open = data.ticketComment.open;
      boolean flag = false;
      if (data.ticketComment.user != null) {

        // A comment counts as the engineer's side when its author type is "engineer" or the author
        // id equals the signed-in user id; for example, a client-type author with id 42 still
        // counts when the current user id is "42". EweiDeskInfo.getUserId() must not be null here.
        if ("engineer".equals(data.ticketComment.user.type) || EweiDeskInfo
            .getUserId().equals(String.valueOf(data.ticketComment.user.id))) {  //工程师

          flag = true;
        }
      }
      // Three backgrounds: client, engineer private note, and engineer public reply.
      if (!flag) {      // 客户
        viewHolder.mLLContent.setBackgroundResource(R.drawable.client_text);
      } else {
        if (!open) {      //私有(Note)
          viewHolder.mLLContent.setBackgroundResource(R.drawable.engineer_private_text);
        } else {            // 公共
          viewHolder.mLLContent.setBackgroundResource(R.drawable.engineer_annex);
        }
      }

      // Header, content, then sending: replyMessage runs last because it may start a send and
      // overwrite the visibility set by the switch above.
      presentUserInfo(viewHolder, data);

      presentContent(viewHolder, data);
      replyMessage(data.ticketComment, viewHolder.mPbSendMsg, viewHolder.mIvSendFail);
    } else if (data.chat != null) {
      viewHolder.mLLLog.setVisibility(View.GONE);
      viewHolder.mLLComment.setVisibility(View.VISIBLE);
      presentUserInfo(viewHolder, data);
      // Views from the last binding of a recycled row are removed before the new card is added.
      viewHolder.mLLContent.removeAllViews();
      // The layout is inflated without a parent, so the layout_ attributes on its root are not
      // applied when it is added to the container.
      View view = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_chat, null);

      view.findViewById(R.id.ll_ticket_chat).setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // 跳转到会话
          Intent intent = new Intent(getmContext(), ChatActivity.class);
          // ChatActivity receives the chat id as a string extra.
          intent.putExtra("chat_info_chatid", String.valueOf(data.chat.id));
          getmContext().startActivity(intent);
        }
      });

      ((TextView) view.findViewById(R.id.tv_ticket_reply_text))
          .setText(String.format("会话: %1$s", String.valueOf(data.chat.id)));
      viewHolder.mLLContent.addView(view);
    }
  }

  /**
   * Fills the avatar, name, time and device and address rows for comment and chat rows.
   */
  private void presentUserInfo(ItemViewHolder viewHolder, TicketCmAndLog data) {
    // Without a row user, a default avatar is chosen by the same engineer-side rule bindView uses:
    // the right-side header for engineers or the current user, the left-side header otherwise.
    if (data.user == null) {

      if (data.ticketComment != null && data.ticketComment.user != null
          && ("engineer".equals(data.ticketComment.user.type)
          || EweiDeskInfo.getUserId().equals(String.valueOf(data.ticketComment.user.id)))) {
        viewHolder.mRivHead.setImageResource(R.mipmap.ic_ticket_r_header);
      } else {
        viewHolder.mRivHead.setImageResource(R.mipmap.ic_ticket_l_header);
      }
    } else {
      PicUtil.loadHeadPhoto(viewHolder.mRivHead, data.user.getPhotoUrl());
    }
    // The name is blank when there is no user; the time is the raw createdAt, not the relative
    // form used for audit lines.
    viewHolder.mTvName.setText(data.user != null ? data.user.name : "");
    viewHolder.mTvTime.setText(data.createdAt);
    if (data.ticketComment != null) {
      // The device row appears whenever equipment is non-null; the address row appears only for a
      // non-empty address.
      if (data.ticketComment.equipment != null) {
        viewHolder.mLLDevice.setVisibility(View.VISIBLE);
        viewHolder.mTvModel.setText(data.ticketComment.equipment);
      } else {
        viewHolder.mLLDevice.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(data.ticketComment.address)) {
        viewHolder.mTvAddr.setText(data.ticketComment.address);

        viewHolder.mLLAddr.setVisibility(View.VISIBLE);
      } else {
        viewHolder.mLLAddr.setVisibility(View.GONE);
      }

    } else {
      // Chat rows have no comment, so both extra rows are hidden.
      viewHolder.mLLDevice.setVisibility(View.GONE);
      viewHolder.mLLAddr.setVisibility(View.GONE);
    }
  }

  /**
   * 显示内容
   *
   * @param viewHolder holder
   * @param data 内容
   */
  private void presentContent(ItemViewHolder viewHolder, TicketCmAndLog data) {
    // Called only from the comment branch, so ticketComment is non-null; old content views are
    // cleared first because rows are recycled.
    viewHolder.mLLContent.removeAllViews();
    final TicketComment ticketComment = data.ticketComment;
    int type = checkContentType(data);
    switch (type) {

    case TicketReplyAdapter.EM_CHAT:     // 会话
      // 跳转到会话
      View line = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_chat, null);
      View llTicketChat = line.findViewById(R.id.ll_ticket_chat);
      // Prefers the row's own chat and falls back to the comment's chat. checkContentType returns
      // EM_CHAT only when one of them has an id, so chatId ends up non-empty.
      String chatId = "";
      if (data.chat != null && data.chat.id != null) {
        chatId = String.valueOf(data.chat.id);
      }

      if (TextUtils.isEmpty(chatId)) {
        if (ticketComment.chat != null && ticketComment.chat.id != null) {
          chatId = String.valueOf(ticketComment.chat.id);
        }
      }
      final String finalChatId = chatId;
      llTicketChat.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // 跳转到会话
          Intent intent = new Intent(getmContext(), ChatActivity.class);
          intent.putExtra("chat_info_chatid", finalChatId);
          getmContext().startActivity(intent);
        }
      });

      ((TextView) line.findViewById(R.id.tv_ticket_reply_text))
          .setText(String.format("会话: %1$s", chatId));
      viewHolder.mLLContent.addView(line);
      break;
    case TicketReplyAdapter.EM_ARTICLE:  // 文章
      // A fresh article card is inflated and added right away; its title, summary and click are
      // filled in later by the request in getArticleDetail.
      View v = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_article, null);
      getArticleDetail(String.valueOf(ticketComment.questionId), v);
      viewHolder.mLLContent.addView(v);
      break;
    case TicketReplyAdapter.EM_MAP:      // 位置
      View llMap = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_map, null);
      RoundedImageView rivPic = (RoundedImageView) llMap.findViewById(R.id.riv_ticket_reply_pic);
      TextView tvMapAddr = (TextView) llMap.findViewById(R.id.tv_ticket_reply_map_addr);
      String contentUrl = "";
      String localUrl = "";
      // Only the first attachment supplies the map image. A local file, present before upload, is
      // decoded directly; otherwise the remote contentUrl is loaded with a placeholder.
      if (ticketComment.attachments != null && ticketComment.attachments.size() > 0) {
        contentUrl = ticketComment.attachments.get(0).contentUrl;
        localUrl = ticketComment.attachments.get(0).localUrl;
      }
      if (!TextUtils.isEmpty(localUrl)) {
        rivPic.setImageBitmap(Utils.getSmallBitmap(localUrl));
      } else {
        PicUtil.loadImage(rivPic, R.mipmap.zhanweitu, contentUrl,
            false);
      }

      // Map content is expected as "lat,lng,address". The address label is set only when there are
      // exactly three parts. The click handler reads indexes 0 to 2 only when there are at least
      // three parts.
      final String[] mapInfo;
      if (!TextUtils.isEmpty(ticketComment.content)) {
        // Example: content "31.2,121.4,Main St" splits into latitude "31.2", longitude "121.4" and
        // address "Main St".
        mapInfo = ticketComment.content.split(",");
        if (mapInfo.length == 3) {
          tvMapAddr.setText(mapInfo[2]);
        }
        rivPic.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mapInfo.length >= 3) {
              Intent intentMap = new Intent(getmContext(), LocationShowActivity.class);
              intentMap.putExtra("location_address", mapInfo[2]);
              intentMap.putExtra("location_longitude", mapInfo[1]);
              intentMap.putExtra("location_latitude", mapInfo[0]);
              getmContext().startActivity(intentMap);
            }
          }
        });
      }
      viewHolder.mLLContent.addView(llMap);
      break;
    case TicketReplyAdapter.EM_SCAN:     // 扫码
      // Scan results are shown as plain text, with no link detection.
      line = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_text, null);

      ((TextView) line.findViewById(R.id.tv_ticket_reply_text)).setText(ticketComment.content);
      viewHolder.mLLContent.addView(line);
      break;
    case TicketReplyAdapter.EM_COMPOSITE: // 复合消息
      // The text line is added only for non-empty content; each attachment then adds its own view
      // below it, in list order.
      line = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_text, null);
      if (!TextUtils.isEmpty(ticketComment.content)) {
        TextView tv = (ReplyTextView) line.findViewById(R.id.tv_ticket_reply_text);
        // setTextOnClick attaches clickable spans for tickets, assets, web links and phone
        // numbers.
        tv.setText(setTextOnClick(ticketComment.content));

        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the links are
        // drawn but do not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        viewHolder.mLLContent.addView(line);
      }

      if (ticketComment.attachments != null && ticketComment.attachments.size() > 0) {
        for (final Attachment attachment : ticketComment.attachments) {
          // Each attachment is sorted as image, video, audio or other file by checkFileType.
          switch (checkFileType(attachment)) {
          case "reply_img":
            View img = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_pic, null);

            RoundedImageView rivImg = (RoundedImageView) img.findViewById(R.id.riv_ticket_reply_pic);
            // A local path means the file is this device's own draft and is decoded from disk;
            // otherwise the image is loaded from contentUrl.
            if (!TextUtils.isEmpty(attachment.localUrl)) {
              rivImg.setImageBitmap(Utils.getSmallBitmap(attachment.localUrl));
            } else {
              String url =
                  EweiDeskInfo.getmHost() + Utils.replaceURL("/attachment?" + "contentUrl={contentUrl}",
                      attachment.contentUrl);
              PicUtil.loadImage(rivImg, R.mipmap.zhanweitu,
                  attachment.contentUrl, false);
            }
            rivImg.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                // The preview receives the attachment, its local draft path and the comment id.
                Intent intent = new Intent(getmContext(), SinglePreviewActivity.class);
                intent.putExtra("attachmentInfo", attachment);

                // 草稿路径
                intent.putExtra("localUrl", attachment.localUrl);

                intent.putExtra("ticket_comment", ticketComment.id);
                getmContext().startActivity(intent);
              }
            });
            viewHolder.mLLContent.addView(img);
            break;
          case "reply_video":
            View video =
                LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_video, null);
            RoundedImageView rivVideo = (RoundedImageView) video.findViewById(R.id.riv_ticket_reply_pic);
            // A local video gets a thumbnail made from the file; otherwise the remote preview is
            // loaded with a placeholder.
            if (!TextUtils.isEmpty(attachment.localUrl)) {
              rivVideo
                  .setImageBitmap(Utils.getVideoThumbnail(attachment.localUrl, 180, 120, 3));
            } else {
              PicUtil.loadImage(rivVideo, R.mipmap.zhanweitu,
                  attachment.contentUrl, true);
            }
            rivVideo.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(getmContext(), PlayVideoActivity.class);
                intent.putExtra("code_video", attachment.localUrl);
                intent.putExtra("attachmentInfo", attachment);
                getmContext().startActivity(intent);
              }
            });
            viewHolder.mLLContent.addView(video);
            break;
          case "reply_audio":
            View voice =
                LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_voice, null);
            TextView textView = (TextView) voice.findViewById(R.id.tv_ticket_reply_text);
            final ImageView ivVoice = (ImageView) voice.findViewById(R.id.iv_ticket_reply_voice_playback);
            // The label width grows with duration: 160 plus 4 per second, or 160 plus 80 with no
            // duration. Example: a 12-second clip gives 160 + 48 = 208, while no duration gives
            // 240. The value is in pixels, because it goes straight into LayoutParams.
            textView.setText("");
             /*  语音的基础宽度  */
            int minWidth = 160;
             /*  音频秒数扩展的宽度，无时长时取固定值  */
            int maxWidth;
            if (attachment.audioTime != null) {
              textView.setText(attachment.audioTime + "\"");
              maxWidth = attachment.audioTime.intValue() * 4;
            } else {
              maxWidth = 80;
            }
            int width = minWidth + maxWidth;
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT,
                    1);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.RIGHT);
            // Tapping passes the attachment and this row's play icon to the shared player and
            // starts playback; mRecordPlay is null after onDestroy.
            voice.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                mRecordPlay.setRecordPlayData(attachment, ivVoice, true,
                    R.mipmap.yyfs);
                mRecordPlay.start();
              }
            });
            viewHolder.mLLContent.addView(voice);
            break;
          default:
            // Any other attachment shows its name, formatted size and an icon chosen from the file
            // name; a tap opens the attachment screen with the comment id.
            View file = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_file, null);

            ((TextView) file.findViewById(R.id.tv_ticket_reply_text))
                .setText(attachment.fileName);
            ((TextView) file.findViewById(R.id.tv_chat_reply_annex_size))
                .setText(Utils.getFormatSize(attachment.size));
            ImageView ivIcon = (ImageView) file.findViewById(R.id.iv_chat_reply_annex_icon);
            FileUtil.setFileImage(getmContext(), attachment.fileName, ivIcon);
            file.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(getmContext(), AttachmentActivity.class);
                intent.putExtra("attachment_info", attachment);
                intent.putExtra("ticket_comment", ticketComment.id);
                getmContext().startActivity(intent);
              }
            });
            viewHolder.mLLContent.addView(file);
            break;
          }
        }
      }
      break;
    case TicketReplyAdapter.EM_URL:      // Url
      // 验证url类型
      View vUrl = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_url, null);
      View llUrl = vUrl.findViewById(R.id.ll_ticket_url);
      TextView tvTtile = (TextView) vUrl.findViewById(R.id.tv_ticket_reply_rul_title);
      TextView tvUrl = (TextView) vUrl.findViewById(R.id.tv_chat_reply_url);
      tvTtile.setText(getUrlTitle(data.ticketComment.content));
      final String urlStr = getUrlInfo(data.ticketComment.content);
      tvUrl.setText(urlStr);
      llUrl.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // By default the tap opens the link with ACTION_VIEW. If the link matches the ticket
          // pattern, the intent is replaced with TicketActivity for the last matched id, and a
          // link to this same ticket shows a toast instead.
          Matcher pattern = getResolvePattern().matcher(urlStr);
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          Uri content_url = Uri.parse(urlStr);
          intent.setData(content_url);
          String ticketId = "";
          while (pattern.find()) {
            ticketId = pattern.group(1).trim();
            intent = new Intent(getmContext(), TicketActivity.class);
            intent.putExtra("ticketId", ticketId);
          }
          if (!TextUtils.isEmpty(ticketId) && ticketId.equals(thisTicketId)) {
            ToastUtils.showToast("该链接为当前工单");
          } else {
            getmContext().startActivity(intent);
          }
        }
      });

      viewHolder.mLLContent.addView(vUrl);
      break;
    case TicketReplyAdapter.EM_ASSET:    // 资产
      View assetView = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_asset, null);
      TextView tvAssetTitle = (TextView) assetView.findViewById(R.id.tv_ticket_asset_title);
      TextView tvAssetSubTitle = (TextView) assetView.findViewById(R.id.tv_ticket_asset_subtitle);
      // extra holds JSON parsed into TicketExtra for the title and subtitle; the card gets a click
      // handler only when the parsed url is non-empty.
      if (ticketComment != null && !TextUtils.isEmpty(ticketComment.extra)) {
        final TicketExtra ticketExtra = GsonUtils.parsingHttpToT(ticketComment.extra, TicketExtra.class);
        if (ticketExtra != null) {
          tvAssetTitle.setText(ticketExtra.title);
          tvAssetSubTitle.setText(ticketExtra.subTitle);
          if (!TextUtils.isEmpty(ticketExtra.url)) {
            assetView.setOnClickListener(new OnClickListener() {
              @Override public void onClick(View v) {

                String assetUrl = ticketExtra.url;

                // Checks run in order: a valid URL that is also an asset URL, then a provider
                // matching the current one, then asset permission, then a non-empty asset uuid.
                // Each failure shows a toast and stops.
                if (!Utils.isURL(assetUrl) || !AssetUtils.isAssetUrl(assetUrl)) {
                  ToastUtils.showToast("参数错误");
                  return;
                }

                // 是否为当前资产设备所属Provider下的
                if (!Utils.equals(AssetUtils.getAssetProviderId(assetUrl),
                    EweiDeskInfo.getProviderID())) {
                  ToastUtils.showToast("授权失败");
                  return;
                }

                if (!EweiAssetInfo.isHasAssetPermissions()) {
                  ToastUtils.showToast("授权失败");
                  return;
                }

                String assetUuid = AssetUtils.getAssetUuid(assetUrl);
                if (!TextUtils.isEmpty(assetUuid)) {
                  Intent intent = new Intent(getmContext(), AssetManageActivity.class);
                  intent.putExtra("intent_asset_uuid", assetUuid);
                  getmContext().startActivity(intent);
                } else {
                  ToastUtils.showToast("参数错误");
                }
              }
            });
          }
        }
      }
      viewHolder.mLLContent.addView(assetView);
      break;
    // Unsupported comments show a fixed notice instead of their data.
    case TicketReplyAdapter.EM_UNKNOWN:  // 未知类型
    default:
      line = LayoutInflater.from(getmContext()).inflate(R.layout.ticket_reply_text, null);

      ((ReplyTextView) line.findViewById(R.id.tv_ticket_reply_text)).setText("收到不支持的消息类型，暂时无法显示");
      viewHolder.mLLContent.addView(line);
      break;
    }
  }

  /**
   * url处理，添加超链接
   */
  private SpannableString setTextOnClick(String text) {
    // Emoji are converted first, so every span offset below refers to the converted text. A URL
    // pass and then a phone pass add spans to the same SpannableString.
    String replyContent = emojiUtils.systemCode2emoji(text);
    // 验证url类型
    String regex =
        "(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z0-9].)[a-zA-Z0-9\\-\\.]+\\.(com|tw|xyz|edu|it|hn|top|cn|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&%\\$#\\=~_\\-]+))*";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(replyContent);
    final SpannableString spannable = new SpannableString(replyContent);
    while (matcher.find()) {
      final int start = matcher.start();
      final int end = matcher.end();
      final String finalTempUrl = matcher.group();

      LogUtils.i(TAG, "checkUrl:" + finalTempUrl);

      // The ticket pattern must match the whole found text and requires an http or https scheme,
      // so a bare host never counts as a ticket link.
      Matcher pattern1 = getResolvePattern().matcher(finalTempUrl);
      if (pattern1.matches()) {
        // 将要跳转的工单id
        final String finalTempTicketId = pattern1.group(1).trim();

        // 点击的链接是数字才认为合法
        if (Utils.isNumeric(finalTempTicketId) && !TextUtils.isEmpty(finalTempTicketId)) {
          if (!Utils.equals(finalTempTicketId, EweiDeskInfo.getThisTicketId())) {
            spannable.setSpan(new ClickableSpan() {
              @Override
              public void onClick(View widget) {
                Intent intent = new Intent(getmContext(), TicketActivity.class);
                intent.putExtra("ticketId", finalTempTicketId);
                getmContext().startActivity(intent);
              }

              @Override
              public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //下划线
                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
              }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          } else {
            spannable.setSpan(new ClickableSpan() {
              @Override public void onClick(View widget) {
                ToastUtils.showToast("该链接为当前工单链接！");
              }

              @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //下划线
                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
              }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }

        // Every URL that matches the ticket pattern also gets this browser span over the same
        // range, whether or not a ticket span was added above.
        spannable.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            try {
              Uri uri = Uri.parse(Utils.getUrl(finalTempUrl.trim()));
              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getmContext().startActivity(intent);
            } catch (Exception e) {
              ToastUtils.showToast("访问错误，未找到默认浏览器！");
              LogUtils.i(TAG, e.toString());
            }
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //下划线
            ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
          }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {

        // A non-ticket URL that is an asset link for the current provider gets one of three spans:
        // a permission toast, a bad-parameter toast, or opening the asset screen. continue skips
        // the browser span below.
        if (AssetUtils.isAssetUrl(finalTempUrl)
            && Utils.equals(AssetUtils.getAssetProviderId(finalTempUrl), EweiDeskInfo.getProviderID())) {
          if (!EweiAssetInfo.isHasAssetPermissions()) {
            spannable.setSpan(new ClickableSpan() {
              @Override public void onClick(View widget) {
                ToastUtils.showToast("访问资产设备,授权失败");
              }

              @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //下划线
                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
              }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            continue;
          }
          String assetUuid = AssetUtils.getAssetUuid(finalTempUrl);
          if (TextUtils.isEmpty(assetUuid)) {
            spannable.setSpan(new ClickableSpan() {
              @Override public void onClick(View widget) {
                ToastUtils.showToast("访问资产设备,参数错误");
              }

              @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //下划线
                ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
              }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            continue;
          }
          final String uuid = assetUuid;
          spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              Intent intent = new Intent(getmContext(), AssetManageActivity.class);
              intent.putExtra("intent_asset_uuid", uuid);
              getmContext().startActivity(intent);
            }

            @Override public void updateDrawState(TextPaint ds) {
              super.updateDrawState(ds);
              //下划线
              ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
              ds.setUnderlineText(false);
              ds.clearShadowLayer();
            }
          }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          continue;
        }

        // Any other URL opens in a browser. Utils.getUrl is applied to the trimmed text, and any
        // exception, such as having no app to open it, becomes a toast.
        spannable.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            try {
              Uri uri = Uri.parse(Utils.getUrl(finalTempUrl.trim()));
              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getmContext().startActivity(intent);
            } catch (Exception e) {
              ToastUtils.showToast("访问错误，未找到默认浏览器！");
              LogUtils.i(TAG, e.toString());
            }
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //下划线
            ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
          }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    // Matches 11-digit numbers starting with 1, area-code numbers with or without a hyphen, 6 to 9
    // digit numbers not starting with 0, and numbers prefixed with 400 or 800.
    String regexMobile =
        "(1\\d{10})|([0][1-9]{2,3}-[0-9]{5,10})|([0][1-9]{2,3}[0-9]{5,10})|([1-9]{1}[0-9]{5,8})|(400|800)([0-9\\\\-]{7,10})";
    // Runs over the text after the URL pass, so digits inside a URL can also receive a call span.
    Matcher matcherMobile = Pattern.compile(regexMobile).matcher(spannable);
    while (matcherMobile.find()) {
      final String finalTempMobile = matcherMobile.group();
      int start = matcherMobile.start();
      int end = matcherMobile.end();
      spannable.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          // Tapping a number opens the call dialog instead of dialing directly.
          CallDialog dialog = new CallDialog(getmContext());
          dialog.setPhone(finalTempMobile).show();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          //下划线
          ds.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
          ds.setUnderlineText(false);
          ds.clearShadowLayer();
        }
      }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return spannable;
  }

  /**
   * 验证文件类型
   *
   * @param attachment 附件
   */
  private String checkFileType(Attachment attachment) {
    // The MIME type is checked first, then the file-name endings from resources; image wins over
    // video, and video over audio. Example: a file with no MIME type whose name ends in a listed
    // image ending returns "reply_img", and anything unmatched stays "reply_file".
    String type = "reply_file";
    boolean isImg = false;
    boolean isVideo = false;
    boolean isAudio = false;
    String contentType = attachment.contentType;
    if (!TextUtils.isEmpty(contentType)) {
      switch (contentType) {
      case "image/jpeg":
      case "image/png":
      case "image/gif":
        isImg = true;
        break;
      case "video/mp4":
      case "video/avi":
        isVideo = true;
        break;
      case "audio/mp3":
      case "audio/amr":
      case "audio/wav":
        isAudio = true;
        break;
      default:
        break;
      }
    }

    if (isImg || FileUtil.checkEndsWithInStringArray(
        attachment.fileName, getmContext().getResources()
            .getStringArray(R.array.ewei_fileEndingImage))) {
      type = "reply_img";
    } else if (isVideo || FileUtil.checkEndsWithInStringArray(
        attachment.fileName, getmContext().getResources()
            .getStringArray(R.array.ewei_fileEndingVideo))) {
      type = "reply_video";
    } else if (isAudio || FileUtil.checkEndsWithInStringArray(
        attachment.fileName, getmContext().getResources()
            .getStringArray(R.array.ewei_fileEndingAudio))) {
      type = "reply_audio";
    }
    return type;
  }

  /**
   * Greedy match from the first "[" to the last "](", returning only the first match, or "" when
   * there is none. For example, "[A](b)" gives "A". The input must not be null.
   */
  private String getUrlTitle(String url) {
    String regexTitle = "\\[([\\s\\S]+)\\]\\(";
    Matcher matcherTitle = Pattern.compile(regexTitle).matcher(url);
    while (matcherTitle.find()) {
      return matcherTitle.group(1).trim();
    }
    return "";
  }

  /**
   * Greedy match from the first "(" to the last ")"; for example "[A](b)" gives "b", and the
   * result is "" when there are no parentheses.
   */
  private String getUrlInfo(String url) {
    String regexTitle = "\\(([\\s\\S]+)\\)";
    Matcher matcherTitle = Pattern.compile(regexTitle).matcher(url);
    while (matcherTitle.find()) {
      return matcherTitle.group(1).trim();
    }
    return "";
  }

  /**
   * 工单链接匹配规则
   */
  private Pattern getResolvePattern() {
    StringBuilder builder = new StringBuilder("http[s]?://(?:");
    builder.append("(?:").append(EweiDeskInfo.getProviderInfo().subDomain).append(".").append(
        EweiSettingConfig.getSuffix()).append(")");
    if (!TextUtils.isEmpty(EweiDeskInfo.getProviderInfo().aloneDomain)) {
      builder.append("|");
      builder.append("(?:").append(EweiDeskInfo.getProviderInfo().aloneDomain).append("))");
    } else {
      builder.append(")");
    }
    builder.append("/console/[-a-zA-Z0-9@:%_+.~#?&/=]*?#/tickets/(\\d+)");
    return Pattern.compile(builder.toString());
  }

  /**
   * 获取文章详情
   */
  private void getArticleDetail(String questionId, final View view) {
    // Asks for only title, summary, id and topic.type. A callback with a question fills the card
    // and makes it open the article; a null question leaves the card blank and not clickable.
    final TextView tvTitle = (TextView) view.findViewById(R.id.tv_ticket_reply_article_title);
    final TextView tvBody = (TextView) view.findViewById(R.id.tv_ticket_reply_article_body);
    ImageView ivLink = (ImageView) view.findViewById(R.id.iv_ticket_reply_article_link);
    HelpCenterService.getInstance().getArticleDetail(questionId, "title,summary,id,topic.type",
        new EweiCallBack.RequestListener<Question>() {
          @Override
          public void requestInfo(final Question question, boolean fromCache, boolean isComplete) {
            // presentContent inflates a new card on every bind, so a late callback only updates
            // the card it was created for.
            if (question != null) {
              tvTitle.setText(question.title);
              tvBody.setText(question.summary);
              view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                  Intent intent = new Intent(getmContext(), ArticleDetailWebBrowserActivity.class);
                  intent.putExtra("title", question.title);
                  // The article URL is built from the topic type and the question id.
                  intent.putExtra("url",
                      Utils.replaceQuestionURL(question.topic.type, String.valueOf(question.id)));
                  getmContext().startActivity(intent);
                }
              });
            }
          }
        });
  }

  /**
   * 验证内容类型
   *
   * @param data 工单评论数据
   */
  private int checkContentType(TicketCmAndLog data) {

    // Priority order: chat, article, then non-empty content by type (6 scan, 5 map, 7 URL,
    // anything else composite), then type 8 with extra as an asset, then any attachments as
    // composite, and finally unknown. Example: type 5 with empty content and one attachment skips
    // the map branch and becomes EM_COMPOSITE.
    int type;
    TicketComment ticketComment = data.ticketComment;
    if ((ticketComment.chat != null && ticketComment.chat.id != null)
        || (data.chat != null && data.chat.id != null)) {

      type = TicketReplyAdapter.EM_CHAT;
    } else if (ticketComment.questionId != null) {
      type = TicketReplyAdapter.EM_ARTICLE;
    } else if (!TextUtils.isEmpty(ticketComment.content)) {
      switch (ticketComment.type) {
      case 6:
        type = TicketReplyAdapter.EM_SCAN;
        break;
      case 5:
        type = TicketReplyAdapter.EM_MAP;
        break;
      case 7:
        type = TicketReplyAdapter.EM_URL;
        break;
      default:
        type = TicketReplyAdapter.EM_COMPOSITE;
        break;
      }
    } else if (Utils.equals(Integer.valueOf(8), ticketComment.type) && !TextUtils.isEmpty(
        ticketComment.extra)) {
      //0-text内容或图片,1-系统消息,2-图片,3-视频,4-语音,5-位置,6-扫码，7-URL，8-资产信息
      type = TicketReplyAdapter.EM_ASSET;
    } else if (ticketComment.attachments != null && ticketComment.attachments.size() > 0) {

      type = TicketReplyAdapter.EM_COMPOSITE;
    } else {
      type = TicketReplyAdapter.EM_UNKNOWN;
    }
    return type;
  }

  /**
   * 发送消息
   *
   * @param data 数据
   */
  private void replyMessage(TicketComment data, ProgressBar mPbSendMsg, ImageView mIvSendFail) {
    // sendmsg 1 means waiting to send. It becomes 2 before any send starts, so binding the same
    // row again does not start a second send. Comments with attachments upload first; text-only
    // comments go straight to the listener.
    if (data.sendmsg == 1) {        // 开始发送
      // 更改状态为发送中
      data.sendmsg = 2;
      mIvSendFail.setVisibility(View.GONE);
      mPbSendMsg.setVisibility(View.VISIBLE);
      if (data.attachments != null && data.attachments.size() > 0) {
        mPbSendMsg.setVisibility(View.GONE);
        uploadFileToQiniu(data, mPbSendMsg, mIvSendFail);
      } else {
        if (mOnListenSendMsg != null) {
          mOnListenSendMsg.onOnlySendMsg(data, mPbSendMsg, mIvSendFail);
        }
      }
    } else {
      // Any state other than 1 leaves the spinner hidden after this call.
      mPbSendMsg.setVisibility(View.GONE);
    }
  }

  /**
   * 上传七牛
   *
   * @param tc 工单评论数据
   */
  private void uploadFileToQiniu(final TicketComment tc, final ProgressBar pb,
      final ImageView iv) {
    // Only the first attachment is uploaded. JPEG and PNG images are compressed into a file named
    // by a new uid, renamed with a .jpg ending, measured, and relabelled image/jpeg. Every other
    // type uploads the local file as it is.
    String realFilePath = "";
    String fn = Utils.getUid();
    Attachment attachment = tc.attachments.get(0);
    if (TextUtils.isEmpty(attachment.contentType)) {
      realFilePath = attachment.localUrl;
    } else {
      switch (attachment.contentType) {
      case "image/jpeg":
      case "image/png":
        // A missing original flag counts as false, so the image is compressed.
        boolean original;
        if (attachment.isOriginalImg != null) {
          original = attachment.isOriginalImg;
        } else {
          original = false;
        }
        realFilePath = PicUtil.compression(getmContext(), attachment.localUrl, fn, original,
            attachment.formPhoto);
        attachment.fileName = fn + ".jpg";
        // 获取图片的宽和高
        int[] wh = FileUtil.getImageWidthAndHeight(realFilePath);
        attachment.width = wh[0];
        attachment.height = wh[1];
        attachment.contentType = "image/jpeg";
        break;
      case "video/mp4":
        realFilePath = attachment.localUrl;
        break;
      case "audio/amr":
        realFilePath = attachment.localUrl;
        break;
      default:
        realFilePath = attachment.localUrl;
        break;
      }
    }

    // The recorded size is that of the file actually uploaded, which is the compressed file for
    // images.
    tc.attachments.get(0).size = FileUtil.getFileOrFilesSize(realFilePath);
    // 上传
    uploadUtils.creatBuilder(realFilePath, attachment.fileName, attachment.contentType, false,
        new UploadUtils.IUploadInterface() {
          @Override
          public void uploadResult(boolean success, String fileUrl, boolean b, Integer integer) {
            // On success the remote URL goes into the attachment and the listener posts the
            // comment. On failure sendmsg becomes 4, which the next bind shows as the failure
            // icon, and this row's views switch at once.
            if (success) {      // 成功
              tc.attachments.get(0).contentUrl = fileUrl;

              if (mOnListenSendMsg != null) {
                mOnListenSendMsg.onUploadQiniuCompleted(tc, pb, iv);
              }
            } else {
              // 发送失败
              tc.sendmsg = 4;
              pb.setVisibility(View.GONE);
              iv.setVisibility(View.VISIBLE);
            }
          }
        }).upload(false);
  }

  private void showUploadAgainDialog(final TicketComment tc, final ProgressBar pb,
      final ImageView iv) {
    // The confirm click is set again on every call, so a reused dialog acts on the comment passed
    // in now.
    if (comAlertDialog == null) {
      comAlertDialog = new ComAlertDialog(getmContext());
      comAlertDialog.setTitleName("重新发送?").setConfirmText("重新发送").setCancelText("取消");
    }
    comAlertDialog.setConfirmClick(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Resetting to 1 makes replyMessage run the full send again, including image compression
        // under a new uid.
        tc.sendmsg = 1;
        replyMessage(tc, pb, iv);
        comAlertDialog.dismiss();
      }
    });
    comAlertDialog.show();
  }

  /**
   * 判断回复列表中是否有这条数据
   *
   * @param commentId 工单评论ID
   */
  public boolean isHasComment(String commentId) {
    // Linear scan that compares the id with each comment id using Utils.equals; audit and chat
    // rows are skipped.
    for (TicketCmAndLog log : getList()) {
      if (log.ticketComment != null && Utils.equals(commentId, log.ticketComment.id)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The base adapter inflates this row layout and passes it to getViewHolder.
   */
  @Override protected int getLayout() {
    return R.layout.listview_item_ticket_reply;
  }

  /**
   * The screen implements this to do the actual posting. onOnlySendMsg handles text-only comments,
   * and onUploadQiniuCompleted runs once contentUrl is set on the first attachment. Both receive
   * the row's spinner and failure icon so the caller can show the result.
   */
  public interface OnListenSendMsg {
    void onOnlySendMsg(TicketComment data, ProgressBar progressBar, ImageView mIvSendFail);

    void onUploadQiniuCompleted(final TicketComment data, final ProgressBar progressBar,
        final ImageView mIvSendFail);
  }

  /**
   * Holds the views that getViewHolder looked up once for each inflated row; bindView reuses them
   * when the row is recycled.
   */
  private class ItemViewHolder extends BaseListAdapter<TicketCmAndLog>.AbstractViewHolder {
    RoundedImageView mRivHead;
    TextView mTvName;
    TextView mTvTime;
    LinearLayout mLLContent;
    ProgressBar mPbSendMsg;
    ImageView mIvSendFail;
    LinearLayout mLLDevice;
    LinearLayout mLLAddr;
    TextView mTvModel;
    TextView mTvAddr;
    LinearLayout mLLComment;
    LinearLayout mLLLog;
    TextView mTvLog;
    TextView mTvOperateLog;
  }
}
