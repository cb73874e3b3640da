/*
 * Binds the views of the activity_main_asset layout to typed fields. Either inflate method turns
 * the layout resource into a view tree, can add it to a parent, and hands the root to bind. bind
 * looks up one ListView, one ScrollView and thirty TextViews by resource ID in a fixed order, and
 * either builds the binding or throws for the first view it cannot find. The resulting object
 * holds final references, so callers read views through its fields instead of repeating
 * findViewById, and getRoot supplies the tree to display.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is fixed for
 * the life of the object.
 */
public final class ActivityMainAssetBinding implements ViewBinding {
  /**
   * Root of the bound tree, and the same object bind received; bind casts it to LinearLayout, so a
   * root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The details layout binding uses the same ID for its list; each binding searches only its own
   * tree, so the shared ID does not mix the two.
   */
  @NonNull
  public final ListView lvAssetFieldList;

  @NonNull
  public final ScrollView svAssetDetail;

  @NonNull
  public final TextView tvAssetDetailArticle;

  @NonNull
  public final TextView tvAssetDetailEdit;

  @NonNull
  public final TextView tvAssetDetailMore;

  @NonNull
  public final TextView tvAssetDetailNotes;

  @NonNull
  public final TextView tvAssetDetailTicket;

  @NonNull
  public final TextView tvAssetFieldAmount;

  @NonNull
  public final TextView tvAssetFieldAssetcatalog;

  @NonNull
  public final TextView tvAssetFieldBrand;

  @NonNull
  public final TextView tvAssetFieldChannel;

  @NonNull
  public final TextView tvAssetFieldConfiguration;

  @NonNull
  public final TextView tvAssetFieldCreatedat;

  @NonNull
  public final TextView tvAssetFieldEstimateamount;

  @NonNull
  public final TextView tvAssetFieldExpectDiscardat;

  @NonNull
  public final TextView tvAssetFieldInsureOverat;

  @NonNull
  public final TextView tvAssetFieldInsureStartat;

  @NonNull
  public final TextView tvAssetFieldModel;

  @NonNull
  public final TextView tvAssetFieldName;

  @NonNull
  public final TextView tvAssetFieldNo;

  @NonNull
  public final TextView tvAssetFieldRemark;

  @NonNull
  public final TextView tvAssetFieldSnno;

  @NonNull
  public final TextView tvAssetFieldSource;

  @NonNull
  public final TextView tvAssetFieldSupplier;

  @NonNull
  public final TextView tvAssetFieldTitleSource;

  @NonNull
  public final TextView tvAssetFieldTitleType;

  @NonNull
  public final TextView tvAssetFieldType;

  @NonNull
  public final TextView tvAssetTitleLocation;

  @NonNull
  public final TextView tvAssetTitleName;

  @NonNull
  public final TextView tvAssetTitleNo;

  @NonNull
  public final TextView tvAssetTitleStatus;

