/*
 * Binds the report_sla_chart_view layout: a LinearLayout root holding three PieChart views that
 * bind resolves by id in a fixed order, deal, response, then standard. The inflate overloads only
 * produce the root view and hand it to bind, so bind is also the entry point for a view inflated
 * elsewhere. Construction is all-or-nothing: an instance exists only when all three charts were
 * found.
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

public final class ReportSlaChartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart reportChartSlaDeal;

  @NonNull
  public final PieChart reportChartSlaResponse;

  @NonNull
  public final PieChart reportChartSlaStandard;

  private ReportSlaChartViewBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart reportChartSlaDeal, @NonNull PieChart reportChartSlaResponse,
      @NonNull PieChart reportChartSlaStandard) {
    this.rootView = rootView;
    this.reportChartSlaDeal = reportChartSlaDeal;
    this.reportChartSlaResponse = reportChartSlaResponse;
    this.reportChartSlaStandard = reportChartSlaStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSlaChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSlaChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Adding to it is a separate step, and
    // asking to attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.report_sla_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSlaChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "reportChartSlaDeal";
      PieChart reportChartSlaDeal = rootView.findViewById(R.id.report_chart_sla_deal);
      if (reportChartSlaDeal == null) {
        break missingId;
      }

      // Example: if the layout has report_chart_sla_deal but not report_chart_sla_response, this
      // lookup returns null and the exception reads "Missing required view with ID:
      // reportChartSlaResponse", naming the field rather than the resource id.
      missingId = "reportChartSlaResponse";
      PieChart reportChartSlaResponse = rootView.findViewById(R.id.report_chart_sla_response);
      if (reportChartSlaResponse == null) {
        break missingId;
      }

      missingId = "reportChartSlaStandard";
      PieChart reportChartSlaStandard = rootView.findViewById(R.id.report_chart_sla_standard);
      if (reportChartSlaStandard == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ReportSlaChartViewBinding((LinearLayout) rootView, reportChartSlaDeal,
          reportChartSlaResponse, reportChartSlaStandard);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
