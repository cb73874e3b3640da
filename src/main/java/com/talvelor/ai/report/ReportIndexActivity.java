/*
 * Shows the report menu. Each of the four entries appears only when the user holds its statistics
 * permission, and a tap opens that report's activity.
 */
package com.talvelor.ai.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;

/**
 * 数据报表
 * The entries to the ticket, chat, client and engineer reports, each shown with its statistics
 * permission. The time range chosen inside the reports is shared by them while this screen is
 * open and worked out anew (from the saved choice) the next time.
 */
public class ReportIndexActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_index);
        initControl();
    }

    private void initControl() {
        initTitle("数据报表");
        initEntry(R.id.rl_report_ticket, "statistics_ticket_statistics");
        initEntry(R.id.rl_report_chat, "statistics_chat_statistics");
        initEntry(R.id.rl_report_client, "statistics_customer_statistics");
        initEntry(R.id.rl_report_engineer, "statistics_engineer_performance");
    }

    /**
     * Hidden entries get no click listener, so onClick can only be reached from a permitted entry.
     */
    private void initEntry(int viewId, String permission) {
        View entry = findViewById(viewId);
        if (EweiPermission.isHasPermission(permission)) {
            entry.setVisibility(View.VISIBLE);
            entry.setOnClickListener(this);
        } else {
            entry.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four entry ids are handled; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.rl_report_ticket:
                startActivity(new Intent(this, ReportTicketActivity.class));
                break;
            case R.id.rl_report_chat:
                startActivity(new Intent(this, ReportChatActivity.class));
                break;
            case R.id.rl_report_client:
                startActivity(new Intent(this, ReportClientActivity.class));
                break;
            case R.id.rl_report_engineer:
                startActivity(new Intent(this, ReportEngineerActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // "最近7天" and the like move with the date; the next visit recomputes the range.
        BaseReportActivity.clear();
        super.onDestroy();
    }
}
