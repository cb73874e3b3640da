/*
 * Wraps the activity_report_ticket layout as a set of typed, final view references, so the
 * screen's code can reach its report sections, filter icons, radio choices, text fields and pagers
 * without repeating lookups. Control enters through either inflate overload, which inflates the
 * layout and passes its root to bind, or through bind alone when the hierarchy already exists.
 * bind looks up all 47 ids beneath the root in a fixed order and calls the private constructor
 * only when every one is found; otherwise it throws, naming the first absent field. The fields are
 * assigned once and never changed, so one binding stays tied to the single hierarchy it was built
 * from.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.DotsView;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads end
 * in bind. Every instance has therefore passed the null check on each of its views.
 */
public final class ActivityReportTicketBinding implements ViewBinding {
    /**
     * Outermost view of the layout. It is kept private and reached through getRoot, while every
     * other view is a public field found by id beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under id dv_ticket_channel_report_dotsview. Like every public view field here, it is
     * non-null once construction succeeds, because bind refuses to build a binding with any lookup
     * missing.
     */
    @NonNull
    public final DotsView dvTicketChannelReportDotsview;

    @NonNull
    public final DotsView dvTicketQualityReportDotsview;

    /**
     * The five FrameLayout fields match the ids fl_ticket_catalog_report, fl_ticket_num_report,
     * fl_ticket_priority_report, fl_ticket_sla_report and fl_ticket_type_report. Each field name
     * is its id rewritten in camel case, and that is also the name bind reports when the view is
     * absent.
     */
    @NonNull
    public final FrameLayout flTicketCatalogReport;

    @NonNull
    public final FrameLayout flTicketNumReport;

    @NonNull
    public final FrameLayout flTicketPriorityReport;

    @NonNull
    public final FrameLayout flTicketSlaReport;

    @NonNull
    public final FrameLayout flTicketTypeReport;

    /**
     * Seven ImageView fields follow, one per iv_ticket_*_filter id. They are plain references, so
     * listeners or images set on them act directly on the views inside the inflated hierarchy.
     */
    @NonNull
    public final ImageView ivTicketCatalogFilter;

    @NonNull
    public final ImageView ivTicketChannelFilter;

    @NonNull
    public final ImageView ivTicketNumFilter;

    @NonNull
    public final ImageView ivTicketPriorityFilter;

    @NonNull
    public final ImageView ivTicketQualityFilter;

    @NonNull
    public final ImageView ivTicketSlaFilter;

    @NonNull
    public final ImageView ivTicketTypeFilter;

    /**
     * These three LinearLayout fields are descendants found by id. They are separate from the
     * private rootView, which is also a LinearLayout but is reached through getRoot rather than a
     * lookup.
     */
    @NonNull
    public final LinearLayout llTicketChannelReportInfo;

    @NonNull
    public final LinearLayout llTicketNumReportInfo;

    @NonNull
    public final LinearLayout llTicketSlaReportInfo;

    /**
     * Ten RadioButton fields. The binding only holds them and keeps no checked state of its own,
     * so any selection logic lives in the code that reads these fields.
     */
    @NonNull
    public final RadioButton rbTicketCatalogReportSpeed;

    @NonNull
    public final RadioButton rbTicketChannelReportDistributed;

    @NonNull
    public final RadioButton rbTicketChannelReportTime;

    @NonNull
    public final RadioButton rbTicketNumReportSpeed;

    @NonNull
    public final RadioButton rbTicketPriorityReportSpeed;

    @NonNull
    public final RadioButton rbTicketQualityDeal;

    @NonNull
    public final RadioButton rbTicketQualityReportResponse;

    @NonNull
    public final RadioButton rbTicketQualityReportScore;

    @NonNull
    public final RadioButton rbTicketSlaReportSpeed;

    @NonNull
    public final RadioButton rbTicketTypeReportSpeed;

    /**
     * The two RadioGroup fields are looked up by their own ids, independently of the radio
     * buttons, so bind never checks which buttons sit inside which group.
     */
    @NonNull
    public final RadioGroup rgTicketChannelReport;

