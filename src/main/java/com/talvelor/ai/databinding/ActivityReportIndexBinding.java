/*
 * Binds the activity_report_index layout to typed, non-null fields: four LinearLayouts, four
 * RelativeLayouts and four TextViews, all found by ID under a LinearLayout root. Both inflate
 * overloads end in bind, which checks each view in a fixed order and builds the object only if
 * none is missing. Callers go through inflate or bind, since the constructor is private, and they
 * reach the root through getRoot.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * An instance exists only after all twelve views are found, so callers can use the public fields
 * without null checks.
 */
public final class ActivityReportIndexBinding implements ViewBinding {
    /**
     * Private root of the bound tree, returned by getRoot and not reassigned after construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * These fields are typed as LinearLayout despite their iv prefix, so the layout's views with
     * these IDs must be LinearLayouts or the assignments in bind fail.
     */
    @NonNull
    public final LinearLayout ivReportArticle;

    @NonNull
    public final LinearLayout ivReportClient;

    @NonNull
    public final LinearLayout ivReportEnginner;

    @NonNull
    public final LinearLayout ivReportReport;

    @NonNull
    public final RelativeLayout rlReportChat;

    @NonNull
    public final RelativeLayout rlReportClient;

    @NonNull
    public final RelativeLayout rlReportEngineer;

    @NonNull
    public final RelativeLayout rlReportTicket;

    @NonNull
    public final TextView tvTitleArticle;

    @NonNull
    public final TextView tvTitleClient;

    @NonNull
    public final TextView tvTitleEnginner;

    @NonNull
    public final TextView tvTitleReport;

    /**
     * Reached only from bind, which passes each view after a successful lookup; the argument order
     * must match the call in bind.
     */
    private ActivityReportIndexBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout ivReportArticle, @NonNull LinearLayout ivReportClient,
            @NonNull LinearLayout ivReportEnginner, @NonNull LinearLayout ivReportReport,
            @NonNull RelativeLayout rlReportChat, @NonNull RelativeLayout rlReportClient,
            @NonNull RelativeLayout rlReportEngineer, @NonNull RelativeLayout rlReportTicket,
            @NonNull TextView tvTitleArticle, @NonNull TextView tvTitleClient,
            @NonNull TextView tvTitleEnginner, @NonNull TextView tvTitleReport) {
        this.rootView = rootView;
        this.ivReportArticle = ivReportArticle;
        this.ivReportClient = ivReportClient;
        this.ivReportEnginner = ivReportEnginner;
        this.ivReportReport = ivReportReport;
        this.rlReportChat = rlReportChat;
        this.rlReportClient = rlReportClient;
        this.rlReportEngineer = rlReportEngineer;
        this.rlReportTicket = rlReportTicket;
        this.tvTitleArticle = tvTitleArticle;
        this.tvTitleClient = tvTitleClient;
        this.tvTitleEnginner = tvTitleEnginner;
        this.tvTitleReport = tvTitleReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the inflated tree stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so the returned view is always the layout
        // root, and parent only affects layout parameters here. Passing attachToParent true with a
        // null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_report_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after any attachment, so a missing view throws even though the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityReportIndexBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing
        String missingId;
        missingId: {
            missingId = "ivReportArticle";
            LinearLayout ivReportArticle = rootView.findViewById(R.id.iv_report_article);
            if (ivReportArticle == null) {
                break missingId;
            }

            missingId = "ivReportClient";
            LinearLayout ivReportClient = rootView.findViewById(R.id.iv_report_client);
            if (ivReportClient == null) {
                break missingId;
            }

            missingId = "ivReportEnginner";
            LinearLayout ivReportEnginner = rootView.findViewById(R.id.iv_report_enginner);
            if (ivReportEnginner == null) {
                break missingId;
            }

            missingId = "ivReportReport";
            LinearLayout ivReportReport = rootView.findViewById(R.id.iv_report_report);
            if (ivReportReport == null) {
                break missingId;
            }

            missingId = "rlReportChat";
            RelativeLayout rlReportChat = rootView.findViewById(R.id.rl_report_chat);
            if (rlReportChat == null) {
                break missingId;
            }

            missingId = "rlReportClient";
            RelativeLayout rlReportClient = rootView.findViewById(R.id.rl_report_client);
            if (rlReportClient == null) {
                break missingId;
            }

            missingId = "rlReportEngineer";
            RelativeLayout rlReportEngineer = rootView.findViewById(R.id.rl_report_engineer);
            if (rlReportEngineer == null) {
                break missingId;
            }

            missingId = "rlReportTicket";
            RelativeLayout rlReportTicket = rootView.findViewById(R.id.rl_report_ticket);
            if (rlReportTicket == null) {
                break missingId;
            }

            missingId = "tvTitleArticle";
            TextView tvTitleArticle = rootView.findViewById(R.id.tv_title_article);
            if (tvTitleArticle == null) {
                break missingId;
            }

            missingId = "tvTitleClient";
            TextView tvTitleClient = rootView.findViewById(R.id.tv_title_client);
            if (tvTitleClient == null) {
                break missingId;
            }

            missingId = "tvTitleEnginner";
            TextView tvTitleEnginner = rootView.findViewById(R.id.tv_title_enginner);
            if (tvTitleEnginner == null) {
                break missingId;
            }

            missingId = "tvTitleReport";
            TextView tvTitleReport = rootView.findViewById(R.id.tv_title_report);
            if (tvTitleReport == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, once every view has been found; another
            // root type throws ClassCastException at this point.
            return new ActivityReportIndexBinding((LinearLayout) rootView, ivReportArticle,
                    ivReportClient, ivReportEnginner, ivReportReport, rlReportChat, rlReportClient,
                    rlReportEngineer, rlReportTicket, tvTitleArticle, tvTitleClient,
                    tvTitleEnginner, tvTitleReport);
        }
        // Reached only after a break; the exception names the field, such as tvTitleClient, not
        // the resource ID tv_title_client.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