  @NonNull
  public final TextView tvAssetTitleUserName;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null. The argument order must match the call in bind: most parameters share the TextView
   * type, so a swapped pair would still compile but wire the wrong view to a field.
   */
  private ActivityMainAssetBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAssetFieldList, @NonNull ScrollView svAssetDetail,
      @NonNull TextView tvAssetDetailArticle, @NonNull TextView tvAssetDetailEdit,
      @NonNull TextView tvAssetDetailMore, @NonNull TextView tvAssetDetailNotes,
      @NonNull TextView tvAssetDetailTicket, @NonNull TextView tvAssetFieldAmount,
      @NonNull TextView tvAssetFieldAssetcatalog, @NonNull TextView tvAssetFieldBrand,
      @NonNull TextView tvAssetFieldChannel, @NonNull TextView tvAssetFieldConfiguration,
      @NonNull TextView tvAssetFieldCreatedat, @NonNull TextView tvAssetFieldEstimateamount,
      @NonNull TextView tvAssetFieldExpectDiscardat, @NonNull TextView tvAssetFieldInsureOverat,
      @NonNull TextView tvAssetFieldInsureStartat, @NonNull TextView tvAssetFieldModel,
      @NonNull TextView tvAssetFieldName, @NonNull TextView tvAssetFieldNo,
      @NonNull TextView tvAssetFieldRemark, @NonNull TextView tvAssetFieldSnno,
      @NonNull TextView tvAssetFieldSource, @NonNull TextView tvAssetFieldSupplier,
      @NonNull TextView tvAssetFieldTitleSource, @NonNull TextView tvAssetFieldTitleType,
      @NonNull TextView tvAssetFieldType, @NonNull TextView tvAssetTitleLocation,
      @NonNull TextView tvAssetTitleName, @NonNull TextView tvAssetTitleNo,
      @NonNull TextView tvAssetTitleStatus, @NonNull TextView tvAssetTitleUserName) {
    this.rootView = rootView;
    this.lvAssetFieldList = lvAssetFieldList;
    this.svAssetDetail = svAssetDetail;
    this.tvAssetDetailArticle = tvAssetDetailArticle;
    this.tvAssetDetailEdit = tvAssetDetailEdit;
    this.tvAssetDetailMore = tvAssetDetailMore;
    this.tvAssetDetailNotes = tvAssetDetailNotes;
    this.tvAssetDetailTicket = tvAssetDetailTicket;
    this.tvAssetFieldAmount = tvAssetFieldAmount;
    this.tvAssetFieldAssetcatalog = tvAssetFieldAssetcatalog;
    this.tvAssetFieldBrand = tvAssetFieldBrand;
    this.tvAssetFieldChannel = tvAssetFieldChannel;
    this.tvAssetFieldConfiguration = tvAssetFieldConfiguration;
    this.tvAssetFieldCreatedat = tvAssetFieldCreatedat;
    this.tvAssetFieldEstimateamount = tvAssetFieldEstimateamount;
    this.tvAssetFieldExpectDiscardat = tvAssetFieldExpectDiscardat;
    this.tvAssetFieldInsureOverat = tvAssetFieldInsureOverat;
    this.tvAssetFieldInsureStartat = tvAssetFieldInsureStartat;
    this.tvAssetFieldModel = tvAssetFieldModel;
    this.tvAssetFieldName = tvAssetFieldName;
    this.tvAssetFieldNo = tvAssetFieldNo;
    this.tvAssetFieldRemark = tvAssetFieldRemark;
    this.tvAssetFieldSnno = tvAssetFieldSnno;
    this.tvAssetFieldSource = tvAssetFieldSource;
    this.tvAssetFieldSupplier = tvAssetFieldSupplier;
    this.tvAssetFieldTitleSource = tvAssetFieldTitleSource;
    this.tvAssetFieldTitleType = tvAssetFieldTitleType;
    this.tvAssetFieldType = tvAssetFieldType;
    this.tvAssetTitleLocation = tvAssetTitleLocation;
    this.tvAssetTitleName = tvAssetTitleName;
    this.tvAssetTitleNo = tvAssetTitleNo;
    this.tvAssetTitleStatus = tvAssetTitleStatus;
    this.tvAssetTitleUserName = tvAssetTitleUserName;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container from which to build layout params, so the
   * root's layout_ attributes are not applied and the tree is left detached.
   */
  @NonNull
  public static ActivityMainAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * a NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static ActivityMainAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root, which bind needs both for its lookups and for
    // the LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_main_asset, parent, false);
    // Attaching here by hand, rather than through the inflater, keeps root pointing at the
    // inflated LinearLayout instead of at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the new
    // tree is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the IDs, not only one produced by inflate.
   * findViewById searches rootView and all of its descendants, and rootView itself must be a
   * LinearLayout.
   */
  @NonNull
  public static ActivityMainAssetBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so a missing view is reported by that name.
    String missingId;
    // Labeled block: each break jumps straight to the throw below, so the block can only finish
    // normally through the return at its end, once every lookup has succeeded.
    missingId: {
      // Worked case: if lv_asset_field_list is found but sv_asset_detail is not, missingId stays
      // svAssetDetail and the message reads "Missing required view with ID: svAssetDetail". Views
      // after it are never checked, so only the first absent view in this order is reported.
      missingId = "lvAssetFieldList";
      ListView lvAssetFieldList = rootView.findViewById(R.id.lv_asset_field_list);
      if (lvAssetFieldList == null) {
        break missingId;
      }

      missingId = "svAssetDetail";
      ScrollView svAssetDetail = rootView.findViewById(R.id.sv_asset_detail);
      if (svAssetDetail == null) {
        break missingId;
      }

      missingId = "tvAssetDetailArticle";
      TextView tvAssetDetailArticle = rootView.findViewById(R.id.tv_asset_detail_article);
      if (tvAssetDetailArticle == null) {
        break missingId;
      }

      missingId = "tvAssetDetailEdit";
      TextView tvAssetDetailEdit = rootView.findViewById(R.id.tv_asset_detail_edit);
      if (tvAssetDetailEdit == null) {
        break missingId;
      }

      missingId = "tvAssetDetailMore";
      TextView tvAssetDetailMore = rootView.findViewById(R.id.tv_asset_detail_more);
      if (tvAssetDetailMore == null) {
        break missingId;
      }

      missingId = "tvAssetDetailNotes";
      TextView tvAssetDetailNotes = rootView.findViewById(R.id.tv_asset_detail_notes);
      if (tvAssetDetailNotes == null) {
        break missingId;
      }

      missingId = "tvAssetDetailTicket";
      TextView tvAssetDetailTicket = rootView.findViewById(R.id.tv_asset_detail_ticket);
      if (tvAssetDetailTicket == null) {
        break missingId;
      }

      // Field views start here. Their IDs recur in the details binding, where several of the same
      // fields are EditTexts with an et_ prefix instead of TextViews.
      missingId = "tvAssetFieldAmount";
      TextView tvAssetFieldAmount = rootView.findViewById(R.id.tv_asset_field_amount);
      if (tvAssetFieldAmount == null) {
        break missingId;
      }

      missingId = "tvAssetFieldAssetcatalog";
      TextView tvAssetFieldAssetcatalog = rootView.findViewById(R.id.tv_asset_field_assetcatalog);
      if (tvAssetFieldAssetcatalog == null) {
        break missingId;
      }

      missingId = "tvAssetFieldBrand";
      TextView tvAssetFieldBrand = rootView.findViewById(R.id.tv_asset_field_brand);
      if (tvAssetFieldBrand == null) {
        break missingId;
      }

      missingId = "tvAssetFieldChannel";
      TextView tvAssetFieldChannel = rootView.findViewById(R.id.tv_asset_field_channel);
      if (tvAssetFieldChannel == null) {
        break missingId;
      }

      missingId = "tvAssetFieldConfiguration";
      TextView tvAssetFieldConfiguration = rootView.findViewById(R.id.tv_asset_field_configuration);
      if (tvAssetFieldConfiguration == null) {
        break missingId;
      }

      missingId = "tvAssetFieldCreatedat";
      TextView tvAssetFieldCreatedat = rootView.findViewById(R.id.tv_asset_field_createdat);
      if (tvAssetFieldCreatedat == null) {
        break missingId;
      }

      missingId = "tvAssetFieldEstimateamount";
      TextView tvAssetFieldEstimateamount = rootView.findViewById(R.id.tv_asset_field_estimateamount);
      if (tvAssetFieldEstimateamount == null) {
        break missingId;
      }

      missingId = "tvAssetFieldExpectDiscardat";
      TextView tvAssetFieldExpectDiscardat = rootView.findViewById(R.id.tv_asset_field_expect_discardat);
      if (tvAssetFieldExpectDiscardat == null) {
        break missingId;
      }

      missingId = "tvAssetFieldInsureOverat";
      TextView tvAssetFieldInsureOverat = rootView.findViewById(R.id.tv_asset_field_insure_overat);
      if (tvAssetFieldInsureOverat == null) {
        break missingId;
      }

      missingId = "tvAssetFieldInsureStartat";
      TextView tvAssetFieldInsureStartat = rootView.findViewById(R.id.tv_asset_field_insure_startat);
      if (tvAssetFieldInsureStartat == null) {
        break missingId;
      }

      missingId = "tvAssetFieldModel";
      TextView tvAssetFieldModel = rootView.findViewById(R.id.tv_asset_field_model);
      if (tvAssetFieldModel == null) {
        break missingId;
      }

      missingId = "tvAssetFieldName";
      TextView tvAssetFieldName = rootView.findViewById(R.id.tv_asset_field_name);
      if (tvAssetFieldName == null) {
        break missingId;
      }

      missingId = "tvAssetFieldNo";
      TextView tvAssetFieldNo = rootView.findViewById(R.id.tv_asset_field_no);
      if (tvAssetFieldNo == null) {
        break missingId;
      }

      missingId = "tvAssetFieldRemark";
      TextView tvAssetFieldRemark = rootView.findViewById(R.id.tv_asset_field_remark);
      if (tvAssetFieldRemark == null) {
        break missingId;
      }

      missingId = "tvAssetFieldSnno";
      TextView tvAssetFieldSnno = rootView.findViewById(R.id.tv_asset_field_snno);
      if (tvAssetFieldSnno == null) {
        break missingId;
      }

      missingId = "tvAssetFieldSource";
      TextView tvAssetFieldSource = rootView.findViewById(R.id.tv_asset_field_source);
      if (tvAssetFieldSource == null) {
        break missingId;
      }

      missingId = "tvAssetFieldSupplier";
      TextView tvAssetFieldSupplier = rootView.findViewById(R.id.tv_asset_field_supplier);
      if (tvAssetFieldSupplier == null) {
        break missingId;
      }

      missingId = "tvAssetFieldTitleSource";
      TextView tvAssetFieldTitleSource = rootView.findViewById(R.id.tv_asset_field_title_source);
      if (tvAssetFieldTitleSource == null) {
        break missingId;
      }

      missingId = "tvAssetFieldTitleType";
      TextView tvAssetFieldTitleType = rootView.findViewById(R.id.tv_asset_field_title_type);
      if (tvAssetFieldTitleType == null) {
        break missingId;
      }

      missingId = "tvAssetFieldType";
      TextView tvAssetFieldType = rootView.findViewById(R.id.tv_asset_field_type);
      if (tvAssetFieldType == null) {
        break missingId;
      }

      // Title views come last, so a layout that lacks views from several groups reports only the
      // earliest of them.
      missingId = "tvAssetTitleLocation";
      TextView tvAssetTitleLocation = rootView.findViewById(R.id.tv_asset_title_location);
      if (tvAssetTitleLocation == null) {
        break missingId;
      }

      missingId = "tvAssetTitleName";
      TextView tvAssetTitleName = rootView.findViewById(R.id.tv_asset_title_name);
      if (tvAssetTitleName == null) {
        break missingId;
      }

      missingId = "tvAssetTitleNo";
      TextView tvAssetTitleNo = rootView.findViewById(R.id.tv_asset_title_no);
      if (tvAssetTitleNo == null) {
        break missingId;
      }

      missingId = "tvAssetTitleStatus";
      TextView tvAssetTitleStatus = rootView.findViewById(R.id.tv_asset_title_status);
      if (tvAssetTitleStatus == null) {
        break missingId;
      }

      missingId = "tvAssetTitleUserName";
      // Unlike the other IDs, this one uses mixed case, so the layout must declare
      // tv_asset_title_userName with exactly this spelling for R.id to hold the constant.
      TextView tvAssetTitleUserName = rootView.findViewById(R.id.tv_asset_title_userName);
      if (tvAssetTitleUserName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all thirty-two lookups, so a root of the
      // wrong class still costs the full search before it fails.
      return new ActivityMainAssetBinding((LinearLayout) rootView, lvAssetFieldList, svAssetDetail,
          tvAssetDetailArticle, tvAssetDetailEdit, tvAssetDetailMore, tvAssetDetailNotes,
          tvAssetDetailTicket, tvAssetFieldAmount, tvAssetFieldAssetcatalog, tvAssetFieldBrand,
          tvAssetFieldChannel, tvAssetFieldConfiguration, tvAssetFieldCreatedat,
          tvAssetFieldEstimateamount, tvAssetFieldExpectDiscardat, tvAssetFieldInsureOverat,
          tvAssetFieldInsureStartat, tvAssetFieldModel, tvAssetFieldName, tvAssetFieldNo,
          tvAssetFieldRemark, tvAssetFieldSnno, tvAssetFieldSource, tvAssetFieldSupplier,
          tvAssetFieldTitleSource, tvAssetFieldTitleType, tvAssetFieldType, tvAssetTitleLocation,
          tvAssetTitleName, tvAssetTitleNo, tvAssetTitleStatus, tvAssetTitleUserName);
    }
    // Reached only through a break. The name appended to the message is the Java field name
    // recorded in missingId, not the XML resource ID, for example tvAssetTitleNo rather than
    // tv_asset_title_no.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
