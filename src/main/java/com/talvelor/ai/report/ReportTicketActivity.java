/*
 * Builds the ticket report screen. It binds nine summary TextViews, registers ten chart views
 * (some inside radio-driven pagers) against EventBusNotify codes, and defines seven report modules
 * whose requests pass the chosen dates and filter to ReportService. A module posts its result
 * under the code its chart was registered with, so each request reaches its chart only through
 * that code. The quantity, channel and SLA modules first total the rows into summary figures. The
 * SLA rows are merged by sumSla into one record with recomputed rates, while the remaining modules
 * forward results unchanged through postResult or postList.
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
import com.talvelor.ai.entity.report.ReportTicketNumber;
import com.talvelor.ai.entity.report.ReportTicketSla;
import com.talvelor.ai.entity.report.ReportTicketVia;
import com.talvelor.ai.report.view.BaseReportView;
import com.talvelor.ai.report.view.TicketCatalogView;
import com.talvelor.ai.report.view.TicketChannelDisView;
import com.talvelor.ai.report.view.TicketChannelTimeView;
import com.talvelor.ai.report.view.TicketNumReportView;
import com.talvelor.ai.report.view.TicketPriorityView;
import com.talvelor.ai.report.view.TicketQualityDealView;
import com.talvelor.ai.report.view.TicketQualityResponseView;
import com.talvelor.ai.report.view.TicketQualityScoreView;
import com.talvelor.ai.report.view.TicketSlaView;
import com.talvelor.ai.report.view.TicketTypelView;
import com.talvelor.ai.service.ReportService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单报表：数量、质量（评分/响应/解决）、类型、优先级、渠道（分布/时段）、服务目录、SLA
 */
public class ReportTicketActivity extends BaseReportChartActivity {

