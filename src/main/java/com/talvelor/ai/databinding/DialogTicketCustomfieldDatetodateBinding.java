/*
 * Binds the dialog_ticket_customfield_datetodate layout, whose two children tv_cf_data1 and
 * tv_cf_data2 are each wrapped in a WheelDatePickerBinding instead of being kept as plain views.
 * bind finds each child by ID, hands it to WheelDatePickerBinding.bind and stores the nested
 * bindings, so callers reach the picker views through tvCfData1 and tvCfData2.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogTicketCustomfieldDatetodateBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WheelDatePickerBinding tvCfData1;

    public final WheelDatePickerBinding tvCfData2;

    private DialogTicketCustomfieldDatetodateBinding(LinearLayout rootView, WheelDatePickerBinding tvCfData1,
            WheelDatePickerBinding tvCfData2) {
        this.rootView = rootView;
        this.tvCfData1 = tvCfData1;
        this.tvCfData2 = tvCfData2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTicketCustomfieldDatetodateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTicketCustomfieldDatetodateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_customfield_datetodate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketCustomfieldDatetodateBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "tvCfData1";
            // Kept as a plain View, so no cast happens at this lookup; the view is handed on
            // unchanged.
            View tvCfData1 = rootView.findViewById(R.id.tv_cf_data1);
            if (tvCfData1 == null) {
                break missingId;
            }
            // The first nested binding is built before tv_cf_data2 is checked. When the second
            // child is absent, this binding is discarded and the NullPointerException names
            // tvCfData2.
            WheelDatePickerBinding binding_tvCfData1 = WheelDatePickerBinding.bind(tvCfData1);

            missingId = "tvCfData2";
            View tvCfData2 = rootView.findViewById(R.id.tv_cf_data2);
            if (tvCfData2 == null) {
                break missingId;
            }
            WheelDatePickerBinding binding_tvCfData2 = WheelDatePickerBinding.bind(tvCfData2);

            // The root cast to LinearLayout is the last check and throws ClassCastException when
            // the layout root has another type.
            return new DialogTicketCustomfieldDatetodateBinding((LinearLayout) rootView, binding_tvCfData1,
                    binding_tvCfData2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
