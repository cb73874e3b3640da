/*
 * Binds the report_bar_chart_view layout, a FrameLayout that wraps one BarChart from the
 * MPAndroidChart library, and fails if the chart is absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.talvelor.ai.R;

/**
 * A view binding for {@code report_bar_chart_view.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class ReportBarChartViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Assigned from findViewById's generic result, so a view of another type under report_bar_chart
   * fails with ClassCastException in bind.
   */
  public final BarChart reportBarChart;

  private ReportBarChartViewBinding(FrameLayout rootView, BarChart reportBarChart) {
    this.rootView = rootView;
    this.reportBarChart = reportBarChart;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ReportBarChartViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, taking layout params from parent, and added to parent
   * afterwards only when attachToParent is true.
   */
  public static ReportBarChartViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_bar_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportBarChartViewBinding bind(View rootView) {
    String id;
    missingId: {
      BarChart reportBarChart = rootView.findViewById(R.id.report_bar_chart);
      if (reportBarChart == null) {
        id = "reportBarChart";
        break missingId;
      }

      return new ReportBarChartViewBinding((FrameLayout) rootView, reportBarChart);
    }
    // Only reachable with id set to reportBarChart, the single required view.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
