/*
 * Builds the customer report screen from two chart pagers, a satisfaction chart and three report
 * modules whose requests go through ReportService with the chosen dates and filter. The customer
 * and customer-group modules make the same countIncreasingTendency call. They differ only in which
 * list of the result they post (userList or userGroupList) and which ticket-count request they
 * pair it with. Summary TextViews are looked up inside each callback instead of being cached in
 * fields. Every callback here returns early on null data, so an empty reply leaves the previous
 * figures and charts as they were.
 */
package com.talvelor.ai.report;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.constants.ReportValue;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportFilter;
import com.talvelor.ai.entity.report.ReportIncreasingTendency;
import com.talvelor.ai.entity.report.ReportRequestTime;
import com.talvelor.ai.entity.report.ReportSatisfaction;
import com.talvelor.ai.entity.report.ReportTicketRequest;
import com.talvelor.ai.report.view.BaseReportView;
import com.talvelor.ai.report.view.ClientGroupNumReportView;
import com.talvelor.ai.report.view.ClientGroupSroceReportView;
import com.talvelor.ai.report.view.ClientNumReportView;
import com.talvelor.ai.report.view.ClientSatisfiedView;
import com.talvelor.ai.report.view.ClientSroceReportView;
import com.talvelor.ai.service.ReportService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户报表：客户（数量增长/评分）、客户组（数量增长/评分）、满意度
 */
