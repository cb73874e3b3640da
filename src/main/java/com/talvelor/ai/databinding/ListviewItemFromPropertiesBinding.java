/*
 * Gives typed access to nine views of one row built from R.layout.listview_item_from_properties.
 * They include two app widget types (PasteEditText and TagListView), a ToggleButton, nested
 * LinearLayout and RelativeLayout containers, a RoundedImageView and text views. inflate builds
 * the row and hands it to bind. bind resolves each view by ID in alphabetical order of field name
 * and returns a binding only if all nine are found. The final fields stay tied to that one row for
 * the life of the object.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.widget.PasteEditText;
import com.talvelor.ai.widget.tag.TagListView;

public final class ListviewItemFromPropertiesBinding implements ViewBinding {
  /**
   * The view bind was called on; llFieldTagContent and rlFieldHead are containers found inside it,
   * not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's PasteEditText, so the view under et_field_content must be of that class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final PasteEditText etFieldContent;

  @NonNull
  public final ImageView ivItemNext;

  @NonNull
  public final LinearLayout llFieldTagContent;

  @NonNull
  public final RoundedImageView riFieldHeadImg;

  @NonNull
  public final RelativeLayout rlFieldHead;

  @NonNull
  public final ToggleButton tbFieldCheck;

  /**
   * Typed as the app's TagListView; any other class under tlv_field_tag fails the typed assignment
   * in bind.
   */
  @NonNull
  public final TagListView tlvFieldTag;

  @NonNull
  public final TextView tvFieldContent;

  @NonNull
  public final TextView tvItemFieldTitle;

  /**
   * Private and only called by bind. tvFieldContent and tvItemFieldTitle are both TextViews, so
   * reversing them in bind's call would compile but swap the fields' views.
   */
  private ListviewItemFromPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull PasteEditText etFieldContent, @NonNull ImageView ivItemNext,
      @NonNull LinearLayout llFieldTagContent, @NonNull RoundedImageView riFieldHeadImg,
      @NonNull RelativeLayout rlFieldHead, @NonNull ToggleButton tbFieldCheck,
      @NonNull TagListView tlvFieldTag, @NonNull TextView tvFieldContent,
      @NonNull TextView tvItemFieldTitle) {
    this.rootView = rootView;
    this.etFieldContent = etFieldContent;
    this.ivItemNext = ivItemNext;
    this.llFieldTagContent = llFieldTagContent;
    this.riFieldHeadImg = riFieldHeadImg;
    this.rlFieldHead = rlFieldHead;
    this.tbFieldCheck = tbFieldCheck;
    this.tlvFieldTag = tlvFieldTag;
    this.tvFieldContent = tvFieldContent;
    this.tvItemFieldTitle = tvItemFieldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemFromPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemFromPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so this returns the row rather than the parent; attaching, when asked
    // for, follows by hand.
    View root = inflater.inflate(R.layout.listview_item_from_properties, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemFromPropertiesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // missingId always names the field currently being searched, so a break carries exactly that
    // name to the throw.
    missingId: {
      missingId = "etFieldContent";
      // The typed findViewById result is cast on assignment. If the ID belongs to another view
      // type, ClassCastException is thrown here rather than the missing-view error.
      PasteEditText etFieldContent = rootView.findViewById(R.id.et_field_content);
      if (etFieldContent == null) {
        break missingId;
      }

      missingId = "ivItemNext";
      ImageView ivItemNext = rootView.findViewById(R.id.iv_item_next);
      if (ivItemNext == null) {
        break missingId;
      }

      missingId = "llFieldTagContent";
      // The tag container is required even though the tag list is looked up separately by its own
      // ID.
      LinearLayout llFieldTagContent = rootView.findViewById(R.id.ll_field_tag_content);
      if (llFieldTagContent == null) {
        break missingId;
      }

      missingId = "riFieldHeadImg";
      RoundedImageView riFieldHeadImg = rootView.findViewById(R.id.ri_field_head_img);
      if (riFieldHeadImg == null) {
        break missingId;
      }

      missingId = "rlFieldHead";
      RelativeLayout rlFieldHead = rootView.findViewById(R.id.rl_field_head);
      if (rlFieldHead == null) {
        break missingId;
      }

      missingId = "tbFieldCheck";
      ToggleButton tbFieldCheck = rootView.findViewById(R.id.tb_field_check);
      if (tbFieldCheck == null) {
        break missingId;
      }

      missingId = "tlvFieldTag";
      TagListView tlvFieldTag = rootView.findViewById(R.id.tlv_field_tag);
      if (tlvFieldTag == null) {
        break missingId;
      }

      missingId = "tvFieldContent";
      TextView tvFieldContent = rootView.findViewById(R.id.tv_field_content);
      if (tvFieldContent == null) {
        break missingId;
      }

      missingId = "tvItemFieldTitle";
      TextView tvItemFieldTitle = rootView.findViewById(R.id.tv_item_field_title);
      if (tvItemFieldTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type makes this cast throw after all nine
      // lookups have succeeded.
      return new ListviewItemFromPropertiesBinding((LinearLayout) rootView, etFieldContent,
          ivItemNext, llFieldTagContent, riFieldHeadImg, rlFieldHead, tbFieldCheck, tlvFieldTag,
          tvFieldContent, tvItemFieldTitle);
    }
    // Example: a layout lacking tb_field_check passes the first five lookups, breaks on the sixth
    // with "tbFieldCheck", and never searches the tag list or either text view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