    /**
     * Quantity summary figures written by the quantity callback. initView assigns these and the
     * fields below before any module is added.
     */
    private TextView mTvNumNew, mTvNumSolve, mTvNumDelete;
    /**
     * Channel summary figures: ticket total, requester total and the reuse share derived from
     * both.
     */
    private TextView mTvChannelNum, mTvChannelPerson, mTvChannelReuse;
    /**
     * SLA summary figures showing the summed ticket count and the two qualified counts from
     * sumSla.
     */
    private TextView mTvSlaNum, mTvSlaResponse, mTvSlaDeal;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_ticket;
    }

    @Override
    protected void initView() {
        mTvNumNew = (TextView) findViewById(R.id.tv_ticket_num_info_new);
        mTvNumSolve = (TextView) findViewById(R.id.tv_ticket_num_info_solve);
        mTvNumDelete = (TextView) findViewById(R.id.tv_ticket_num_info_delete);
        mTvChannelNum = (TextView) findViewById(R.id.tv_ticket_channel_info_num);
        mTvChannelPerson = (TextView) findViewById(R.id.tv_ticket_channel_info_person);
        mTvChannelReuse = (TextView) findViewById(R.id.tv_ticket_channel_info_reuse);
        mTvSlaNum = (TextView) findViewById(R.id.tv_ticket_sla_info_num);
        mTvSlaResponse = (TextView) findViewById(R.id.tv_ticket_sla_info_response);
        mTvSlaDeal = (TextView) findViewById(R.id.tv_ticket_sla_info_deal);

        // The quantity callback posts its summed list under this code.
        addChart(R.id.fl_ticket_num_report, TicketNumReportView.newInstance(), EventBusNotify.EBN_REPORT_TICKET_NUMBER);
        // Pages pair with codes by position. The middle response page is fed by the SLA response
        // request (EBN_REPORT_TICKET_SLA_RESPONSE), and the last page by the SLA solved request.
        addChartPager((ViewPager) findViewById(R.id.vp_ticket_quality_report),
                (RadioGroup) findViewById(R.id.rg_ticket_quality_report),
                new int[]{R.id.rb_ticket_quality_report_score, R.id.rb_ticket_quality_report_response, R.id.rb_ticket_quality_deal},
                new BaseReportView[]{TicketQualityScoreView.newInstance(), TicketQualityResponseView.newInstance(), TicketQualityDealView.newInstance()},
                new int[][]{{EventBusNotify.EBN_REPORT_TICKET_QUALITY}, {EventBusNotify.EBN_REPORT_TICKET_SLA_RESPONSE}, {EventBusNotify.EBN_REPORT_TICKET_SOLVED}});
        // The type and priority charts each take their list through postList, and no summary
        // figure is computed for them.
        addChart(R.id.fl_ticket_type_report, TicketTypelView.newInstance(), EventBusNotify.EBN_REPORT_TICKET_TYPE);
        addChart(R.id.fl_ticket_priority_report, TicketPriorityView.newInstance(), EventBusNotify.EBN_REPORT_TICKET_PRIORITY);
        addChartPager((ViewPager) findViewById(R.id.vp_ticket_channel_report),
                (RadioGroup) findViewById(R.id.rg_ticket_channel_report),
                new int[]{R.id.rb_ticket_channel_report_distributed, R.id.rb_ticket_channel_report_time},
                new BaseReportView[]{TicketChannelDisView.newInstance(), TicketChannelTimeView.newInstance()},
                new int[][]{{EventBusNotify.EBN_REPORT_TICKET_VIA}, {EventBusNotify.EBN_REPORT_TICKET_REQUEST_TIME}});
        addChart(R.id.fl_ticket_catalog_report, TicketCatalogView.newInstance(), EventBusNotify.EBN_REPORT_TICKET_SERVICE_CATALOG);
        // This chart receives one summed ReportTicketSla object rather than the per-SLA list the
        // service returns.
        addChart(R.id.fl_ticket_sla_report, TicketSlaView.newInstance(), EventBusNotify.EBN_REPORT_TICKET_SLA);

        addModule(new ReportModule(ReportValue.FILTER_TICKET_QUANTITY, "工单数量",
                (ImageView) findViewById(R.id.iv_ticket_num_filter), (TextView) findViewById(R.id.tv_ticket_num_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                ReportService.getInstance().countTicketNumber(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportTicketNumber>>() {
                            @Override
                            public void requestInfo(List<ReportTicketNumber> data, boolean isSuccess, boolean isFinish) {
                                // A null reply becomes an empty list, so all three figures read 0
                                // and the number chart still gets a list.
                                List<ReportTicketNumber> list = data == null ? new ArrayList<ReportTicketNumber>() : data;
                                int created = 0, solved = 0, deleted = 0;
                                // These are plain int sums of the per-row counts. created, solved
                                // and deleted each come from the field of matching meaning.
                                for (ReportTicketNumber number : list) {
                                    created += number.newTicketCount;
                                    solved += number.solvedTicketCount;
                                    deleted += number.deletedTicketCount;
                                }
                                mTvNumNew.setText(String.valueOf(created));
                                mTvNumSolve.setText(String.valueOf(solved));
                                mTvNumDelete.setText(String.valueOf(deleted));
                                postData(EventBusNotify.EBN_REPORT_TICKET_NUMBER, list);
                            }
                        });
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_TICKET_QUALITY, "工单质量",
                (ImageView) findViewById(R.id.iv_ticket_quality_filter), (TextView) findViewById(R.id.tv_ticket_quality_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // The three quality requests are sent together and answer independently. Each
                // postResult code matches one quality page.
                ReportService.getInstance().countTicketQuality(startDate, endDate, filter,
                        postResult(EventBusNotify.EBN_REPORT_TICKET_QUALITY));
                ReportService.getInstance().countTicketSlaResponse(startDate, endDate, filter,
                        postResult(EventBusNotify.EBN_REPORT_TICKET_SLA_RESPONSE));
                ReportService.getInstance().countTicketSlaSolved(startDate, endDate, filter,
                        postResult(EventBusNotify.EBN_REPORT_TICKET_SOLVED));
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_TICKET_TYPE, "工单类型",
                (ImageView) findViewById(R.id.iv_ticket_type_filter), (TextView) findViewById(R.id.tv_ticket_type_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // The type list is forwarded unchanged to the type chart.
                ReportService.getInstance().countTicketType(startDate, endDate, filter,
                        postList(EventBusNotify.EBN_REPORT_TICKET_TYPE));
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_TICKET_PRIORITY, "工单优先级",
                (ImageView) findViewById(R.id.iv_ticket_priority_filter), (TextView) findViewById(R.id.tv_ticket_priority_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // The priority list is forwarded unchanged to the priority chart.
                ReportService.getInstance().countTicketPriority(startDate, endDate, filter,
                        postList(EventBusNotify.EBN_REPORT_TICKET_PRIORITY));
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_TICKET_CHANNEL, "工单渠道",
                (ImageView) findViewById(R.id.iv_ticket_channel_filter), (TextView) findViewById(R.id.tv_ticket_channel_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                ReportService.getInstance().countTicketVia(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportTicketVia>>() {
                            @Override
                            public void requestInfo(List<ReportTicketVia> data, boolean isSuccess, boolean isFinish) {
                                // As in the quantity module, null becomes an empty list, so the
                                // channel figures fall to 0.
                                List<ReportTicketVia> list = data == null ? new ArrayList<ReportTicketVia>() : data;
                                int tickets = 0, requesters = 0;
                                for (ReportTicketVia via : list) {
                                    tickets += via.countTicket;
                                    requesters += via.countRequester;
                                }
                                mTvChannelNum.setText(String.valueOf(tickets));
                                mTvChannelPerson.setText(String.valueOf(requesters));
                                // Share of the tickets that came from a requester's second or
                                // later ticket.
                                mTvChannelReuse.setText(percent(Math.max(0, tickets - requesters), tickets));
                                postData(EventBusNotify.EBN_REPORT_TICKET_VIA, list);
                            }
                        });
                // The request-time result feeds only the time page of the channel pager.
                ReportService.getInstance().countTicketRequestTime(startDate, endDate, filter,
                        postList(EventBusNotify.EBN_REPORT_TICKET_REQUEST_TIME));
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_TICKET_SERVICE_CATALOG, "服务目录",
                (ImageView) findViewById(R.id.iv_ticket_catalog_filter), (TextView) findViewById(R.id.tv_ticket_catalog_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // The catalog list goes straight to the catalog chart under its registered code.
                ReportService.getInstance().getTicketServiceCatalogStatistics(startDate, endDate, filter,
                        postList(EventBusNotify.EBN_REPORT_TICKET_SERVICE_CATALOG));
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_TICKET_SLA, "SLA达标",
                (ImageView) findViewById(R.id.iv_ticket_sla_filter), (TextView) findViewById(R.id.tv_ticket_sla_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // The SLA service returns one row per SLA. The callback merges those rows before
                // showing or posting anything.
                ReportService.getInstance().getSlaStatistics(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportTicketSla>>() {
                            @Override
                            public void requestInfo(List<ReportTicketSla> data, boolean isSuccess, boolean isFinish) {
                                // This returns only when the data is null and the request failed.
                                // A null list on success still goes through sumSla, which then
                                // returns a record with no rows added, and that record is shown
                                // and posted.
                                if (data == null && !isSuccess) {
                                    return;
                                }
                                ReportTicketSla total = sumSla(data);
                                // The summary shows counts only. The three rates set by sumSla are
                                // read by the chart alone.
                                mTvSlaNum.setText(String.valueOf(total.ticketCount));
                                mTvSlaResponse.setText(String.valueOf(total.respondQualifiedCount));
                                mTvSlaDeal.setText(String.valueOf(total.solvedQualifiedCount));
                                postData(EventBusNotify.EBN_REPORT_TICKET_SLA, total);
                            }
                        });
            }
        });
    }

    /**
     * The server reports one row per SLA; the SLA chart shows the rates over all of them.
     */
    private static ReportTicketSla sumSla(List<ReportTicketSla> list) {
        // Totals go into a fresh record, so the service's rows are only read, never written. A
        // null list leaves the counts as the constructor set them.
        ReportTicketSla total = new ReportTicketSla();
        if (list != null) {
            for (ReportTicketSla sla : list) {
                total.ticketCount += sla.ticketCount;
                total.qualifiedCount += sla.qualifiedCount;
                total.respondQualifiedCount += sla.respondQualifiedCount;
                total.respondNotQualifiedCount += sla.respondNotQualifiedCount;
                total.solvedQualifiedCount += sla.solvedQualifiedCount;
                total.solvedNotQualifiedCount += sla.solvedNotQualifiedCount;
            }
        }
        // The merged record is labelled as the total over every SLA row.
        total.slaName = "全部";
        // Rates are recomputed from the summed counts rather than averaged from per-row rates, so
        // each SLA weighs by its ticket numbers. For example, rows with 8 qualified and 2 not, and
        // 3 qualified and 2 not, give 11 of 15, about 73.3. Averaging the row rates of 80 and 60
        // would give 70.
        total.qualifiedRate = rate(total.qualifiedCount, total.ticketCount);
        // The response and solve rates use qualified plus not-qualified as their base, which need
        // not equal ticketCount.
        total.respondQualifiedRate = rate(total.respondQualifiedCount,
                total.respondQualifiedCount + total.respondNotQualifiedCount);
        total.solvedQualifiedRate = rate(total.solvedQualifiedCount,
                total.solvedQualifiedCount + total.solvedNotQualifiedCount);
        return total;
    }

    /**
     * This is a percentage on a 0–100 scale as a float; part 3 of total 4 gives 75.0. A total of
     * zero or below gives 0, avoiding the NaN or infinity that float division by zero would
     * produce.
     */
    private static float rate(int part, int total) {
        return total <= 0 ? 0f : part * 100f / total;
    }
}
