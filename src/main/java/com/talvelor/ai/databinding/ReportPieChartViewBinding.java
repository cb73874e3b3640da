/*
 * Binds the report_pie_chart_view layout: a FrameLayout root with a single PieChart. Callers
 * either inflate through one of the overloads or pass an existing view to bind. Both routes end in
 * the same id lookup, which builds the holder only when the chart is present.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.talvelor.ai.R;

public final class ReportPieChartViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PieChart reportPieChart;

  private ReportPieChartViewBinding(@NonNull FrameLayout rootView,
      @NonNull PieChart reportPieChart) {
    this.rootView = rootView;
    this.reportPieChart = reportPieChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPieChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPieChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The optional addView afterwards attaches the
    // root and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.report_pie_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPieChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "reportPieChart";
      PieChart reportPieChart = rootView.findViewById(R.id.report_pie_chart);
      if (reportPieChart == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a FrameLayout.
      return new ReportPieChartViewBinding((FrameLayout) rootView, reportPieChart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
