/*
 * Builds the management tab: five rows that each open another screen, with the report row kept
 * only for users who hold at least one of four statistics permissions. onCreateView inflates the
 * layout once and wires the rows, then returns the same view on later calls. onClick dispatches on
 * the tapped row's ID, logs an analytics event through MobclickAgent unless the build is in debug
 * mode, and starts the matching activity.
 */
package com.talvelor.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.client.ClientManageActivity;
import com.talvelor.ai.engineer.EngineerManageActivity;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.report.ReportIndexActivity;

/**
 * The fragment is the single click listener for every row, so onClick tells the rows apart by view
 * ID.
 */
public class ManageFragment extends Fragment implements View.OnClickListener {

    /**
     * Cached root view, kept for the fragment's lifetime so the layout and its listeners are
     * reused when the view is requested again.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a repeat call the cached view is detached from its old parent first; handing back a
        // view that still has a parent makes the container's addView throw IllegalStateException.
        // initControl is not rerun, so listeners and the report row's visibility stay as they were
        // set on the first inflate.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated with a null root so the view is not attached here; the fragment manager
            // attaches the returned view itself.
            view = inflater.inflate(R.layout.fragment_main_manage, null);
            initControl(view);
        }
        return view;
    }

    private void initControl(View view) {
        RelativeLayout rlClient = (RelativeLayout) view.findViewById(R.id.rl_manage_client);
        RelativeLayout rlEngineer = (RelativeLayout) view.findViewById(R.id.rl_manage_engineer);
        RelativeLayout rlArticle = (RelativeLayout) view.findViewById(R.id.rl_manage_article);
        RelativeLayout rlQuestion = (RelativeLayout) view.findViewById(R.id.rl_manage_question);
        RelativeLayout rlReport = (RelativeLayout) view.findViewById(R.id.rl_manage_report);

        rlClient.setOnClickListener(this);
        rlEngineer.setOnClickListener(this);
        rlArticle.setOnClickListener(this);
        rlQuestion.setOnClickListener(this);

        // The report row stays clickable if any one of the four permission keys is held; otherwise
        // it is GONE, so it takes no space and cannot be tapped. This runs only on the first
        // inflate, so a later permission change shows only on a new fragment instance.
        if (EweiPermission.isHasPermission("statistics_engineer_performance")
                || EweiPermission.isHasPermission("statistics_customer_statistics")
                || EweiPermission.isHasPermission("statistics_chat_statistics")
                || EweiPermission.isHasPermission("statistics_ticket_statistics")) {
            rlReport.setOnClickListener(this);
        } else {
            rlReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_manage_client:
                // Every case follows the same order: skip analytics in debug builds, log the row's
                // own event ID, then launch the screen.
                if (!EweiSettingConfig.isDebug()) {
                    MobclickAgent.onEvent(getActivity(), "page_manage_client");
                }
                startActivity(new Intent(getActivity(), ClientManageActivity.class));
                break;
            case R.id.rl_manage_engineer:
                if (!EweiSettingConfig.isDebug()) {
                    MobclickAgent.onEvent(getActivity(), "page_manage_engineer");
                }
                startActivity(new Intent(getActivity(), EngineerManageActivity.class));
                break;
            case R.id.rl_manage_article:
                if (!EweiSettingConfig.isDebug()) {
                    MobclickAgent.onEvent(getActivity(), "page_manage_article");
                }
                // The article and question rows open the same web browser activity and differ only
                // in the "title" and "url" extras; the url is passed as a relative path.
                Intent articleIntent = new Intent(getActivity(), ArticleDetailWebBrowserActivity.class);
                articleIntent.putExtra("title", "帮助文档");
                articleIntent.putExtra("url", "/support/#/");
                startActivity(articleIntent);
                break;
            case R.id.rl_manage_question:
                if (!EweiSettingConfig.isDebug()) {
                    MobclickAgent.onEvent(getActivity(), "page_manage_question");
                }
                Intent questionIntent = new Intent(getActivity(), ArticleDetailWebBrowserActivity.class);
                questionIntent.putExtra("title", "论坛");
                questionIntent.putExtra("url", "/new/#/forum");
                startActivity(questionIntent);
                break;
            case R.id.rl_manage_report:
                if (!EweiSettingConfig.isDebug()) {
                    MobclickAgent.onEvent(getActivity(), "page_manage_report");
                }
                startActivity(new Intent(getActivity(), ReportIndexActivity.class));
                break;
            // Any other view ID is ignored.
            default:
                break;
        }
    }

}
