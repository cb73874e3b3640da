/*
 * Binds the report_client_satisfied_chart_view layout, a LinearLayout with two MPAndroidChart
 * PieCharts for satisfied evaluation and score. inflate builds the tree and hands it to bind,
 * which finds both charts by ID and throws naming the first missing one.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.talvelor.ai.R;

/**
 * A view binding for {@code report_client_satisfied_chart_view.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class ReportClientSatisfiedChartViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PieChart reportClientSatisfiedEvaluation;

  /**
   * Looked up after reportClientSatisfiedEvaluation, so it is named in the error only when the
   * first chart exists.
   */
  public final PieChart reportClientSatisfiedScore;

  private ReportClientSatisfiedChartViewBinding(LinearLayout rootView,
      PieChart reportClientSatisfiedEvaluation, PieChart reportClientSatisfiedScore) {
    this.rootView = rootView;
    this.reportClientSatisfiedEvaluation = reportClientSatisfiedEvaluation;
    this.reportClientSatisfiedScore = reportClientSatisfiedScore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportClientSatisfiedChartViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so it takes layout params from parent; addView attaches it only
   * when attachToParent is true, which needs a non-null parent.
   */
  public static ReportClientSatisfiedChartViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_client_satisfied_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportClientSatisfiedChartViewBinding bind(View rootView) {
    String id;
    missingId: {
      PieChart reportClientSatisfiedEvaluation = rootView.findViewById(R.id.report_client_satisfied_evaluation);
      if (reportClientSatisfiedEvaluation == null) {
        id = "reportClientSatisfiedEvaluation";
        break missingId;
      }

      PieChart reportClientSatisfiedScore = rootView.findViewById(R.id.report_client_satisfied_score);
      if (reportClientSatisfiedScore == null) {
        id = "reportClientSatisfiedScore";
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ReportClientSatisfiedChartViewBinding((LinearLayout) rootView,
          reportClientSatisfiedEvaluation, reportClientSatisfiedScore);
    }
    // If both charts are absent, the message names reportClientSatisfiedEvaluation, since the
    // first failed lookup breaks out at once.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
