/*
 * Builds the chat report screen. It binds the summary TextViews, registers the chart views, and
 * defines four report modules whose request methods call ReportService with the chosen date range
 * and filter. Each chart is registered with an EventBusNotify code, and the matching module posts
 * its result under that same code. That shared code is the only link between a request and the
 * chart that draws it. The number and channel modules first total the returned rows into summary
 * TextViews and then post the list, while the quality, request-time and catalog requests pass
 * their results straight through postResult or postList.
 */
package com.talvelor.ai.report;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.constants.ReportValue;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportChatNumber;
import com.talvelor.ai.entity.report.ReportChatVia;
import com.talvelor.ai.entity.report.ReportFilter;
import com.talvelor.ai.report.view.BaseReportView;
import com.talvelor.ai.report.view.ChatCatalogView;
import com.talvelor.ai.report.view.ChatChannelDisView;
import com.talvelor.ai.report.view.ChatChannelTimeView;
import com.talvelor.ai.report.view.ChatNumReportView;
import com.talvelor.ai.report.view.ChatQualityDealView;
import com.talvelor.ai.report.view.ChatQualityResponseView;
import com.talvelor.ai.report.view.ChatQualityScoreView;
import com.talvelor.ai.service.ReportService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话报表：数量、质量（评分/响应/解决）、渠道（分布/时段）、服务目录
 */
public class ReportChatActivity extends BaseReportChartActivity {

