/*
 * Wraps the fragment_main_manage layout, a LinearLayout root, in typed fields for fifteen
 * children: five LinearLayouts, five RelativeLayouts and five TextViews, whose names pair them by
 * subject. inflate creates the tree and calls bind. bind resolves the ids in a fixed order: first
 * the five LinearLayouts, then the five RelativeLayouts, then the five TextViews. It builds the
 * holder only when every one is found. Any absent id ends the search with a NullPointerException
 * naming that field. The fields are final, so callers read them directly and they never change
 * after bind.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class FragmentMainManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five iv fields are LinearLayouts. findViewById's generic result is cast to the declared
   * type at assignment, so a view of another class under this id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final LinearLayout ivManageArticle;

  @NonNull
  public final LinearLayout ivManageClient;

  @NonNull
  public final LinearLayout ivManageEnginner;

  @NonNull
  public final LinearLayout ivManageQuestion;

  @NonNull
  public final LinearLayout ivManageReport;

  @NonNull
  public final RelativeLayout rlManageArticle;

  @NonNull
  public final RelativeLayout rlManageClient;

  @NonNull
  public final RelativeLayout rlManageEngineer;

  @NonNull
  public final RelativeLayout rlManageQuestion;

  @NonNull
  public final RelativeLayout rlManageReport;

  @NonNull
  public final TextView tvTitleArticle;

  @NonNull
  public final TextView tvTitleClient;

  @NonNull
  public final TextView tvTitleEnginner;

  @NonNull
  public final TextView tvTitleQuestion;

  @NonNull
  public final TextView tvTitleReport;

  /**
   * Private: instances come only from bind, which passes sixteen references in this exact
   * parameter order after checking each of the fifteen children.
   */
  private FragmentMainManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ivManageArticle, @NonNull LinearLayout ivManageClient,
      @NonNull LinearLayout ivManageEnginner, @NonNull LinearLayout ivManageQuestion,
      @NonNull LinearLayout ivManageReport, @NonNull RelativeLayout rlManageArticle,
      @NonNull RelativeLayout rlManageClient, @NonNull RelativeLayout rlManageEngineer,
      @NonNull RelativeLayout rlManageQuestion, @NonNull RelativeLayout rlManageReport,
      @NonNull TextView tvTitleArticle, @NonNull TextView tvTitleClient,
      @NonNull TextView tvTitleEnginner, @NonNull TextView tvTitleQuestion,
      @NonNull TextView tvTitleReport) {
    this.rootView = rootView;
    this.ivManageArticle = ivManageArticle;
    this.ivManageClient = ivManageClient;
    this.ivManageEnginner = ivManageEnginner;
    this.ivManageQuestion = ivManageQuestion;
    this.ivManageReport = ivManageReport;
    this.rlManageArticle = rlManageArticle;
    this.rlManageClient = rlManageClient;
    this.rlManageEngineer = rlManageEngineer;
    this.rlManageQuestion = rlManageQuestion;
    this.rlManageReport = rlManageReport;
    this.tvTitleArticle = tvTitleArticle;
    this.tvTitleClient = tvTitleClient;
    this.tvTitleEnginner = tvTitleEnginner;
    this.tvTitleQuestion = tvTitleQuestion;
    this.tvTitleReport = tvTitleReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. parent, when given, only determines the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_manage, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The addView happens before bind, so if a view
      // is missing, bind throws after the tree is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainManageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its field name in missingId.
    int id;
    String missingId;
    missingId: {
      // Lookups run in declaration order, so when several ids are absent, the earliest one here is
      // reported.
      id = R.id.iv_manage_article;
      missingId = "ivManageArticle";
      LinearLayout ivManageArticle = rootView.findViewById(id);
      if (ivManageArticle == null) {
        break missingId;
      }

      id = R.id.iv_manage_client;
      missingId = "ivManageClient";
      LinearLayout ivManageClient = rootView.findViewById(id);
      if (ivManageClient == null) {
        break missingId;
      }

      id = R.id.iv_manage_enginner;
      missingId = "ivManageEnginner";
      LinearLayout ivManageEnginner = rootView.findViewById(id);
      if (ivManageEnginner == null) {
        break missingId;
      }

      id = R.id.iv_manage_question;
      missingId = "ivManageQuestion";
      LinearLayout ivManageQuestion = rootView.findViewById(id);
      if (ivManageQuestion == null) {
        break missingId;
      }

      id = R.id.iv_manage_report;
      missingId = "ivManageReport";
      LinearLayout ivManageReport = rootView.findViewById(id);
      if (ivManageReport == null) {
        break missingId;
      }

      // The RelativeLayouts are checked only once all five LinearLayouts have been found.
      id = R.id.rl_manage_article;
      missingId = "rlManageArticle";
      RelativeLayout rlManageArticle = rootView.findViewById(id);
      if (rlManageArticle == null) {
        break missingId;
      }

      id = R.id.rl_manage_client;
      missingId = "rlManageClient";
      RelativeLayout rlManageClient = rootView.findViewById(id);
      if (rlManageClient == null) {
        break missingId;
      }

      id = R.id.rl_manage_engineer;
      missingId = "rlManageEngineer";
      RelativeLayout rlManageEngineer = rootView.findViewById(id);
      if (rlManageEngineer == null) {
        break missingId;
      }

      id = R.id.rl_manage_question;
      missingId = "rlManageQuestion";
      RelativeLayout rlManageQuestion = rootView.findViewById(id);
      if (rlManageQuestion == null) {
        break missingId;
      }

      id = R.id.rl_manage_report;
      missingId = "rlManageReport";
      RelativeLayout rlManageReport = rootView.findViewById(id);
      if (rlManageReport == null) {
        break missingId;
      }

      // The TextViews come last, so their absence is reported only when all ten layouts above are
      // present.
      id = R.id.tv_title_article;
      missingId = "tvTitleArticle";
      TextView tvTitleArticle = rootView.findViewById(id);
      if (tvTitleArticle == null) {
        break missingId;
      }

      id = R.id.tv_title_client;
      missingId = "tvTitleClient";
      TextView tvTitleClient = rootView.findViewById(id);
      if (tvTitleClient == null) {
        break missingId;
      }

      id = R.id.tv_title_enginner;
      missingId = "tvTitleEnginner";
      TextView tvTitleEnginner = rootView.findViewById(id);
      if (tvTitleEnginner == null) {
        break missingId;
      }

      id = R.id.tv_title_question;
      missingId = "tvTitleQuestion";
      TextView tvTitleQuestion = rootView.findViewById(id);
      if (tvTitleQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title_report;
      missingId = "tvTitleReport";
      TextView tvTitleReport = rootView.findViewById(id);
      if (tvTitleReport == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. The sixteen arguments must keep the
      // constructor's order, since many share a type and a swapped pair would still compile.
      return new FragmentMainManageBinding((LinearLayout) rootView, ivManageArticle,
          ivManageClient, ivManageEnginner, ivManageQuestion, ivManageReport, rlManageArticle,
          rlManageClient, rlManageEngineer, rlManageQuestion, rlManageReport, tvTitleArticle,
          tvTitleClient, tvTitleEnginner, tvTitleQuestion, tvTitleReport);
    }
    // For example, if only tv_title_report is absent, fourteen lookups succeed and the message is
    // Missing required view with ID: tvTitleReport.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
