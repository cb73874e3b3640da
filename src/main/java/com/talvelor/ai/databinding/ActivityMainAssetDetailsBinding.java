/*
 * Binds the activity_main_asset_details layout to typed fields, in the same way as the asset
 * binding above. inflate builds the tree and passes its root to bind, which resolves each ID in a
 * fixed order and either returns a binding or throws for the first view it cannot find. Eleven of
 * the views are typed as EditText, next to one ListView, one ScrollView and nine TextViews, so
 * callers get editable text fields without a cast. The returned object holds final references into
 * the single tree it was bound to.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * Created only through bind, because the constructor is private; each field refers to a view
 * inside the tree that getRoot returns.
 */
public final class ActivityMainAssetDetailsBinding implements ViewBinding {
  /**
   * The view bind received, kept as a LinearLayout; the cast in bind fails with a
   * ClassCastException for a root of any other class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText fields take the place of several TextViews that the asset binding holds for the same
   * data, under et_ IDs rather than tv_ IDs.
   */
  @NonNull
  public final EditText etAssetFieldAmount;

  @NonNull
  public final EditText etAssetFieldBrand;

  @NonNull
  public final EditText etAssetFieldChannel;

  @NonNull
  public final EditText etAssetFieldConfiguration;

  @NonNull
  public final EditText etAssetFieldEstimateamount;

  @NonNull
  public final EditText etAssetFieldModel;

  @NonNull
  public final EditText etAssetFieldName;

  @NonNull
  public final EditText etAssetFieldNo;

  @NonNull
  public final EditText etAssetFieldRemark;

  @NonNull
  public final EditText etAssetFieldSnno;

  @NonNull
  public final EditText etAssetFieldSupplier;

  /**
   * Same IDs as the list and the scroll view in the asset binding; lookups are confined to this
   * binding's own root, so both bindings can exist at once.
   */
  @NonNull
  public final ListView lvAssetFieldList;

  @NonNull
  public final ScrollView svAssetDetail;

  @NonNull
  public final TextView tvAssetFieldAssetcatalog;

  @NonNull
  public final TextView tvAssetFieldCreatedat;

  @NonNull
  public final TextView tvAssetFieldExpectDiscardat;

  @NonNull
  public final TextView tvAssetFieldInsureOverat;

  @NonNull
  public final TextView tvAssetFieldInsureStartat;

  @NonNull
  public final TextView tvAssetFieldSource;

  @NonNull
  public final TextView tvAssetFieldTitleSource;

  @NonNull
  public final TextView tvAssetFieldTitleType;

  @NonNull
  public final TextView tvAssetFieldType;

