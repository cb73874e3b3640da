/*
 * Binds the report_chat_quality_chart_view layout, a LinearLayout holding four MPAndroidChart
 * PieCharts under the quality evaluation, score, solution and solve IDs. inflate builds the tree
 * and passes it to bind, which looks the charts up in that order and throws naming the first
 * missing one. The holder keeps the root and the four charts as final fields.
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
 * A view binding for {@code report_chat_quality_chart_view.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class ReportChatQualityChartViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as LinearLayout by the cast in bind.
   */
  private final LinearLayout rootView;

  public final PieChart reportChartQualityEvaluation;

  public final PieChart reportChartQualityScore;

  public final PieChart reportChartQualitySolution;

  public final PieChart reportChartQualitySolve;

  /**
   * Private; instances exist only through bind, after all four charts were found.
   */
  private ReportChatQualityChartViewBinding(LinearLayout rootView,
      PieChart reportChartQualityEvaluation, PieChart reportChartQualityScore,
      PieChart reportChartQualitySolution, PieChart reportChartQualitySolve) {
    this.rootView = rootView;
    this.reportChartQualityEvaluation = reportChartQualityEvaluation;
    this.reportChartQualityScore = reportChartQualityScore;
    this.reportChartQualitySolution = reportChartQualitySolution;
    this.reportChartQualitySolve = reportChartQualitySolve;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportChatQualityChartViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach set to false gives the root parent's layout params; attaching
   * is done by addView and needs a non-null parent.
   */
  public static ReportChatQualityChartViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_chat_quality_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportChatQualityChartViewBinding bind(View rootView) {
    String id;
    missingId: {
      // Each lookup searches the whole tree under rootView, so the charts may sit at any depth.
      PieChart reportChartQualityEvaluation = rootView.findViewById(R.id.report_chart_quality_evaluation);
      if (reportChartQualityEvaluation == null) {
        id = "reportChartQualityEvaluation";
        break missingId;
      }

      PieChart reportChartQualityScore = rootView.findViewById(R.id.report_chart_quality_score);
      if (reportChartQualityScore == null) {
        id = "reportChartQualityScore";
        break missingId;
      }

      PieChart reportChartQualitySolution = rootView.findViewById(R.id.report_chart_quality_solution);
      if (reportChartQualitySolution == null) {
        id = "reportChartQualitySolution";
        break missingId;
      }

      PieChart reportChartQualitySolve = rootView.findViewById(R.id.report_chart_quality_solve);
      if (reportChartQualitySolve == null) {
        id = "reportChartQualitySolve";
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all four
      // lookups succeed.
      return new ReportChatQualityChartViewBinding((LinearLayout) rootView,
          reportChartQualityEvaluation, reportChartQualityScore, reportChartQualitySolution,
          reportChartQualitySolve);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
