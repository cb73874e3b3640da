/*
 * Binds the report_ticket_quality_chart_view layout, a LinearLayout root with five PieChart views
 * for evaluation, score, sla, solution and solve. bind is the single place that resolves the
 * views; both inflate overloads create the root and delegate to it. Lookups run in declaration
 * order and stop at the first null, so a layout missing several charts only ever reports the
 * earliest one.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.talvelor.ai.R;

public final class ReportTicketQualityChartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart reportChartQualityEvaluation;

  @NonNull
  public final PieChart reportChartQualityScore;

  @NonNull
  public final PieChart reportChartQualitySla;

  @NonNull
  public final PieChart reportChartQualitySolution;

  @NonNull
  public final PieChart reportChartQualitySolve;

  private ReportTicketQualityChartViewBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart reportChartQualityEvaluation, @NonNull PieChart reportChartQualityScore,
      @NonNull PieChart reportChartQualitySla, @NonNull PieChart reportChartQualitySolution,
      @NonNull PieChart reportChartQualitySolve) {
    this.rootView = rootView;
    this.reportChartQualityEvaluation = reportChartQualityEvaluation;
    this.reportChartQualityScore = reportChartQualityScore;
    this.reportChartQualitySla = reportChartQualitySla;
    this.reportChartQualitySolution = reportChartQualitySolution;
    this.reportChartQualitySolve = reportChartQualitySolve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTicketQualityChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTicketQualityChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind casts. Attachment is then done by hand when asked.
    View root = inflater.inflate(R.layout.report_ticket_quality_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportTicketQualityChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "reportChartQualityEvaluation";
      PieChart reportChartQualityEvaluation = rootView.findViewById(R.id.report_chart_quality_evaluation);
      if (reportChartQualityEvaluation == null) {
        break missingId;
      }

      // missingId is reassigned before each lookup so the break reports the view being searched at
      // that moment. For example, with evaluation present and score absent, the message ends in
      // reportChartQualityScore.
      missingId = "reportChartQualityScore";
      PieChart reportChartQualityScore = rootView.findViewById(R.id.report_chart_quality_score);
      if (reportChartQualityScore == null) {
        break missingId;
      }

      missingId = "reportChartQualitySla";
      PieChart reportChartQualitySla = rootView.findViewById(R.id.report_chart_quality_sla);
      if (reportChartQualitySla == null) {
        break missingId;
      }

      missingId = "reportChartQualitySolution";
      PieChart reportChartQualitySolution = rootView.findViewById(R.id.report_chart_quality_solution);
      if (reportChartQualitySolution == null) {
        break missingId;
      }

      missingId = "reportChartQualitySolve";
      PieChart reportChartQualitySolve = rootView.findViewById(R.id.report_chart_quality_solve);
      if (reportChartQualitySolve == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ReportTicketQualityChartViewBinding((LinearLayout) rootView,
          reportChartQualityEvaluation, reportChartQualityScore, reportChartQualitySla,
          reportChartQualitySolution, reportChartQualitySolve);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