public class ReportClientActivity extends BaseReportChartActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_report_client;
    }

    @Override
    protected void initView() {
        // Pages are matched to radio ids and codes by position. Page 0 draws the customer growth
        // list and page 1 draws the score from the whole tendency object.
        addChartPager((ViewPager) findViewById(R.id.vp_client_report),
                (RadioGroup) findViewById(R.id.rg_client_report),
                new int[]{R.id.rb_client_report_num, R.id.rb_client_report_score},
                new BaseReportView[]{ClientNumReportView.newInstance(), ClientSroceReportView.newInstance()},
                new int[][]{{EventBusNotify.EBN_REPORT_CLIENT_NUMBER}, {EventBusNotify.EBN_REPORT_CLIENT_SCORE}});
        // This has the same layout as the customer pager, but is fed by the group module with
        // userGroupList and the group codes.
        addChartPager((ViewPager) findViewById(R.id.vp_client_group_report),
                (RadioGroup) findViewById(R.id.rg_client_group_report),
                new int[]{R.id.rb_client_group_report_num, R.id.rb_client_group_report_score},
                new BaseReportView[]{ClientGroupNumReportView.newInstance(), ClientGroupSroceReportView.newInstance()},
                new int[][]{{EventBusNotify.EBN_REPORT_GROUP_NUMBER}, {EventBusNotify.EBN_REPORT_GROUP_SCORE}});
        addChart(R.id.fl_satisfied_report, ClientSatisfiedView.newInstance(), EventBusNotify.EBN_REPORT_CLIENT_SATISFACTION);

        addModule(new ReportModule(ReportValue.FILTER_CUSTOMER_CUSTOMER, "客户",
                (ImageView) findViewById(R.id.iv_client_filter), (TextView) findViewById(R.id.tv_client_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                ReportService.getInstance().countIncreasingTendency(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<ReportIncreasingTendency>() {
                            @Override
                            public void requestInfo(ReportIncreasingTendency data, boolean isSuccess, boolean isFinish) {
                                // On null nothing is posted, so both customer pages keep whatever
                                // they last drew.
                                if (data == null) {
                                    return;
                                }
                                // The number page gets only userList, replaced by an empty list
                                // when null. The score page gets the whole object. The two codes
                                // therefore carry different data types, and each view must expect
                                // its own.
                                postData(EventBusNotify.EBN_REPORT_CLIENT_NUMBER, listOf(data.userList));
                                postData(EventBusNotify.EBN_REPORT_CLIENT_SCORE, data);
                            }
                        });
                // This request runs alongside the tendency request. Its result only fills the six
                // summary TextViews and is never posted to a chart.
                ReportService.getInstance().countTicketByRequester(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<ReportTicketRequest>() {
                            @Override
                            public void requestInfo(ReportTicketRequest data, boolean isSuccess, boolean isFinish) {
                                if (data != null) {
                                    // The ids here belong to the customer block. The group module
                                    // calls the same helper with the group block's ids, and both
                                    // callers must pass the views in the helper's parameter order.
                                    showRequestInfo(data, (TextView) findViewById(R.id.tv_client_report_info_num),
                                            (TextView) findViewById(R.id.tv_client_report_info_increase),
                                            (TextView) findViewById(R.id.tv_client_report_info_request),
                                            (TextView) findViewById(R.id.tv_client_report_info_request_increase),
                                            (TextView) findViewById(R.id.tv_client_report_info_evaluate),
                                            (TextView) findViewById(R.id.tv_client_report_info_score));
                                }
                            }
                        });
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_CUSTOMER_GROUP, "客户组",
                (ImageView) findViewById(R.id.iv_client_group_filter), (TextView) findViewById(R.id.tv_client_group_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // This is the same service call as the customer module; only the posted list and
                // codes differ below.
                ReportService.getInstance().countIncreasingTendency(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<ReportIncreasingTendency>() {
                            @Override
                            public void requestInfo(ReportIncreasingTendency data, boolean isSuccess, boolean isFinish) {
                                if (data == null) {
                                    return;
                                }
                                // userGroupList goes to the group number page, then the whole
                                // object goes to the group score page, mirroring the customer
                                // module.
                                postData(EventBusNotify.EBN_REPORT_GROUP_NUMBER, listOf(data.userGroupList));
                                postData(EventBusNotify.EBN_REPORT_GROUP_SCORE, data);
                            }
                        });
                // countTicketByUserGroup answers with the same ReportTicketRequest type as the
                // requester call, which lets showRequestInfo serve both blocks.
                ReportService.getInstance().countTicketByUserGroup(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<ReportTicketRequest>() {
                            @Override
                            public void requestInfo(ReportTicketRequest data, boolean isSuccess, boolean isFinish) {
                                if (data != null) {
                                    showRequestInfo(data, (TextView) findViewById(R.id.tv_client_group_report_info_num),
                                            (TextView) findViewById(R.id.tv_client_group_report_info_increase),
                                            (TextView) findViewById(R.id.tv_client_group_report_info_request),
                                            (TextView) findViewById(R.id.tv_client_group_report_info_request_increase),
                                            (TextView) findViewById(R.id.tv_client_group_report_info_evaluate),
                                            (TextView) findViewById(R.id.tv_client_group_report_info_score));
                                }
                            }
                        });
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_CUSTOMER_EVALUATE, "满意度",
                (ImageView) findViewById(R.id.iv_satisfied_filter), (TextView) findViewById(R.id.tv_satisfied_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // Satisfaction has a single request. Its result fills three summary figures and is
                // also posted whole to the satisfaction chart.
                ReportService.getInstance().countTicketByEvaluate(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<ReportSatisfaction>() {
                            @Override
                            public void requestInfo(ReportSatisfaction data, boolean isSuccess, boolean isFinish) {
                                // A null reply returns before any view is touched, so score,
                                // evaluation count and rate keep their old text. With data, the
                                // rate text is whatever getEvaluateRate returns with a percent
                                // sign appended.
                                if (data == null) {
                                    return;
                                }
                                ((TextView) findViewById(R.id.tv_satisfied_report_info_score)).setText(data.getAvgScore());
                                ((TextView) findViewById(R.id.tv_satisfied_report_info_evaluate)).setText(String.valueOf(data.getCountEvaluate()));
                                ((TextView) findViewById(R.id.tv_satisfied_report_info_rate)).setText(data.getEvaluateRate() + "%");
                                // The object is posted after the text is set, under the code that
                                // addChart gave the satisfaction view.
                                postData(EventBusNotify.EBN_REPORT_CLIENT_SATISFACTION, data);
                            }
                        });
            }
        });
    }

    /**
     * Turns a null list into a new empty one so the number pages always receive a list. A non-null
     * list is passed on unchanged.
     */
    private static List<ReportRequestTime> listOf(List<ReportRequestTime> list) {
        return list == null ? new ArrayList<ReportRequestTime>() : list;
    }

    /**
     * 服务量、新增请求者、评价量及满意度
     */
    private static void showRequestInfo(ReportTicketRequest data, TextView tvNum, TextView tvIncrease,
                                        TextView tvRequest, TextView tvRequestIncrease,
                                        TextView tvEvaluate, TextView tvScore) {
        // Values go to the views in parameter order: countUser, addUser, countTicket, addTicket,
        // countEvaluate, then the average score string. Passing the views in another order would
        // swap figures without any error.
        tvNum.setText(String.valueOf(data.countUser));
        tvIncrease.setText(String.valueOf(data.addUser));
        tvRequest.setText(String.valueOf(data.countTicket));
        tvRequestIncrease.setText(String.valueOf(data.addTicket));
        tvEvaluate.setText(String.valueOf(data.countEvaluate));
        tvScore.setText(data.getAvgScore());
    }
}