    @NonNull
    public final RadioGroup rgTicketQualityReport;

    /**
     * Sixteen TextView fields, the largest group. Each one must exist in the layout, so removing
     * any tv_ticket_* id from it makes every bind call for this layout throw.
     */
    @NonNull
    public final TextView tvTicketCatalogReportTitle;

    @NonNull
    public final TextView tvTicketChannelInfoNum;

    @NonNull
    public final TextView tvTicketChannelInfoPerson;

    @NonNull
    public final TextView tvTicketChannelInfoReuse;

    @NonNull
    public final TextView tvTicketChannelReportTitle;

    @NonNull
    public final TextView tvTicketNumInfoDelete;

    @NonNull
    public final TextView tvTicketNumInfoNew;

    @NonNull
    public final TextView tvTicketNumInfoSolve;

    @NonNull
    public final TextView tvTicketNumReportTitle;

    @NonNull
    public final TextView tvTicketPriorityReportTitle;

    @NonNull
    public final TextView tvTicketQualityReportTitle;

    @NonNull
    public final TextView tvTicketSlaInfoDeal;

    @NonNull
    public final TextView tvTicketSlaInfoNum;

    @NonNull
    public final TextView tvTicketSlaInfoResponse;

    @NonNull
    public final TextView tvTicketSlaReportTitle;

    @NonNull
    public final TextView tvTicketTypeReportTitle;

    /**
     * The two ViewPager fields are the last views bind looks up. A layout missing one of them
     * still runs every earlier lookup before it fails.
     */
    @NonNull
    public final ViewPager vpTicketChannelReport;

    @NonNull
    public final ViewPager vpTicketQualityReport;

