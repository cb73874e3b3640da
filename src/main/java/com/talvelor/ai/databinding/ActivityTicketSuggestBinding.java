/*
 * Binds the views of the activity_ticket_suggest layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without their own lookups. Callers either inflate the layout
 * through one of the two inflate overloads or hand an already inflated root to bind, and both
 * paths end in bind. bind looks up each of the fifteen child views by ID in a fixed order. If
 * every lookup succeeds it builds the immutable holder; the first lookup that returns null stops
 * the chain and raises a NullPointerException naming that field.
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

public final class ActivityTicketSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSuggestContent;

  @NonNull
  public final LinearLayout llContentLoyalty;

  @NonNull
  public final LinearLayout llContentRecommend;

  @NonNull
  public final RatingBar rbSuggestLoyalty;

  @NonNull
  public final RatingBar rbSuggestRecommend;

  @NonNull
  public final RatingBar rbSuggestSatisfaction;

  @NonNull
  public final RadioButton rbSuggestSolve;

  @NonNull
  public final RadioButton rbSuggestUnsolved;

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

  private ActivityTicketSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSuggestContent, @NonNull LinearLayout llContentLoyalty,
      @NonNull LinearLayout llContentRecommend, @NonNull RatingBar rbSuggestLoyalty,
      @NonNull RatingBar rbSuggestRecommend, @NonNull RatingBar rbSuggestSatisfaction,
      @NonNull RadioButton rbSuggestSolve, @NonNull RadioButton rbSuggestUnsolved,
      @NonNull RadioGroup rgSuggestIssolve, @NonNull TextView tvSuggestConfirm,
      @NonNull TextView tvSuggestTitleLoyalty, @NonNull TextView tvSuggestTitleRecommend,
      @NonNull TextView tvSuggestTitleSatisfaction, @NonNull TextView tvSuggestTitleSolve,
      @NonNull TextView tvSuggestTitleSuggest) {
    this.rootView = rootView;
    this.etSuggestContent = etSuggestContent;
    this.llContentLoyalty = llContentLoyalty;
    this.llContentRecommend = llContentRecommend;
    this.rbSuggestLoyalty = rbSuggestLoyalty;
    this.rbSuggestRecommend = rbSuggestRecommend;
    this.rbSuggestSatisfaction = rbSuggestSatisfaction;
    this.rbSuggestSolve = rbSuggestSolve;
    this.rbSuggestUnsolved = rbSuggestUnsolved;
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
  public static ActivityTicketSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container; use the three-argument form when the root is to live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make inflate return
    // the parent instead of the new root, and bind must receive the layout's own root; the parent
    // is still passed so its layout parameters apply.
    View root = inflater.inflate(R.layout.activity_ticket_suggest, parent, false);
    // Attaching is done by hand here, so a true flag with a null parent fails with
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketSuggestBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block acts as a single exit: each failed lookup breaks out of it, skipping the
    // return, and control falls to the throw below with missingId still holding the name set just
    // before that lookup.
    missingId: {
      // Every step assigns id and missingId before calling findViewById, which searches rootView
      // and its descendants; the order of steps decides which name is reported when more than one
      // view is absent.
      id = R.id.et_suggest_content;
      missingId = "etSuggestContent";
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

      id = R.id.rb_suggest_loyalty;
      missingId = "rbSuggestLoyalty";
      RatingBar rbSuggestLoyalty = rootView.findViewById(id);
      if (rbSuggestLoyalty == null) {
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
      // The two RadioButtons are found from the root rather than through rgSuggestIssolve, so they
      // only need to exist somewhere in the tree; a view of another class under this ID fails with
      // ClassCastException at the assignment, not at the null check.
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

      // Reached only after all fifteen lookups returned non-null views; the cast requires the root
      // passed to bind to be a LinearLayout.
      return new ActivityTicketSuggestBinding((LinearLayout) rootView, etSuggestContent,
          llContentLoyalty, llContentRecommend, rbSuggestLoyalty, rbSuggestRecommend,
          rbSuggestSatisfaction, rbSuggestSolve, rbSuggestUnsolved, rgSuggestIssolve,
          tvSuggestConfirm, tvSuggestTitleLoyalty, tvSuggestTitleRecommend,
          tvSuggestTitleSatisfaction, tvSuggestTitleSolve, tvSuggestTitleSuggest);
    }
    // Only reached through a break. For example, if et_suggest_content is found but
    // ll_content_loyalty is not, missingId was last set to llContentLoyalty, so the message reads
    // Missing required view with ID: llContentLoyalty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
