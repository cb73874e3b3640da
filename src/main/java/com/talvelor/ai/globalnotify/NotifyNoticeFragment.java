/*
 * Shows announcements fetched page by page from the help center article list, filtered to the
 * announcement type, ten per page from page 1. A refresh resets to page 1 and replaces the list;
 * load-more appends the next page. mPage moves forward only after resolveData applies a page, and
 * isGeting blocks overlapping requests. Clicking an item opens that article's web page.
 */
package com.talvelor.ai.globalnotify;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.entity.QuestionResult;
import com.talvelor.ai.globalnotify.adapter.NotifyNoticeAdapter;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.service.HelpCenterService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

/**
 * 公告Fragment
 */
public class NotifyNoticeFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    private NetWorkList mNoticeList;
    private NotifyNoticeAdapter mNoticeAdapter;
    /**
     * Next page to request; when it is 1, the result replaces the list instead of being appended.
     */
    private int mPage = 1;
    /**
     * Page size; a page with fewer items than this turns load-more off.
     */
    private int mCount = 10;
    private boolean isGeting;//false：默认，true：正在请求数据

    @Override
    protected int getLayout() {
        return R.layout.fragment_notify_notice;
    }

    @Override
    protected void initView(View view) {
        mNoticeList = (NetWorkList) view.findViewById(R.id.xlv_nn_list);
        mNoticeList.setPullLoadEnable(false);
        mNoticeAdapter = new NotifyNoticeAdapter(getActivity());
        mNoticeList.setAdapter(mNoticeAdapter);
        mNoticeList.setOnLoadListener(this);
        mNoticeList.setOnItemClickListener(this);
    }

    @Override
    protected void getData() {
        requestNotifyArticles();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Question article = (Question) parent.getAdapter().getItem(position);
        if (article != null) {
            Intent intent = new Intent(getActivity(), ArticleDetailWebBrowserActivity.class);
            intent.putExtra("title", article.title);
            // The URL is built from topic type and article id, the same way the message list opens
            // articles.
            intent.putExtra("url", Utils.replaceQuestionURL(article.topic.type, String.valueOf(article.id)));
            startActivity(intent);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onRefresh() {
        // The busy check comes before the reset, so a refresh during a load-more leaves the page
        // of the pending request unchanged.
        if (isGeting) return;
        mPage = 1;
        requestNotifyArticles();
    }

    @Override
    public void onLoadMore() {
        requestNotifyArticles();
    }

    private void cancelLoadUI() {
        isGeting = false;
        mNoticeList.stopLoad();
    }

    /**
     * 获取公告数据
     */
    private void requestNotifyArticles() {
        if (isGeting) return;

        isGeting = true;
        mNoticeList.showLoadingDialog();
        HelpCenterService.getInstance().getArticleList(mPage, mCount, "[\"announcement\"]",
                "all_user", "", "id,author.name,author.id,author.photo.contentUrl," +
                        "title,createdAt,topic.type", new EweiCallBack.RequestListener<QuestionResult>() {
                    @Override
                    public void requestInfo(QuestionResult mResult, boolean isSuccess, boolean isFinish) {
                        cancelLoadUI();
                        // A failure on page 1 shows the offline view; on later pages only the
                        // loading indicator stops and the rows already shown stay.
                        if (mPage == 1) {
                            if (isSuccess && mResult != null) {
                                // A total of zero shows the empty state with its message instead
                                // of the list.
                                if (mResult._total == 0) {
                                    mNoticeList.showNoData( 1 );
                                    mNoticeList.showNetMsg( "没有发布公告" );
                                } else {
                                    mNoticeList.hideNetWork();
                                    resolveData(mResult);
                                }
                            } else {
                                mNoticeList.showNoNetWork();//断网
                            }
                        } else {
                            if (mResult != null) resolveData( mResult );
                        }
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param mResult 请求的结果实体类
     */
    private void resolveData(QuestionResult mResult) {
        // Example: with mCount 10, a page of 7 turns load-more off and a page of 10 keeps it on; a
        // null list also keeps it on.
        if (mResult.questions != null && mResult.questions.size() < mCount)
            mNoticeList.setPullLoadEnable(false);
        else
            mNoticeList.setPullLoadEnable(true);
        if (mPage == 1) {
            mNoticeAdapter.addList(mResult.questions);
        } else {
            mNoticeAdapter.appendList(mResult.questions);
        }
        // Moves forward after each applied page; after page 1 it becomes 2, so the next load-more
        // asks for page 2.
        mPage++;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