    /**
     * Stores views that bind has already checked. Arguments arrive in the same order as the field
     * declarations, and bind must pass them in exactly that order: many neighbouring parameters
     * share a type, so a swap would compile yet wire the wrong view.
     */
    private ActivityReportTicketBinding(@NonNull LinearLayout rootView, @NonNull DotsView dvTicketChannelReportDotsview,
            @NonNull DotsView dvTicketQualityReportDotsview, @NonNull FrameLayout flTicketCatalogReport,
            @NonNull FrameLayout flTicketNumReport, @NonNull FrameLayout flTicketPriorityReport,
            @NonNull FrameLayout flTicketSlaReport, @NonNull FrameLayout flTicketTypeReport,
            @NonNull ImageView ivTicketCatalogFilter, @NonNull ImageView ivTicketChannelFilter,
            @NonNull ImageView ivTicketNumFilter, @NonNull ImageView ivTicketPriorityFilter,
            @NonNull ImageView ivTicketQualityFilter, @NonNull ImageView ivTicketSlaFilter,
            @NonNull ImageView ivTicketTypeFilter, @NonNull LinearLayout llTicketChannelReportInfo,
            @NonNull LinearLayout llTicketNumReportInfo, @NonNull LinearLayout llTicketSlaReportInfo,
            @NonNull RadioButton rbTicketCatalogReportSpeed, @NonNull RadioButton rbTicketChannelReportDistributed,
            @NonNull RadioButton rbTicketChannelReportTime, @NonNull RadioButton rbTicketNumReportSpeed,
            @NonNull RadioButton rbTicketPriorityReportSpeed, @NonNull RadioButton rbTicketQualityDeal,
            @NonNull RadioButton rbTicketQualityReportResponse, @NonNull RadioButton rbTicketQualityReportScore,
            @NonNull RadioButton rbTicketSlaReportSpeed, @NonNull RadioButton rbTicketTypeReportSpeed,
            @NonNull RadioGroup rgTicketChannelReport, @NonNull RadioGroup rgTicketQualityReport,
            @NonNull TextView tvTicketCatalogReportTitle, @NonNull TextView tvTicketChannelInfoNum,
            @NonNull TextView tvTicketChannelInfoPerson, @NonNull TextView tvTicketChannelInfoReuse,
            @NonNull TextView tvTicketChannelReportTitle, @NonNull TextView tvTicketNumInfoDelete,
            @NonNull TextView tvTicketNumInfoNew, @NonNull TextView tvTicketNumInfoSolve,
            @NonNull TextView tvTicketNumReportTitle, @NonNull TextView tvTicketPriorityReportTitle,
            @NonNull TextView tvTicketQualityReportTitle, @NonNull TextView tvTicketSlaInfoDeal,
            @NonNull TextView tvTicketSlaInfoNum, @NonNull TextView tvTicketSlaInfoResponse,
            @NonNull TextView tvTicketSlaReportTitle, @NonNull TextView tvTicketTypeReportTitle,
            @NonNull ViewPager vpTicketChannelReport, @NonNull ViewPager vpTicketQualityReport) {
        // Plain assignments with no checks. The @NonNull promises on the fields rest entirely on
        // bind having tested each reference first.
        this.rootView = rootView;
        this.dvTicketChannelReportDotsview = dvTicketChannelReportDotsview;
        this.dvTicketQualityReportDotsview = dvTicketQualityReportDotsview;
        this.flTicketCatalogReport = flTicketCatalogReport;
        this.flTicketNumReport = flTicketNumReport;
        this.flTicketPriorityReport = flTicketPriorityReport;
        this.flTicketSlaReport = flTicketSlaReport;
        this.flTicketTypeReport = flTicketTypeReport;
        this.ivTicketCatalogFilter = ivTicketCatalogFilter;
        this.ivTicketChannelFilter = ivTicketChannelFilter;
        this.ivTicketNumFilter = ivTicketNumFilter;
        this.ivTicketPriorityFilter = ivTicketPriorityFilter;
        this.ivTicketQualityFilter = ivTicketQualityFilter;
        this.ivTicketSlaFilter = ivTicketSlaFilter;
        this.ivTicketTypeFilter = ivTicketTypeFilter;
        this.llTicketChannelReportInfo = llTicketChannelReportInfo;
        this.llTicketNumReportInfo = llTicketNumReportInfo;
        this.llTicketSlaReportInfo = llTicketSlaReportInfo;
        this.rbTicketCatalogReportSpeed = rbTicketCatalogReportSpeed;
        this.rbTicketChannelReportDistributed = rbTicketChannelReportDistributed;
        this.rbTicketChannelReportTime = rbTicketChannelReportTime;
        this.rbTicketNumReportSpeed = rbTicketNumReportSpeed;
        this.rbTicketPriorityReportSpeed = rbTicketPriorityReportSpeed;
        this.rbTicketQualityDeal = rbTicketQualityDeal;
        this.rbTicketQualityReportResponse = rbTicketQualityReportResponse;
        this.rbTicketQualityReportScore = rbTicketQualityReportScore;
        this.rbTicketSlaReportSpeed = rbTicketSlaReportSpeed;
        this.rbTicketTypeReportSpeed = rbTicketTypeReportSpeed;
        this.rgTicketChannelReport = rgTicketChannelReport;
        this.rgTicketQualityReport = rgTicketQualityReport;
        this.tvTicketCatalogReportTitle = tvTicketCatalogReportTitle;
        this.tvTicketChannelInfoNum = tvTicketChannelInfoNum;
        this.tvTicketChannelInfoPerson = tvTicketChannelInfoPerson;
        this.tvTicketChannelInfoReuse = tvTicketChannelInfoReuse;
        this.tvTicketChannelReportTitle = tvTicketChannelReportTitle;
        this.tvTicketNumInfoDelete = tvTicketNumInfoDelete;
        this.tvTicketNumInfoNew = tvTicketNumInfoNew;
        this.tvTicketNumInfoSolve = tvTicketNumInfoSolve;
        this.tvTicketNumReportTitle = tvTicketNumReportTitle;
        this.tvTicketPriorityReportTitle = tvTicketPriorityReportTitle;
        this.tvTicketQualityReportTitle = tvTicketQualityReportTitle;
        this.tvTicketSlaInfoDeal = tvTicketSlaInfoDeal;
        this.tvTicketSlaInfoNum = tvTicketSlaInfoNum;
        this.tvTicketSlaInfoResponse = tvTicketSlaInfoResponse;
        this.tvTicketSlaReportTitle = tvTicketSlaReportTitle;
        this.tvTicketTypeReportTitle = tvTicketTypeReportTitle;
        this.vpTicketChannelReport = vpTicketChannelReport;
        this.vpTicketQualityReport = vpTicketQualityReport;
    }