  /**
   * Argument order must match the call in bind. Many parameters share a type, so a swap between
   * two EditTexts or two TextViews would compile but bind the wrong view.
   */
  private ActivityMainAssetDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAssetFieldAmount, @NonNull EditText etAssetFieldBrand,
      @NonNull EditText etAssetFieldChannel, @NonNull EditText etAssetFieldConfiguration,
      @NonNull EditText etAssetFieldEstimateamount, @NonNull EditText etAssetFieldModel,
      @NonNull EditText etAssetFieldName, @NonNull EditText etAssetFieldNo,
      @NonNull EditText etAssetFieldRemark, @NonNull EditText etAssetFieldSnno,
      @NonNull EditText etAssetFieldSupplier, @NonNull ListView lvAssetFieldList,
      @NonNull ScrollView svAssetDetail, @NonNull TextView tvAssetFieldAssetcatalog,
      @NonNull TextView tvAssetFieldCreatedat, @NonNull TextView tvAssetFieldExpectDiscardat,
      @NonNull TextView tvAssetFieldInsureOverat, @NonNull TextView tvAssetFieldInsureStartat,
      @NonNull TextView tvAssetFieldSource, @NonNull TextView tvAssetFieldTitleSource,
      @NonNull TextView tvAssetFieldTitleType, @NonNull TextView tvAssetFieldType) {
    this.rootView = rootView;
    this.etAssetFieldAmount = etAssetFieldAmount;
    this.etAssetFieldBrand = etAssetFieldBrand;
    this.etAssetFieldChannel = etAssetFieldChannel;
    this.etAssetFieldConfiguration = etAssetFieldConfiguration;
    this.etAssetFieldEstimateamount = etAssetFieldEstimateamount;
    this.etAssetFieldModel = etAssetFieldModel;
    this.etAssetFieldName = etAssetFieldName;
    this.etAssetFieldNo = etAssetFieldNo;
    this.etAssetFieldRemark = etAssetFieldRemark;
    this.etAssetFieldSnno = etAssetFieldSnno;
    this.etAssetFieldSupplier = etAssetFieldSupplier;
    this.lvAssetFieldList = lvAssetFieldList;
    this.svAssetDetail = svAssetDetail;
    this.tvAssetFieldAssetcatalog = tvAssetFieldAssetcatalog;
    this.tvAssetFieldCreatedat = tvAssetFieldCreatedat;
    this.tvAssetFieldExpectDiscardat = tvAssetFieldExpectDiscardat;
    this.tvAssetFieldInsureOverat = tvAssetFieldInsureOverat;
    this.tvAssetFieldInsureStartat = tvAssetFieldInsureStartat;
    this.tvAssetFieldSource = tvAssetFieldSource;
    this.tvAssetFieldTitleSource = tvAssetFieldTitleSource;
    this.tvAssetFieldTitleType = tvAssetFieldTitleType;
    this.tvAssetFieldType = tvAssetFieldType;
  }

  /**
   * Returns the root as a LinearLayout, narrowing the View return type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes get no container to resolve against, and the
   * tree stays detached.
   */
  @NonNull
  public static ActivityMainAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, otherwise parent.addView throws
   * a NullPointerException.
   */
  @NonNull
  public static ActivityMainAssetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main_asset_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves the inflated tree already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every ID below, such as a tree already inflated
   * elsewhere. rootView itself must be a LinearLayout.
   */
  @NonNull
  public static ActivityMainAssetDetailsBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so a missing view is reported by that name.
    String missingId;
    // A break leaves the block for the throw at its end, so a binding is returned only after all
    // twenty-two lookups have found their views.
    missingId: {
      // EditTexts are checked first. If et_asset_field_brand is absent, the message names
      // etAssetFieldBrand, and the list, the scroll view and the TextViews are never looked up.
      missingId = "etAssetFieldAmount";
      EditText etAssetFieldAmount = rootView.findViewById(R.id.et_asset_field_amount);
      if (etAssetFieldAmount == null) {
        break missingId;
      }

      missingId = "etAssetFieldBrand";
      EditText etAssetFieldBrand = rootView.findViewById(R.id.et_asset_field_brand);
      if (etAssetFieldBrand == null) {
        break missingId;
      }

      missingId = "etAssetFieldChannel";
      EditText etAssetFieldChannel = rootView.findViewById(R.id.et_asset_field_channel);
      if (etAssetFieldChannel == null) {
        break missingId;
      }

      missingId = "etAssetFieldConfiguration";
      EditText etAssetFieldConfiguration = rootView.findViewById(R.id.et_asset_field_configuration);
      if (etAssetFieldConfiguration == null) {
        break missingId;
      }

      missingId = "etAssetFieldEstimateamount";
      EditText etAssetFieldEstimateamount = rootView.findViewById(R.id.et_asset_field_estimateamount);
      if (etAssetFieldEstimateamount == null) {
        break missingId;
      }

      missingId = "etAssetFieldModel";
      EditText etAssetFieldModel = rootView.findViewById(R.id.et_asset_field_model);
      if (etAssetFieldModel == null) {
        break missingId;
      }

      missingId = "etAssetFieldName";
      EditText etAssetFieldName = rootView.findViewById(R.id.et_asset_field_name);
      if (etAssetFieldName == null) {
        break missingId;
      }

      missingId = "etAssetFieldNo";
      EditText etAssetFieldNo = rootView.findViewById(R.id.et_asset_field_no);
      if (etAssetFieldNo == null) {
        break missingId;
      }

      missingId = "etAssetFieldRemark";
      EditText etAssetFieldRemark = rootView.findViewById(R.id.et_asset_field_remark);
      if (etAssetFieldRemark == null) {
        break missingId;
      }

      missingId = "etAssetFieldSnno";
      EditText etAssetFieldSnno = rootView.findViewById(R.id.et_asset_field_snno);
      if (etAssetFieldSnno == null) {
        break missingId;
      }

      missingId = "etAssetFieldSupplier";
      EditText etAssetFieldSupplier = rootView.findViewById(R.id.et_asset_field_supplier);
      if (etAssetFieldSupplier == null) {
        break missingId;
      }

      // The list and the scroll view follow the EditTexts here, whereas the asset binding checks
      // them first, so the same defect in a shared ID can be reported at a different point in each
      // binding.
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

      missingId = "tvAssetFieldAssetcatalog";
      TextView tvAssetFieldAssetcatalog = rootView.findViewById(R.id.tv_asset_field_assetcatalog);
      if (tvAssetFieldAssetcatalog == null) {
        break missingId;
      }

      missingId = "tvAssetFieldCreatedat";
      TextView tvAssetFieldCreatedat = rootView.findViewById(R.id.tv_asset_field_createdat);
      if (tvAssetFieldCreatedat == null) {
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

      missingId = "tvAssetFieldSource";
      TextView tvAssetFieldSource = rootView.findViewById(R.id.tv_asset_field_source);
      if (tvAssetFieldSource == null) {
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

      // Last lookup: only when this view is found as well does control reach the constructor call.
      missingId = "tvAssetFieldType";
      TextView tvAssetFieldType = rootView.findViewById(R.id.tv_asset_field_type);
      if (tvAssetFieldType == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded.
      return new ActivityMainAssetDetailsBinding((LinearLayout) rootView, etAssetFieldAmount,
          etAssetFieldBrand, etAssetFieldChannel, etAssetFieldConfiguration,
          etAssetFieldEstimateamount, etAssetFieldModel, etAssetFieldName, etAssetFieldNo,
          etAssetFieldRemark, etAssetFieldSnno, etAssetFieldSupplier, lvAssetFieldList,
          svAssetDetail, tvAssetFieldAssetcatalog, tvAssetFieldCreatedat, tvAssetFieldExpectDiscardat,
          tvAssetFieldInsureOverat, tvAssetFieldInsureStartat, tvAssetFieldSource,
          tvAssetFieldTitleSource, tvAssetFieldTitleType, tvAssetFieldType);
    }
    // Reached only through a break; the message carries the Java field name held in missingId,
    // such as tvAssetFieldType, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
