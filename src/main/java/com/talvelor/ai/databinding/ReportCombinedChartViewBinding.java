/*
 * Holds the CombinedChart from the report_combined_chart_view layout together with its FrameLayout
 * root. Both inflate overloads end in bind, which looks the chart up by id once, so callers keep
 * the returned object instead of searching the tree again. A missing chart stops construction with
 * a NullPointerException.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.talvelor.ai.R;

public final class ReportCombinedChartViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CombinedChart reportCombinedChart;

  private ReportCombinedChartViewBinding(@NonNull FrameLayout rootView,
      @NonNull CombinedChart reportCombinedChart) {
    this.rootView = rootView;
    this.reportCombinedChart = reportCombinedChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCombinedChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root stays detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCombinedChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params, and the layout's own root
    // comes back. Attaching is the separate step below, which throws if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.report_combined_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCombinedChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "reportCombinedChart";
      CombinedChart reportCombinedChart = rootView.findViewById(R.id.report_combined_chart);
      if (reportCombinedChart == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ReportCombinedChartViewBinding((FrameLayout) rootView, reportCombinedChart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