    /**
     * Summary figures for the quantity module. Its callback writes to them, so initView assigns
     * them at the top, before any module is added.
     */
    private TextView mTvNumRequest, mTvNumAccept, mTvNumResponse, mTvNumOverflow, mTvNumAssist, mTvNumTicket;
    /**
     * Summary figures for the channel module: total chats, users, and the reuse share computed
     * from those two.
     */
    private TextView mTvChannelNum, mTvChannelPerson, mTvChannelReuse;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_chat;
    }

    @Override
    protected void initView() {
        mTvNumRequest = (TextView) findViewById(R.id.tv_chat_num_info_request);
        mTvNumAccept = (TextView) findViewById(R.id.tv_chat_num_info_accept);
        mTvNumResponse = (TextView) findViewById(R.id.tv_chat_num_info_response);
        mTvNumOverflow = (TextView) findViewById(R.id.tv_chat_num_info_overflow);
        mTvNumAssist = (TextView) findViewById(R.id.tv_chat_num_info_assist);
        mTvNumTicket = (TextView) findViewById(R.id.tv_chat_num_info_ticket);
        mTvChannelNum = (TextView) findViewById(R.id.tv_chat_channel_info_num);
        mTvChannelPerson = (TextView) findViewById(R.id.tv_chat_channel_info_person);
        mTvChannelReuse = (TextView) findViewById(R.id.tv_chat_channel_info_reuse);

        // The number callback later passes this same code to postData, which is how the summed
        // list reaches this chart.
        addChart(R.id.fl_chat_num_report, ChatNumReportView.newInstance(), EventBusNotify.EBN_REPORT_CHAT_NUMBER);
        // The radio ids, views and code arrays are matched by position. Page 0 (score) takes
        // EBN_REPORT_CHAT_QUALITY, page 1 takes the response code and page 2 takes the solved
        // code. Reordering one array without the others would send results to the wrong page.
        addChartPager((ViewPager) findViewById(R.id.vp_chat_quality_report),
                (RadioGroup) findViewById(R.id.rg_chat_quality_report),
                new int[]{R.id.rb_chat_quality_report_score, R.id.rb_chat_quality_report_response, R.id.rb_chat_quality_deal},
                new BaseReportView[]{ChatQualityScoreView.newInstance(), ChatQualityResponseView.newInstance(), ChatQualityDealView.newInstance()},
                new int[][]{{EventBusNotify.EBN_REPORT_CHAT_QUALITY}, {EventBusNotify.EBN_REPORT_CHAT_RESPONSE}, {EventBusNotify.EBN_REPORT_CHAT_SOLVED}});
        // This two-page pager works the same way. The distribution page takes the via list and the
        // time page takes the request-time list, again paired by array position.
        addChartPager((ViewPager) findViewById(R.id.vp_chat_channel_report),
                (RadioGroup) findViewById(R.id.rg_chat_channel_report),
                new int[]{R.id.rb_chat_channel_report_distributed, R.id.rb_chat_channel_report_time},
                new BaseReportView[]{ChatChannelDisView.newInstance(), ChatChannelTimeView.newInstance()},
                new int[][]{{EventBusNotify.EBN_REPORT_CHAT_VIA}, {EventBusNotify.EBN_REPORT_CHAT_REQUEST_TIME}});
        addChart(R.id.fl_chat_catalog_report, ChatCatalogView.newInstance(), EventBusNotify.EBN_REPORT_CHAT_SERVICE_CATALOG);

        addModule(new ReportModule(ReportValue.FILTER_CHAT_QUANTITY, "对话数量",
                (ImageView) findViewById(R.id.iv_chat_num_filter), (TextView) findViewById(R.id.tv_chat_num_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                ReportService.getInstance().chatCountReport(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportChatNumber>>() {
                            @Override
                            public void requestInfo(List<ReportChatNumber> data, boolean isSuccess, boolean isFinish) {
                                // A null reply becomes an empty list, so all six figures read 0
                                // and the chart still gets a list to draw. isSuccess and isFinish
                                // are not consulted.
                                List<ReportChatNumber> list = data == null ? new ArrayList<ReportChatNumber>() : data;
                                int request = 0, accept = 0, response = 0, cancel = 0, remote = 0, ticket = 0;
                                // The view names differ from the fields they show. The accept
                                // figure sums responseCount, response sums realResponseCount,
                                // overflow sums cancelCount and assist sums remoteCount.
                                for (ReportChatNumber number : list) {
                                    request += number.requestCount;
                                    accept += number.responseCount;
                                    response += number.realResponseCount;
                                    cancel += number.cancelCount;
                                    remote += number.remoteCount;
                                    ticket += number.ticketCount;
                                }
                                mTvNumRequest.setText(String.valueOf(request));
                                mTvNumAccept.setText(String.valueOf(accept));
                                mTvNumResponse.setText(String.valueOf(response));
                                mTvNumOverflow.setText(String.valueOf(cancel));
                                mTvNumAssist.setText(String.valueOf(remote));
                                mTvNumTicket.setText(String.valueOf(ticket));
                                // The list posted here is never null, because of the substitution
                                // above.
                                postData(EventBusNotify.EBN_REPORT_CHAT_NUMBER, list);
                            }
                        });
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_CHAT_QUALITY, "对话质量",
                (ImageView) findViewById(R.id.iv_chat_quality_filter), (TextView) findViewById(R.id.tv_chat_quality_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // The three quality requests are sent back to back and answer independently. Each
                // postResult callback carries its own code, in the same order as the quality
                // pager's pages.
                ReportService.getInstance().countChatQuality(startDate, endDate, filter,
                        postResult(EventBusNotify.EBN_REPORT_CHAT_QUALITY));
                ReportService.getInstance().countChatResponse(startDate, endDate, filter,
                        postResult(EventBusNotify.EBN_REPORT_CHAT_RESPONSE));
                ReportService.getInstance().countChatSolved(startDate, endDate, filter,
                        postResult(EventBusNotify.EBN_REPORT_CHAT_SOLVED));
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_CHAT_CHANNEL, "对话渠道",
                (ImageView) findViewById(R.id.iv_chat_channel_filter), (TextView) findViewById(R.id.tv_chat_channel_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                ReportService.getInstance().countChatVia(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportChatVia>>() {
                            @Override
                            public void requestInfo(List<ReportChatVia> data, boolean isSuccess, boolean isFinish) {
                                // As in the quantity module, null becomes an empty list, so the
                                // channel figures drop to 0 instead of keeping the previous
                                // range's numbers.
                                List<ReportChatVia> list = data == null ? new ArrayList<ReportChatVia>() : data;
                                int chats = 0, users = 0;
                                for (ReportChatVia via : list) {
                                    chats += via.countChat;
                                    users += via.countUser;
                                }
                                mTvChannelNum.setText(String.valueOf(chats));
                                mTvChannelPerson.setText(String.valueOf(users));
                                // This is the share of chats beyond one per user. For 10 chats
                                // from 4 users, percent receives 6 and 10. Math.max holds the
                                // first argument at 0 when users outnumber chats, and with no rows
                                // the second argument is 0.
                                mTvChannelReuse.setText(percent(Math.max(0, chats - users), chats));
                                postData(EventBusNotify.EBN_REPORT_CHAT_VIA, list);
                            }
                        });
                // The request-time result feeds only the time page of the channel pager; no
                // summary figure depends on it.
                ReportService.getInstance().countChatRequestTime(startDate, endDate, filter,
                        postList(EventBusNotify.EBN_REPORT_CHAT_REQUEST_TIME));
            }
        });

        // There is no catalog filter type for chats; the volume filters apply.
        addModule(new ReportModule(ReportValue.FILTER_CHAT_QUANTITY, "服务目录",
                (ImageView) findViewById(R.id.iv_chat_catalog_filter), (TextView) findViewById(R.id.tv_chat_catalog_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // The result is forwarded through postList under the code that addChart gave the
                // catalog view.
                ReportService.getInstance().getChatServiceCatalogStatistics(startDate, endDate, filter,
                        postList(EventBusNotify.EBN_REPORT_CHAT_SERVICE_CATALOG));
            }
        });
    }
}
