/*
 * Binds the activity_ticket_tag layout, a LinearLayout root holding an EditText, a ScrollView and
 * two TagListView instances, to final fields. Both inflate overloads end in bind, which looks up
 * the four children by ID in order. It either returns the filled holder or throws a
 * NullPointerException naming the first field whose view was not found.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.tag.TagListView;

public final class ActivityTicketTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTagAdd;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TagListView tlvTagList;

  @NonNull
  public final TagListView tlvTagListChecked;

  private ActivityTicketTagBinding(@NonNull LinearLayout rootView, @NonNull EditText etTagAdd,
      @NonNull ScrollView scrollView, @NonNull TagListView tlvTagList,
      @NonNull TagListView tlvTagListChecked) {
    this.rootView = rootView;
    this.etTagAdd = etTagAdd;
    this.scrollView = scrollView;
    this.tlvTagList = tlvTagList;
    this.tlvTagListChecked = tlvTagListChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, whose inflate would then return the parent rather
    // than this root; it is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketTagBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.et_tag_add;
      missingId = "etTagAdd";
      EditText etTagAdd = rootView.findViewById(id);
      if (etTagAdd == null) {
        break missingId;
      }

      id = R.id.scrollView;
      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tlv_tag_list;
      missingId = "tlvTagList";
      // Both TagListView lookups use the generic findViewById, so a view of another class under
      // either ID fails with ClassCastException here, not with the null check.
      TagListView tlvTagList = rootView.findViewById(id);
      if (tlvTagList == null) {
        break missingId;
      }

      id = R.id.tlv_tag_list_checked;
      missingId = "tlvTagListChecked";
      TagListView tlvTagListChecked = rootView.findViewById(id);
      if (tlvTagListChecked == null) {
        break missingId;
      }

      return new ActivityTicketTagBinding((LinearLayout) rootView, etTagAdd, scrollView, tlvTagList,
          tlvTagListChecked);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
