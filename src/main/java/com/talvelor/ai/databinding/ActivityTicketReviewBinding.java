/*
 * Gives typed access to the nineteen views of the activity_ticket_review layout. These are a
 * free-text field, three containers, three rating bars, two radio groups with four radio buttons,
 * and six text views. inflate always hands the root to bind, which checks each id in turn and
 * builds the binding only when all nineteen are present. Otherwise it throws a
 * NullPointerException naming the first missing field.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityTicketReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSuggestContent;

  @NonNull
  public final LinearLayout llContentLoyalty;

  @NonNull
  public final LinearLayout llContentRecommend;

  @NonNull
  public final LinearLayout llReviewContent;

  /**
   * The rb prefix covers two classes here. rbSuggestLoyalty, rbSuggestRecommend and
   * rbSuggestSatisfaction are RatingBars, while rbSuggestPass, rbSuggestNotpass, rbSuggestSolve
   * and rbSuggestUnsolved are RadioButtons, so the field type, not the prefix, tells which API
   * applies.
   */
  @NonNull
  public final RatingBar rbSuggestLoyalty;

  @NonNull
  public final RadioButton rbSuggestNotpass;

  @NonNull
  public final RadioButton rbSuggestPass;

  @NonNull
  public final RatingBar rbSuggestRecommend;

  @NonNull
  public final RatingBar rbSuggestSatisfaction;

  @NonNull
  public final RadioButton rbSuggestSolve;

  @NonNull
  public final RadioButton rbSuggestUnsolved;

  /**
   * The groups and their buttons are found separately by id. Nothing in this binding ties a button
   * to a group; that relation comes only from the layout tree.
   */
  @NonNull
  public final RadioGroup rgSuggestIspass;

  @NonNull
  public final RadioGroup rgSuggestIssolve;

  @NonNull
  public final TextView tvSuggestConfirm;

  @NonNull
  public final TextView tvSuggestTitleLoyalty;

  @NonNull
  public final TextView tvSuggestTitleRecommend;

  @NonNull
  public final TextView tvSuggestTitleSatisfaction;

  @NonNull
  public final TextView tvSuggestTitleSolve;

  @NonNull
  public final TextView tvSuggestTitleSuggest;

  /**
   * Arguments are taken by position, and many share a type. There are four LinearLayouts counting
   * the root, three RatingBars, four RadioButtons, two RadioGroups and six TextViews. Swapping two
   * of the same type, such as rbSuggestPass and rbSuggestNotpass, compiles but stores each view in
   * the other's field.
   */
  private ActivityTicketReviewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSuggestContent, @NonNull LinearLayout llContentLoyalty,
      @NonNull LinearLayout llContentRecommend, @NonNull LinearLayout llReviewContent,
      @NonNull RatingBar rbSuggestLoyalty, @NonNull RadioButton rbSuggestNotpass,
      @NonNull RadioButton rbSuggestPass, @NonNull RatingBar rbSuggestRecommend,
      @NonNull RatingBar rbSuggestSatisfaction, @NonNull RadioButton rbSuggestSolve,
      @NonNull RadioButton rbSuggestUnsolved, @NonNull RadioGroup rgSuggestIspass,
      @NonNull RadioGroup rgSuggestIssolve, @NonNull TextView tvSuggestConfirm,
      @NonNull TextView tvSuggestTitleLoyalty, @NonNull TextView tvSuggestTitleRecommend,
      @NonNull TextView tvSuggestTitleSatisfaction, @NonNull TextView tvSuggestTitleSolve,
      @NonNull TextView tvSuggestTitleSuggest) {
    this.rootView = rootView;
    this.etSuggestContent = etSuggestContent;
    this.llContentLoyalty = llContentLoyalty;
    this.llContentRecommend = llContentRecommend;
    this.llReviewContent = llReviewContent;
    this.rbSuggestLoyalty = rbSuggestLoyalty;
    this.rbSuggestNotpass = rbSuggestNotpass;
    this.rbSuggestPass = rbSuggestPass;
    this.rbSuggestRecommend = rbSuggestRecommend;
    this.rbSuggestSatisfaction = rbSuggestSatisfaction;
    this.rbSuggestSolve = rbSuggestSolve;
    this.rbSuggestUnsolved = rbSuggestUnsolved;
    this.rgSuggestIspass = rgSuggestIspass;
    this.rgSuggestIssolve = rgSuggestIssolve;
    this.tvSuggestConfirm = tvSuggestConfirm;
    this.tvSuggestTitleLoyalty = tvSuggestTitleLoyalty;
    this.tvSuggestTitleRecommend = tvSuggestTitleRecommend;
    this.tvSuggestTitleSatisfaction = tvSuggestTitleSatisfaction;
    this.tvSuggestTitleSolve = tvSuggestTitleSolve;
    this.tvSuggestTitleSuggest = tvSuggestTitleSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches. A non-null
    // parent still lends layout params, and the addView below attaches it on request.
    View root = inflater.inflate(R.layout.activity_ticket_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketReviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      // Lookups run in alphabetical order of field name, not layout position, matching the
      // constructor's parameter order. When several views are missing, the one reported is
      // therefore the alphabetically first.
      id = R.id.et_suggest_content;
      missingId = "etSuggestContent";
      // findViewById searches the whole tree under rootView. A view with the id but another class
      // throws ClassCastException on assignment rather than being treated as missing.
      EditText etSuggestContent = rootView.findViewById(id);
      if (etSuggestContent == null) {
        break missingId;
      }

      id = R.id.ll_content_loyalty;
      missingId = "llContentLoyalty";
      LinearLayout llContentLoyalty = rootView.findViewById(id);
      if (llContentLoyalty == null) {
        break missingId;
      }

      id = R.id.ll_content_recommend;
      missingId = "llContentRecommend";
      LinearLayout llContentRecommend = rootView.findViewById(id);
      if (llContentRecommend == null) {
        break missingId;
      }

      id = R.id.ll_review_content;
      missingId = "llReviewContent";
      LinearLayout llReviewContent = rootView.findViewById(id);
      if (llReviewContent == null) {
        break missingId;
      }

      id = R.id.rb_suggest_loyalty;
      missingId = "rbSuggestLoyalty";
      RatingBar rbSuggestLoyalty = rootView.findViewById(id);
      if (rbSuggestLoyalty == null) {
        break missingId;
      }

      id = R.id.rb_suggest_notpass;
      missingId = "rbSuggestNotpass";
      RadioButton rbSuggestNotpass = rootView.findViewById(id);
      if (rbSuggestNotpass == null) {
        break missingId;
      }

      id = R.id.rb_suggest_pass;
      missingId = "rbSuggestPass";
      RadioButton rbSuggestPass = rootView.findViewById(id);
      if (rbSuggestPass == null) {
        break missingId;
      }

      id = R.id.rb_suggest_recommend;
      missingId = "rbSuggestRecommend";
      RatingBar rbSuggestRecommend = rootView.findViewById(id);
      if (rbSuggestRecommend == null) {
        break missingId;
      }

      id = R.id.rb_suggest_satisfaction;
      missingId = "rbSuggestSatisfaction";
      RatingBar rbSuggestSatisfaction = rootView.findViewById(id);
      if (rbSuggestSatisfaction == null) {
        break missingId;
      }

      id = R.id.rb_suggest_solve;
      missingId = "rbSuggestSolve";
      RadioButton rbSuggestSolve = rootView.findViewById(id);
      if (rbSuggestSolve == null) {
        break missingId;
      }

      id = R.id.rb_suggest_unsolved;
      missingId = "rbSuggestUnsolved";
      RadioButton rbSuggestUnsolved = rootView.findViewById(id);
      if (rbSuggestUnsolved == null) {
        break missingId;
      }

      id = R.id.rg_suggest_ispass;
      missingId = "rgSuggestIspass";
      RadioGroup rgSuggestIspass = rootView.findViewById(id);
      if (rgSuggestIspass == null) {
        break missingId;
      }

      id = R.id.rg_suggest_issolve;
      missingId = "rgSuggestIssolve";
      RadioGroup rgSuggestIssolve = rootView.findViewById(id);
      if (rgSuggestIssolve == null) {
        break missingId;
      }

      id = R.id.tv_suggest_confirm;
      missingId = "tvSuggestConfirm";
      TextView tvSuggestConfirm = rootView.findViewById(id);
      if (tvSuggestConfirm == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title_loyalty;
      missingId = "tvSuggestTitleLoyalty";
      TextView tvSuggestTitleLoyalty = rootView.findViewById(id);
      if (tvSuggestTitleLoyalty == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title_recommend;
      missingId = "tvSuggestTitleRecommend";
      TextView tvSuggestTitleRecommend = rootView.findViewById(id);
      if (tvSuggestTitleRecommend == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title_satisfaction;
      missingId = "tvSuggestTitleSatisfaction";
      TextView tvSuggestTitleSatisfaction = rootView.findViewById(id);
      if (tvSuggestTitleSatisfaction == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title_solve;
      missingId = "tvSuggestTitleSolve";
      TextView tvSuggestTitleSolve = rootView.findViewById(id);
      if (tvSuggestTitleSolve == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title_suggest;
      missingId = "tvSuggestTitleSuggest";
      TextView tvSuggestTitleSuggest = rootView.findViewById(id);
      if (tvSuggestTitleSuggest == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root's top element must be a
      // LinearLayout for the cast.
      return new ActivityTicketReviewBinding((LinearLayout) rootView, etSuggestContent,
          llContentLoyalty, llContentRecommend, llReviewContent, rbSuggestLoyalty, rbSuggestNotpass,
          rbSuggestPass, rbSuggestRecommend, rbSuggestSatisfaction, rbSuggestSolve,
          rbSuggestUnsolved, rgSuggestIspass, rgSuggestIssolve, tvSuggestConfirm,
          tvSuggestTitleLoyalty, tvSuggestTitleRecommend, tvSuggestTitleSatisfaction,
          tvSuggestTitleSolve, tvSuggestTitleSuggest);
    }
    // Example: with both rb_suggest_pass and tv_suggest_confirm absent, the first six lookups pass
    // and the seventh breaks out. The message ends in rbSuggestPass, and tv_suggest_confirm is
    // never searched or reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
