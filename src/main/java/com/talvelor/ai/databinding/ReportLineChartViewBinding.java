/*
 * Wraps the report_line_chart_view layout, keeping its FrameLayout root and the one LineChart
 * inside it. The inflate overloads only create the view tree and hand its root to bind. bind finds
 * the chart by id and either returns a holder whose fields are final and non-null or throws
 * NullPointerException naming the field.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.talvelor.ai.R;

public final class ReportLineChartViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart reportLineChart;

  private ReportLineChartViewBinding(@NonNull FrameLayout rootView,
      @NonNull LineChart reportLineChart) {
    this.rootView = rootView;
    this.reportLineChart = reportLineChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportLineChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportLineChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's root rather than the parent. Adding to
    // parent happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.report_line_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportLineChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "reportLineChart";
      LineChart reportLineChart = rootView.findViewById(R.id.report_line_chart);
      if (reportLineChart == null) {
        break missingId;
      }

      // ClassCastException here if the passed view is not a FrameLayout.
      return new ReportLineChartViewBinding((FrameLayout) rootView, reportLineChart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
