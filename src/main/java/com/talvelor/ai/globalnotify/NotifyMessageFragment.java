/*
 * Shows the user's notification messages. During view setup it fills the list with up to 100 logs
 * from the local NotifyLogDao database. Each load or refresh sends the largest locally stored id
 * to the server, puts the logs returned at the top of the list and saves them. The isGeting flag
 * allows one request at a time and is cleared in cancelLoadUI when a response arrives. Clicking a
 * log marks it read in the list, opens the ticket or article it points to, then marks it read in
 * the database and asks the server to delete it.
 */
package com.talvelor.ai.globalnotify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.entity.NotifyLog;
import com.talvelor.ai.entity.NotifyLogResult;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.globalnotify.adapter.NotifyMessageAdapter;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.service.HelpCenterService;
import com.talvelor.ai.service.OtherService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.utility.sqlitedao.NotifyLogDao;
import com.talvelor.ai.widget.NetWorkList;

/**
 * 消息Fragment
 */
public class NotifyMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    private NotifyLogDao notifyLogDao;
    private NetWorkList mMessageList;
    private NotifyMessageAdapter mMessageAdapter;
    /**
     * Read from the database before each request and sent with it; after a successful non-empty
     * response it holds the id of the first returned log.
     */
    private Integer maxId;  //最新的消息日志id
    private boolean isGeting;  //false：默认，true：正在请求数据

    @Override
    protected int getLayout() {
        return R.layout.fragment_notify_message;
    }

    @Override
    protected void initView(View view) {
        mMessageList = (NetWorkList) view.findViewById(R.id.xlv_nm_list);
        // Load-more stays off; new logs arrive only through refresh and getData.
        mMessageList.setPullLoadEnable(false);
        mMessageAdapter = new NotifyMessageAdapter(getActivity());
        mMessageList.setAdapter(mMessageAdapter);
        mMessageList.setOnLoadListener(this);
        mMessageList.setOnItemClickListener(this);
        mMessageList.setPullLoadEnable(false);
        notifyLogDao = new NotifyLogDao( getActivity() );
        // Stored logs are shown before any network request, so the list has content even when
        // offline.
        mMessageAdapter.addList( notifyLogDao.queryLogs( 100 ) );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database helper is closed after the superclass has run its destroy step.
        notifyLogDao.closeDataBase();
    }

    @Override
    protected void getData() {
        requestNotifyLog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        NotifyLog mNotifyLog = (NotifyLog) parent.getAdapter().getItem(position);
        // Logs with an empty type are ignored completely and are not marked read.
        if (mNotifyLog != null && !TextUtils.isEmpty(mNotifyLog.type))
            doItemClick( mNotifyLog, position );
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * 条目点击事件
     * @param mNotifyLog    消息实体
     * @param position      条目位置
     */
    private void doItemClick(NotifyLog mNotifyLog, int position) {
        // The row is marked read in the adapter before any navigation, so it updates even when the
        // later article request returns nothing.
        mNotifyLog.isRead = true;
        mMessageAdapter.setData( position, mNotifyLog );
        mMessageAdapter.notifyDataSetChanged();
        int type;
        // Maps the server type string to a local code: "ticket" 0, "comment_article" 1,
        // "answer_question" 2, "comment_answer" 3, anything else -1. A -1 log is marked read in
        // the list but opens nothing and is not deleted.
        switch (mNotifyLog.type) {
            case "answer_question":
                type = 2;
                break;
            case "comment_answer":
                type = 3;
                break;
            case "comment_article":  //文章评论
                type = 1;
                break;
            case "ticket":   //跳到工单界面
                type = 0;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 0:
                Intent intent = new Intent(getActivity(), TicketActivity.class);
                intent.putExtra("ticketId", String.valueOf(mNotifyLog.targetId));
                startActivity(intent);
                // For tickets the log is deleted right after the screen starts, without waiting
                // for any reply.
                deleteNotifyLog(String.valueOf(mNotifyLog.id));
                break;
            case 1:
            case 2:
            case 3:
                // For the three article types, deletion waits for the article request and happens
                // only if details come back.
                getArticleDetail(String.valueOf(mNotifyLog.targetId), String.valueOf(mNotifyLog.id), position);
                break;
        }
    }

    /**
     * 获取文章详情
     *
     * @param articleId 公告id（targetId）
     * @param notifyId  消息通知id
     */
    private void getArticleDetail(final String articleId, final String notifyId, final int position) {
        showLoadingDialog("跳转中...");
        // Only these fields are requested; id and topic.type are what the detail URL below is
        // built from.
        HelpCenterService.getInstance().getArticleDetail(articleId, "title,summary,id,topic.type",
                new EweiCallBack.RequestListener<Question>() {
                    @Override
                    public void requestInfo(Question mQuestion, boolean isSuccess, boolean isFinish) {
                        hideLoadingDialog();
                        // On a null result the loading dialog still closes, but nothing opens and
                        // the log stays in place.
                        if (mQuestion != null) {
                            Intent intent = new Intent(getActivity(), ArticleDetailWebBrowserActivity.class);
                            intent.putExtra("title", mQuestion.title);
                            intent.putExtra("url", Utils.replaceQuestionURL(mQuestion.topic.type, String.valueOf(mQuestion.id)));
                            startActivity(intent);  //进入文章详情
                            deleteNotifyLog( notifyId );
                        }
                    }
                });
    }

    /**
     * 删除消息 +标记已读
     *
     * @param notifyId 消息id
     */
    private void deleteNotifyLog(final String notifyId) {
        // The local read flag is written first; the server delete gets a null listener, so its
        // outcome is not seen here.
        notifyLogDao.setNotifyLogRead( notifyId );
        OtherService.getInstance().deleteNotifyLog(notifyId, null);
    }

    @Override
    public void onRefresh() {
        requestNotifyLog();
    }

    @Override
    public void onLoadMore() {

    }

    private void cancelLoadUI() {
        isGeting = false;
        mMessageList.stopLoad();
        mMessageList.hideNetWork();
    }

    /**
     * 请求消息通知
     */
    private void requestNotifyLog() {
        // A second call while a request is pending shows a toast and returns without starting
        // another.
        if (isGeting) {
            showToast("正在获取数据...");
            return;
        }
        isGeting = true;
        mMessageList.showLoadingDialog();
        // The local maximum is read fresh on every request and sent together with page 1 of size
        // 50.
        maxId = notifyLogDao.getMaxId();
        OtherService.getInstance().getNotifyLog(new Page(1, 50), maxId, new EweiCallBack.RequestListener<NotifyLogResult>() {
            @Override
            public void requestInfo(NotifyLogResult mResult, boolean isSuccess, boolean isFinish) {
                // The busy flag and loading UI are reset first on every response, so a failure
                // does not block the next refresh.
                cancelLoadUI();
                if (!isSuccess) {
                    // The offline view appears only when the list is empty; rows already shown
                    // stay visible.
                    if ( mMessageList.getCount() == 0 )
                        mMessageList.showNoNetWork(); //页面无数据
                    return;
                }

                if (mResult != null) {
                    if ( mResult.list != null && !mResult.list.isEmpty()) {
                        // New logs go in at index 0, and maxId takes the first one's id, so the
                        // first returned log is treated as the newest.
                        mMessageAdapter.appendList( 0, mResult.list );
                        notifyLogDao.saveNotifyLogs( mResult.list );
                        maxId = mResult.list.get( 0 ).id;
                    } else {
                        if (mMessageList.getCount() == 0)
                            mMessageList.showNoData( 1, "没有通知信息！" ); //页面无数据
                    }
                } else {
                    ToastUtils.showToast("数据请求失败");
                }
            }
        });
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Always reports that it cannot scroll in either direction.
        return false;
    }

}
