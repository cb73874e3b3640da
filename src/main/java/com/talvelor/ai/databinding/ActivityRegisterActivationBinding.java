/*
 * Gives the register-activation screen typed access to its fifteen views: buttons, text inputs,
 * containers, radio controls and labels. inflate turns R.layout.activity_register_activation into
 * a view tree and delegates to bind. bind searches that tree for each ID in a fixed order and
 * throws on the first one it cannot find, so a returned binding never holds a null field.
 * Instances carry no state beyond these final references and the root, which getRoot exposes.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * Instances can only come from bind, because the constructor is private. Every field is final and
 * set once, so a binding always points at the views of one inflated tree.
 */
public final class ActivityRegisterActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegBegin;

  @NonNull
  public final EditText etRegCreateEmail;

  @NonNull
  public final EditText etRegCreateName;

  @NonNull
  public final EditText etRegEmailCode;

  @NonNull
  public final LinearLayout llRegCompanyPerson;

  @NonNull
  public final LinearLayout llRegOnlineContent;

  @NonNull
  public final LinearLayout llRegOnlineTime;

  @NonNull
  public final LinearLayout llRegScenario;

  @NonNull
  public final RadioButton rgRegOnlineHavePlan;

  @NonNull
  public final RadioButton rgRegOnlineNoPlan;

  @NonNull
  public final RadioGroup rgRegOnlinePlan;

  @NonNull
  public final TextView tvRegCompanyPerson;

  @NonNull
  public final Button tvRegGetCode;

  @NonNull
  public final TextView tvRegOnlineTime;

  @NonNull
  public final TextView tvRegScenario;

  /**
   * Parameters follow the order of the lookups in bind. Four LinearLayouts, three EditTexts, three
   * TextViews and two RadioButtons share types, so swapping two same-typed arguments would still
   * compile but bind the wrong views.
   */
  private ActivityRegisterActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegBegin, @NonNull EditText etRegCreateEmail,
      @NonNull EditText etRegCreateName, @NonNull EditText etRegEmailCode,
      @NonNull LinearLayout llRegCompanyPerson, @NonNull LinearLayout llRegOnlineContent,
      @NonNull LinearLayout llRegOnlineTime, @NonNull LinearLayout llRegScenario,
      @NonNull RadioButton rgRegOnlineHavePlan, @NonNull RadioButton rgRegOnlineNoPlan,
      @NonNull RadioGroup rgRegOnlinePlan, @NonNull TextView tvRegCompanyPerson,
      @NonNull Button tvRegGetCode, @NonNull TextView tvRegOnlineTime,
      @NonNull TextView tvRegScenario) {
    this.rootView = rootView;
    this.btnRegBegin = btnRegBegin;
    this.etRegCreateEmail = etRegCreateEmail;
    this.etRegCreateName = etRegCreateName;
    this.etRegEmailCode = etRegEmailCode;
    this.llRegCompanyPerson = llRegCompanyPerson;
    this.llRegOnlineContent = llRegOnlineContent;
    this.llRegOnlineTime = llRegOnlineTime;
    this.llRegScenario = llRegScenario;
    this.rgRegOnlineHavePlan = rgRegOnlineHavePlan;
    this.rgRegOnlineNoPlan = rgRegOnlineNoPlan;
    this.rgRegOnlinePlan = rgRegOnlinePlan;
    this.tvRegCompanyPerson = tvRegCompanyPerson;
    this.tvRegGetCode = tvRegGetCode;
    this.tvRegOnlineTime = tvRegOnlineTime;
    this.tvRegScenario = tvRegScenario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller then places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_register_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterActivationBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step stores the ID, looks it up and breaks out on null. The first missing view decides
    // the error, and later views are not searched. For example, if et_reg_create_name is absent,
    // btnRegBegin and etRegCreateEmail resolve, the third lookup returns null and missingId
    // becomes etRegCreateName.
    missingId: {
      id = R.id.btn_reg_begin;
      Button btnRegBegin = rootView.findViewById(id);
      if (btnRegBegin == null) {
        missingId = "btnRegBegin";
        break missingId;
      }

      id = R.id.et_reg_create_email;
      EditText etRegCreateEmail = rootView.findViewById(id);
      if (etRegCreateEmail == null) {
        missingId = "etRegCreateEmail";
        break missingId;
      }

      id = R.id.et_reg_create_name;
      EditText etRegCreateName = rootView.findViewById(id);
      if (etRegCreateName == null) {
        missingId = "etRegCreateName";
        break missingId;
      }

      id = R.id.et_reg_email_code;
      EditText etRegEmailCode = rootView.findViewById(id);
      if (etRegEmailCode == null) {
        missingId = "etRegEmailCode";
        break missingId;
      }

      id = R.id.ll_reg_company_person;
      LinearLayout llRegCompanyPerson = rootView.findViewById(id);
      if (llRegCompanyPerson == null) {
        missingId = "llRegCompanyPerson";
        break missingId;
      }

      id = R.id.ll_reg_online_content;
      LinearLayout llRegOnlineContent = rootView.findViewById(id);
      if (llRegOnlineContent == null) {
        missingId = "llRegOnlineContent";
        break missingId;
      }

      id = R.id.ll_reg_online_time;
      LinearLayout llRegOnlineTime = rootView.findViewById(id);
      if (llRegOnlineTime == null) {
        missingId = "llRegOnlineTime";
        break missingId;
      }

      id = R.id.ll_reg_scenario;
      LinearLayout llRegScenario = rootView.findViewById(id);
      if (llRegScenario == null) {
        missingId = "llRegScenario";
        break missingId;
      }

      id = R.id.rg_reg_online_have_plan;
      RadioButton rgRegOnlineHavePlan = rootView.findViewById(id);
      if (rgRegOnlineHavePlan == null) {
        missingId = "rgRegOnlineHavePlan";
        break missingId;
      }

      id = R.id.rg_reg_online_no_plan;
      RadioButton rgRegOnlineNoPlan = rootView.findViewById(id);
      if (rgRegOnlineNoPlan == null) {
        missingId = "rgRegOnlineNoPlan";
        break missingId;
      }

      id = R.id.rg_reg_online_plan;
      RadioGroup rgRegOnlinePlan = rootView.findViewById(id);
      if (rgRegOnlinePlan == null) {
        missingId = "rgRegOnlinePlan";
        break missingId;
      }

      id = R.id.tv_reg_company_person;
      TextView tvRegCompanyPerson = rootView.findViewById(id);
      if (tvRegCompanyPerson == null) {
        missingId = "tvRegCompanyPerson";
        break missingId;
      }

      id = R.id.tv_reg_get_code;
      // The field is typed Button. A view with this ID of another type fails here with
      // ClassCastException rather than producing null.
      Button tvRegGetCode = rootView.findViewById(id);
      if (tvRegGetCode == null) {
        missingId = "tvRegGetCode";
        break missingId;
      }

      id = R.id.tv_reg_online_time;
      TextView tvRegOnlineTime = rootView.findViewById(id);
      if (tvRegOnlineTime == null) {
        missingId = "tvRegOnlineTime";
        break missingId;
      }

      id = R.id.tv_reg_scenario;
      TextView tvRegScenario = rootView.findViewById(id);
      if (tvRegScenario == null) {
        missingId = "tvRegScenario";
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityRegisterActivationBinding((LinearLayout) rootView, btnRegBegin,
          etRegCreateEmail, etRegCreateName, etRegEmailCode, llRegCompanyPerson, llRegOnlineContent,
          llRegOnlineTime, llRegScenario, rgRegOnlineHavePlan, rgRegOnlineNoPlan, rgRegOnlinePlan,
          tvRegCompanyPerson, tvRegGetCode, tvRegOnlineTime, tvRegScenario);
    }
    // Only a break reaches this line, so missingId is always assigned here. The message names the
    // Java field, not the XML resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