    /**
     * Returns the same root instance on every call. On the inflate path, this is the view that was
     * added to the parent when attachment was requested.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root therefore gets no layout parameters from
     * a container, and the caller decides where to place it.
     */
    @NonNull
    public static ActivityReportTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
     * because the root is added to it directly.
     */
    @NonNull
    public static ActivityReportTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment even when attaching is wanted. With false,
        // LayoutInflater.inflate returns the layout's own root rather than the parent, and that
        // root is the view bind needs; a non-null parent still supplies matching layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_report_ticket, parent, false);
        // Adding the view by hand after inflation gives the same tree as inflating with
        // attachment, while root keeps pointing at the inflated view. The view is added after the
        // parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment. A failed lookup therefore throws with the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Builds a binding from an existing hierarchy whose root must be a LinearLayout containing
     * every id below. It either returns a fully populated binding or throws; it never returns a
     * partial one.
     */
    @NonNull
    public static ActivityReportTicketBinding bind(@NonNull View rootView) {
        // Each lookup records its field name, so a missing view breaks out with that name set.
        String missingId;
        // The labelled block works as a single exit. Any break jumps past the return straight to
        // the throw, and the block cannot end normally because its last statement is a return.
        missingId: {
            // Setting the name before the lookup is what lets the throw report it. If the
            // assignment came after the check, a failure would report the previous field's name
            // instead.
            missingId = "dvTicketChannelReportDotsview";
            // findViewById searches the root and all its descendants, and the result is assigned
            // as a DotsView. An id that exists but belongs to a different view class therefore
            // fails with a ClassCastException, not the missing-view message.
            DotsView dvTicketChannelReportDotsview = rootView.findViewById(R.id.dv_ticket_channel_report_dotsview);
            // A null here means the id is not under this root. For example, if only this view were
            // absent, the message would read "Missing required view with ID:
            // dvTicketChannelReportDotsview".
            if (dvTicketChannelReportDotsview == null) {
                break missingId;
            }

            missingId = "dvTicketQualityReportDotsview";
            DotsView dvTicketQualityReportDotsview = rootView.findViewById(R.id.dv_ticket_quality_report_dotsview);
            if (dvTicketQualityReportDotsview == null) {
                break missingId;
            }

            missingId = "flTicketCatalogReport";
            FrameLayout flTicketCatalogReport = rootView.findViewById(R.id.fl_ticket_catalog_report);
            if (flTicketCatalogReport == null) {
                break missingId;
            }

            missingId = "flTicketNumReport";
            FrameLayout flTicketNumReport = rootView.findViewById(R.id.fl_ticket_num_report);
            if (flTicketNumReport == null) {
                break missingId;
            }

            missingId = "flTicketPriorityReport";
            FrameLayout flTicketPriorityReport = rootView.findViewById(R.id.fl_ticket_priority_report);
            if (flTicketPriorityReport == null) {
                break missingId;
            }

            missingId = "flTicketSlaReport";
            FrameLayout flTicketSlaReport = rootView.findViewById(R.id.fl_ticket_sla_report);
            if (flTicketSlaReport == null) {
                break missingId;
            }

            missingId = "flTicketTypeReport";
            FrameLayout flTicketTypeReport = rootView.findViewById(R.id.fl_ticket_type_report);
            if (flTicketTypeReport == null) {
                break missingId;
            }

            missingId = "ivTicketCatalogFilter";
            ImageView ivTicketCatalogFilter = rootView.findViewById(R.id.iv_ticket_catalog_filter);
            if (ivTicketCatalogFilter == null) {
                break missingId;
            }

            missingId = "ivTicketChannelFilter";
            ImageView ivTicketChannelFilter = rootView.findViewById(R.id.iv_ticket_channel_filter);
            if (ivTicketChannelFilter == null) {
                break missingId;
            }

            missingId = "ivTicketNumFilter";
            ImageView ivTicketNumFilter = rootView.findViewById(R.id.iv_ticket_num_filter);
            if (ivTicketNumFilter == null) {
                break missingId;
            }

            missingId = "ivTicketPriorityFilter";
            ImageView ivTicketPriorityFilter = rootView.findViewById(R.id.iv_ticket_priority_filter);
            if (ivTicketPriorityFilter == null) {
                break missingId;
            }

            missingId = "ivTicketQualityFilter";
            ImageView ivTicketQualityFilter = rootView.findViewById(R.id.iv_ticket_quality_filter);
            if (ivTicketQualityFilter == null) {
                break missingId;
            }

            missingId = "ivTicketSlaFilter";
            ImageView ivTicketSlaFilter = rootView.findViewById(R.id.iv_ticket_sla_filter);
            if (ivTicketSlaFilter == null) {
                break missingId;
            }

            missingId = "ivTicketTypeFilter";
            ImageView ivTicketTypeFilter = rootView.findViewById(R.id.iv_ticket_type_filter);
            if (ivTicketTypeFilter == null) {
                break missingId;
            }

            // These lookups search the whole subtree, so they succeed even when the views are
            // nested deep inside other containers; only their presence matters, not their
            // position.
            missingId = "llTicketChannelReportInfo";
            LinearLayout llTicketChannelReportInfo = rootView.findViewById(R.id.ll_ticket_channel_report_info);
            if (llTicketChannelReportInfo == null) {
                break missingId;
            }

            missingId = "llTicketNumReportInfo";
            LinearLayout llTicketNumReportInfo = rootView.findViewById(R.id.ll_ticket_num_report_info);
            if (llTicketNumReportInfo == null) {
                break missingId;
            }

            missingId = "llTicketSlaReportInfo";
            LinearLayout llTicketSlaReportInfo = rootView.findViewById(R.id.ll_ticket_sla_report_info);
            if (llTicketSlaReportInfo == null) {
                break missingId;
            }

            missingId = "rbTicketCatalogReportSpeed";
            RadioButton rbTicketCatalogReportSpeed = rootView.findViewById(R.id.rb_ticket_catalog_report_speed);
            if (rbTicketCatalogReportSpeed == null) {
                break missingId;
            }

            missingId = "rbTicketChannelReportDistributed";
            RadioButton rbTicketChannelReportDistributed = rootView.findViewById(R.id.rb_ticket_channel_report_distributed);
            if (rbTicketChannelReportDistributed == null) {
                break missingId;
            }

            missingId = "rbTicketChannelReportTime";
            RadioButton rbTicketChannelReportTime = rootView.findViewById(R.id.rb_ticket_channel_report_time);
            if (rbTicketChannelReportTime == null) {
                break missingId;
            }

            missingId = "rbTicketNumReportSpeed";
            RadioButton rbTicketNumReportSpeed = rootView.findViewById(R.id.rb_ticket_num_report_speed);
            if (rbTicketNumReportSpeed == null) {
                break missingId;
            }

            missingId = "rbTicketPriorityReportSpeed";
            RadioButton rbTicketPriorityReportSpeed = rootView.findViewById(R.id.rb_ticket_priority_report_speed);
            if (rbTicketPriorityReportSpeed == null) {
                break missingId;
            }

            // Lookups run in field order, so when several ids are absent only the first is
            // reported. With both rb_ticket_quality_deal and rb_ticket_type_report_speed missing,
            // the block exits here with rbTicketQualityDeal, and the later lookup never runs.
            missingId = "rbTicketQualityDeal";
            RadioButton rbTicketQualityDeal = rootView.findViewById(R.id.rb_ticket_quality_deal);
            if (rbTicketQualityDeal == null) {
                break missingId;
            }

            missingId = "rbTicketQualityReportResponse";
            RadioButton rbTicketQualityReportResponse = rootView.findViewById(R.id.rb_ticket_quality_report_response);
            if (rbTicketQualityReportResponse == null) {
                break missingId;
            }

            missingId = "rbTicketQualityReportScore";
            RadioButton rbTicketQualityReportScore = rootView.findViewById(R.id.rb_ticket_quality_report_score);
            if (rbTicketQualityReportScore == null) {
                break missingId;
            }

            missingId = "rbTicketSlaReportSpeed";
            RadioButton rbTicketSlaReportSpeed = rootView.findViewById(R.id.rb_ticket_sla_report_speed);
            if (rbTicketSlaReportSpeed == null) {
                break missingId;
            }

            missingId = "rbTicketTypeReportSpeed";
            RadioButton rbTicketTypeReportSpeed = rootView.findViewById(R.id.rb_ticket_type_report_speed);
            if (rbTicketTypeReportSpeed == null) {
                break missingId;
            }

            // The group lookups come after all ten radio buttons. A layout missing both a button
            // and a group reports the button.
            missingId = "rgTicketChannelReport";
            RadioGroup rgTicketChannelReport = rootView.findViewById(R.id.rg_ticket_channel_report);
            if (rgTicketChannelReport == null) {
                break missingId;
            }

            missingId = "rgTicketQualityReport";
            RadioGroup rgTicketQualityReport = rootView.findViewById(R.id.rg_ticket_quality_report);
            if (rgTicketQualityReport == null) {
                break missingId;
            }

            // Sixteen TextView lookups follow. If a tv_ticket_* id is renamed in the layout but
            // not here, bind fails at the matching step with that field's name.
            missingId = "tvTicketCatalogReportTitle";
            TextView tvTicketCatalogReportTitle = rootView.findViewById(R.id.tv_ticket_catalog_report_title);
            if (tvTicketCatalogReportTitle == null) {
                break missingId;
            }

            missingId = "tvTicketChannelInfoNum";
            TextView tvTicketChannelInfoNum = rootView.findViewById(R.id.tv_ticket_channel_info_num);
            if (tvTicketChannelInfoNum == null) {
                break missingId;
            }

            missingId = "tvTicketChannelInfoPerson";
            TextView tvTicketChannelInfoPerson = rootView.findViewById(R.id.tv_ticket_channel_info_person);
            if (tvTicketChannelInfoPerson == null) {
                break missingId;
            }

            missingId = "tvTicketChannelInfoReuse";
            TextView tvTicketChannelInfoReuse = rootView.findViewById(R.id.tv_ticket_channel_info_reuse);
            if (tvTicketChannelInfoReuse == null) {
                break missingId;
            }

            missingId = "tvTicketChannelReportTitle";
            TextView tvTicketChannelReportTitle = rootView.findViewById(R.id.tv_ticket_channel_report_title);
            if (tvTicketChannelReportTitle == null) {
                break missingId;
            }

            missingId = "tvTicketNumInfoDelete";
            TextView tvTicketNumInfoDelete = rootView.findViewById(R.id.tv_ticket_num_info_delete);
            if (tvTicketNumInfoDelete == null) {
                break missingId;
            }

            missingId = "tvTicketNumInfoNew";
            TextView tvTicketNumInfoNew = rootView.findViewById(R.id.tv_ticket_num_info_new);
            if (tvTicketNumInfoNew == null) {
                break missingId;
            }

            missingId = "tvTicketNumInfoSolve";
            TextView tvTicketNumInfoSolve = rootView.findViewById(R.id.tv_ticket_num_info_solve);
            if (tvTicketNumInfoSolve == null) {
                break missingId;
            }

            missingId = "tvTicketNumReportTitle";
            TextView tvTicketNumReportTitle = rootView.findViewById(R.id.tv_ticket_num_report_title);
            if (tvTicketNumReportTitle == null) {
                break missingId;
            }

            missingId = "tvTicketPriorityReportTitle";
            TextView tvTicketPriorityReportTitle = rootView.findViewById(R.id.tv_ticket_priority_report_title);
            if (tvTicketPriorityReportTitle == null) {
                break missingId;
            }

            missingId = "tvTicketQualityReportTitle";
            TextView tvTicketQualityReportTitle = rootView.findViewById(R.id.tv_ticket_quality_report_title);
            if (tvTicketQualityReportTitle == null) {
                break missingId;
            }

            missingId = "tvTicketSlaInfoDeal";
            TextView tvTicketSlaInfoDeal = rootView.findViewById(R.id.tv_ticket_sla_info_deal);
            if (tvTicketSlaInfoDeal == null) {
                break missingId;
            }

            missingId = "tvTicketSlaInfoNum";
            TextView tvTicketSlaInfoNum = rootView.findViewById(R.id.tv_ticket_sla_info_num);
            if (tvTicketSlaInfoNum == null) {
                break missingId;
            }

            missingId = "tvTicketSlaInfoResponse";
            TextView tvTicketSlaInfoResponse = rootView.findViewById(R.id.tv_ticket_sla_info_response);
            if (tvTicketSlaInfoResponse == null) {
                break missingId;
            }

            missingId = "tvTicketSlaReportTitle";
            TextView tvTicketSlaReportTitle = rootView.findViewById(R.id.tv_ticket_sla_report_title);
            if (tvTicketSlaReportTitle == null) {
                break missingId;
            }

            missingId = "tvTicketTypeReportTitle";
            TextView tvTicketTypeReportTitle = rootView.findViewById(R.id.tv_ticket_type_report_title);
            if (tvTicketTypeReportTitle == null) {
                break missingId;
            }

            missingId = "vpTicketChannelReport";
            ViewPager vpTicketChannelReport = rootView.findViewById(R.id.vp_ticket_channel_report);
            if (vpTicketChannelReport == null) {
                break missingId;
            }

            // This is the last check; reaching the return means all 47 lookups returned non-null.
            missingId = "vpTicketQualityReport";
            ViewPager vpTicketQualityReport = rootView.findViewById(R.id.vp_ticket_quality_report);
            if (vpTicketQualityReport == null) {
                break missingId;
            }

            // The root is cast here rather than tested. A root that is not a LinearLayout passes
            // every lookup and only then fails with a ClassCastException. The argument list must
            // follow the constructor's parameter order exactly.
            return new ActivityReportTicketBinding((LinearLayout) rootView,
                    dvTicketChannelReportDotsview, dvTicketQualityReportDotsview, flTicketCatalogReport,
                    flTicketNumReport, flTicketPriorityReport, flTicketSlaReport,
                    flTicketTypeReport, ivTicketCatalogFilter, ivTicketChannelFilter,
                    ivTicketNumFilter, ivTicketPriorityFilter, ivTicketQualityFilter,
                    ivTicketSlaFilter, ivTicketTypeFilter, llTicketChannelReportInfo,
                    llTicketNumReportInfo, llTicketSlaReportInfo, rbTicketCatalogReportSpeed,
                    rbTicketChannelReportDistributed, rbTicketChannelReportTime, rbTicketNumReportSpeed,
                    rbTicketPriorityReportSpeed, rbTicketQualityDeal, rbTicketQualityReportResponse,
                    rbTicketQualityReportScore, rbTicketSlaReportSpeed, rbTicketTypeReportSpeed,
                    rgTicketChannelReport, rgTicketQualityReport, tvTicketCatalogReportTitle,
                    tvTicketChannelInfoNum, tvTicketChannelInfoPerson, tvTicketChannelInfoReuse,
                    tvTicketChannelReportTitle, tvTicketNumInfoDelete, tvTicketNumInfoNew,
                    tvTicketNumInfoSolve, tvTicketNumReportTitle, tvTicketPriorityReportTitle,
                    tvTicketQualityReportTitle, tvTicketSlaInfoDeal, tvTicketSlaInfoNum,
                    tvTicketSlaInfoResponse, tvTicketSlaReportTitle, tvTicketTypeReportTitle,
                    vpTicketChannelReport, vpTicketQualityReport);
        }
        // Reached only through a break. Although it is a NullPointerException, it signals a layout
        // that lacks a required id, and the message carries the field name, not the numeric
        // resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
