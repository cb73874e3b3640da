/*
 * Builds the engineer report screen from a service-desk response chart, an engineer pager for
 * response speed and working time, and two report modules that request their figures from
 * ReportService. Each callback turns a null list into an empty one and writes summary figures.
 * These come from the static helpers sumGrab and averageMinutes, or from a plain minute total. The
 * callback then posts the list under the code its chart was registered with. The engineer module
 * sends two separate requests whose results feed different pages and different summary fields.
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
import com.talvelor.ai.entity.report.ReportProcess;
import com.talvelor.ai.entity.report.ReportResponse;
import com.talvelor.ai.report.view.BaseReportView;
import com.talvelor.ai.report.view.EngineerSpeedReportView;
import com.talvelor.ai.report.view.EngineerTimeReportView;
import com.talvelor.ai.report.view.ServiceDeskSpeedReportView;
import com.talvelor.ai.service.ReportService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服报表：客服组响应速度、客服（响应速度/处理耗时）
 */
public class ReportEngineerActivity extends BaseReportChartActivity {

    /**
     * Summary figures written by the module callbacks. initView assigns them before any module is
     * added.
     */
    private TextView mTvDeskNum, mTvDeskSpeed;
    private TextView mTvEngineerNum, mTvEngineerSpeed, mTvEngineerTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_engineer;
    }

    @Override
    protected void initView() {
        mTvDeskNum = (TextView) findViewById(R.id.tv_servicedesk_report_info_num);
        mTvDeskSpeed = (TextView) findViewById(R.id.tv_servicedesk_report_info_speed);
        mTvEngineerNum = (TextView) findViewById(R.id.tv_engineer_report_info_num);
        mTvEngineerSpeed = (TextView) findViewById(R.id.tv_engineer_report_info_speed);
        mTvEngineerTime = (TextView) findViewById(R.id.tv_engineer_report_info_time);

        // The service-desk callback posts its list under this code.
        addChart(R.id.fl_servicedesk_report, ServiceDeskSpeedReportView.newInstance(), EventBusNotify.EBN_REPORT_SERVICEDESK);
        // Positions match across the arrays. The speed page takes the response list and the time
        // page takes the process list.
        addChartPager((ViewPager) findViewById(R.id.vp_engineer_report),
                (RadioGroup) findViewById(R.id.rg_engineer_report),
                new int[]{R.id.rb_engineer_report_speed, R.id.rb_engineer_report_time},
                new BaseReportView[]{EngineerSpeedReportView.newInstance(), EngineerTimeReportView.newInstance()},
                new int[][]{{EventBusNotify.EBN_REPORT_ENGINEER_SPEED}, {EventBusNotify.EBN_REPORT_ENGINEER_TIME}});

        addModule(new ReportModule(ReportValue.FILTER_ENGINEER_SERVICEDESK, "客服组",
                (ImageView) findViewById(R.id.iv_servicedesk_filter), (TextView) findViewById(R.id.tv_servicedesk_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                ReportService.getInstance().listServiceDeskPerformanceStatistics(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportResponse>>() {
                            @Override
                            public void requestInfo(List<ReportResponse> data, boolean isSuccess, boolean isFinish) {
                                // A null reply becomes an empty list. The count then shows 0 and
                                // averageMinutes returns 0 instead of dividing by zero.
                                List<ReportResponse> list = data == null ? new ArrayList<ReportResponse>() : data;
                                mTvDeskNum.setText(String.valueOf(sumGrab(list)));
                                mTvDeskSpeed.setText(formatMinutes(averageMinutes(list)));
                                postData(EventBusNotify.EBN_REPORT_SERVICEDESK, list);
                            }
                        });
            }
        });

        addModule(new ReportModule(ReportValue.FILTER_ENGINEER_ENGINEER, "客服",
                (ImageView) findViewById(R.id.iv_engineer_filter), (TextView) findViewById(R.id.tv_engineer_report_title)) {
            @Override
            protected void request(String startDate, String endDate, ReportFilter filter) {
                // Response and process statistics are requested separately, so the speed figures
                // and the time figure can update at different moments.
                ReportService.getInstance().listEngineerResponsePerformanceStatistics(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportResponse>>() {
                            @Override
                            public void requestInfo(List<ReportResponse> data, boolean isSuccess, boolean isFinish) {
                                List<ReportResponse> list = data == null ? new ArrayList<ReportResponse>() : data;
                                mTvEngineerNum.setText(String.valueOf(sumGrab(list)));
                                mTvEngineerSpeed.setText(formatMinutes(averageMinutes(list)));
                                postData(EventBusNotify.EBN_REPORT_ENGINEER_SPEED, list);
                            }
                        });
                ReportService.getInstance().listEngineerProcessPerformanceStatistics(startDate, endDate, filter,
                        new EweiCallBack.RequestListener<List<ReportProcess>>() {
                            @Override
                            public void requestInfo(List<ReportProcess> data, boolean isSuccess, boolean isFinish) {
                                List<ReportProcess> list = data == null ? new ArrayList<ReportProcess>() : data;
                                // This is a total of working minutes across all rows, not an
                                // average. For example, rows of 30 and 45 give 75 before
                                // formatMinutes.
                                int minutes = 0;
                                for (ReportProcess process : list) {
                                    minutes += process.totalWorkingMinutes;
                                }
                                mTvEngineerTime.setText(formatMinutes(minutes));
                                postData(EventBusNotify.EBN_REPORT_ENGINEER_TIME, list);
                            }
                        });
            }
        });
    }

    /**
     * Sums grabCount over all rows; an empty list gives 0. The same total is the weight base in
     * averageMinutes.
     */
    private static int sumGrab(List<ReportResponse> list) {
        int grab = 0;
        for (ReportResponse response : list) {
            grab += response.grabCount;
        }
        return grab;
    }

    /**
     * 平均响应时间，按每天的响应次数加权
     */
    private static float averageMinutes(List<ReportResponse> list) {
        // Worked example: rows (5 min, 2 grabs) and (10 min, 8 grabs) give a weighted sum of 10 +
        // 80 = 90 over 10 grabs, so 9.0, where a plain mean of the rows would be 7.5. The product
        // is taken in long so large counts do not overflow int.
        long weighted = 0;
        int grab = 0;
        for (ReportResponse response : list) {
            weighted += (long) response.averageResponseMinutes * response.grabCount;
            grab += response.grabCount;
        }
        // With no grabs the result is 0 rather than a division by zero.
        return grab == 0 ? 0f : (float) weighted / grab;
    }
}
