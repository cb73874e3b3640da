/*
 * Gives typed access to the views of the activity_report_filter_time layout. inflate builds the
 * view tree, attaches it to a parent if asked, and passes the root to bind. bind looks up each
 * required view by ID, then either returns an instance holding them all or throws. The constructor
 * is private, so every instance comes from bind, and each public view field is non-null once an
 * object exists. The root must be a LinearLayout, because bind casts it only after every lookup
 * has succeeded.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * All view fields are final, so a binding stays tied to the one tree it was built from; make a new
 * binding for a re-inflated layout.
 */
public final class ActivityReportFilterTimeBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * These radio buttons are found separately by ID under rootView; this class does not link them
     * to rgReportFilter, so any grouping comes from the layout.
     */
    @NonNull
    public final RadioButton rbReportFilterCustomize;

    @NonNull
    public final RadioButton rbReportFilterMonth;

    @NonNull
    public final RadioButton rbReportFilterQuarterly;

    @NonNull
    public final RadioButton rbReportFilterSeven;

    @NonNull
    public final RadioButton rbReportFilterThirty;

    @NonNull
    public final RadioButton rbReportFilterToday;

    @NonNull
    public final RadioButton rbReportFilterWeek;

    @NonNull
    public final RadioButton rbReportFilterYesterday;

    @NonNull
    public final RadioGroup rgReportFilter;

    @NonNull
    public final TextView tvReportFilterEnd;

    @NonNull
    public final TextView tvReportFilterStart;

    /**
     * Only bind calls this, after it has checked each argument for null, so no further checks are
     * needed here.
     */
    private ActivityReportFilterTimeBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton rbReportFilterCustomize, @NonNull RadioButton rbReportFilterMonth,
            @NonNull RadioButton rbReportFilterQuarterly, @NonNull RadioButton rbReportFilterSeven,
            @NonNull RadioButton rbReportFilterThirty, @NonNull RadioButton rbReportFilterToday,
            @NonNull RadioButton rbReportFilterWeek, @NonNull RadioButton rbReportFilterYesterday,
            @NonNull RadioGroup rgReportFilter, @NonNull TextView tvReportFilterEnd,
            @NonNull TextView tvReportFilterStart) {
        this.rootView = rootView;
        this.rbReportFilterCustomize = rbReportFilterCustomize;
        this.rbReportFilterMonth = rbReportFilterMonth;
        this.rbReportFilterQuarterly = rbReportFilterQuarterly;
        this.rbReportFilterSeven = rbReportFilterSeven;
        this.rbReportFilterThirty = rbReportFilterThirty;
        this.rbReportFilterToday = rbReportFilterToday;
        this.rbReportFilterWeek = rbReportFilterWeek;
        this.rbReportFilterYesterday = rbReportFilterYesterday;
        this.rgReportFilter = rgReportFilter;
        this.tvReportFilterEnd = tvReportFilterEnd;
        this.tvReportFilterStart = tvReportFilterStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportFilterTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached, so the caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so it returns the layout root rather than the
        // parent, while a non-null parent can still supply layout parameters; the root is then
        // added exactly once below. If attachToParent is true while parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_report_filter_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportFilterTimeBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing
        String missingId;
        missingId: {
            missingId = "rbReportFilterCustomize";
            RadioButton rbReportFilterCustomize = rootView.findViewById(R.id.rb_report_filter_customize);
            if (rbReportFilterCustomize == null) {
                break missingId;
            }

            missingId = "rbReportFilterMonth";
            RadioButton rbReportFilterMonth = rootView.findViewById(R.id.rb_report_filter_month);
            if (rbReportFilterMonth == null) {
                break missingId;
            }

            missingId = "rbReportFilterQuarterly";
            RadioButton rbReportFilterQuarterly = rootView.findViewById(R.id.rb_report_filter_quarterly);
            if (rbReportFilterQuarterly == null) {
                break missingId;
            }

            missingId = "rbReportFilterSeven";
            RadioButton rbReportFilterSeven = rootView.findViewById(R.id.rb_report_filter_seven);
            if (rbReportFilterSeven == null) {
                break missingId;
            }

            missingId = "rbReportFilterThirty";
            RadioButton rbReportFilterThirty = rootView.findViewById(R.id.rb_report_filter_thirty);
            if (rbReportFilterThirty == null) {
                break missingId;
            }

            missingId = "rbReportFilterToday";
            RadioButton rbReportFilterToday = rootView.findViewById(R.id.rb_report_filter_today);
            if (rbReportFilterToday == null) {
                break missingId;
            }

            missingId = "rbReportFilterWeek";
            RadioButton rbReportFilterWeek = rootView.findViewById(R.id.rb_report_filter_week);
            if (rbReportFilterWeek == null) {
                break missingId;
            }

            missingId = "rbReportFilterYesterday";
            RadioButton rbReportFilterYesterday = rootView.findViewById(R.id.rb_report_filter_yesterday);
            if (rbReportFilterYesterday == null) {
                break missingId;
            }

            missingId = "rgReportFilter";
            RadioGroup rgReportFilter = rootView.findViewById(R.id.rg_report_filter);
            if (rgReportFilter == null) {
                break missingId;
            }

            missingId = "tvReportFilterEnd";
            TextView tvReportFilterEnd = rootView.findViewById(R.id.tv_report_filter_end);
            if (tvReportFilterEnd == null) {
                break missingId;
            }

            missingId = "tvReportFilterStart";
            TextView tvReportFilterStart = rootView.findViewById(R.id.tv_report_filter_start);
            if (tvReportFilterStart == null) {
                break missingId;
            }

            // This line runs only when all eleven lookups succeed; a root that is not a
            // LinearLayout fails here with ClassCastException instead of the missing-view error.
            return new ActivityReportFilterTimeBinding((LinearLayout) rootView,
                    rbReportFilterCustomize, rbReportFilterMonth, rbReportFilterQuarterly,
                    rbReportFilterSeven, rbReportFilterThirty, rbReportFilterToday,
                    rbReportFilterWeek, rbReportFilterYesterday, rgReportFilter, tvReportFilterEnd,
                    tvReportFilterStart);
        }
        // This is reachable only through a break, and the message uses the field name, such as
        // "Missing required view with ID: rbReportFilterMonth", not the resource name
        // rb_report_filter_month.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
