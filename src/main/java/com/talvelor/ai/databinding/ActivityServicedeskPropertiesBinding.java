/*
 * Binds the activity_servicedesk_properties layout: a LinearLayout root and one ListView that
 * callers fill through lvSdList. The inflate overloads inflate and then call bind, while bind
 * alone serves a tree that is already inflated. The instance keeps the same two references for its
 * lifetime.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityServicedeskPropertiesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvSdList;

    /**
     * Private, so every instance passes through bind's null check on the list.
     */
    private ActivityServicedeskPropertiesBinding(@NonNull LinearLayout rootView, @NonNull ListView lvSdList) {
        this.rootView = rootView;
        this.lvSdList = lvSdList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServicedeskPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServicedeskPropertiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Without attaching, the inflater still uses the parent to build the root's layout
        // parameters. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_servicedesk_properties, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServicedeskPropertiesBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // One lookup guards the constructor. A missing lv_sd_list breaks to the throw, and a found
        // one falls through to the return.
        missingId: {
            id = R.id.lv_sd_list;
            missingId = "lvSdList";
            ListView lvSdList = rootView.findViewById(id);
            if (lvSdList == null) {
                break missingId;
            }

            // Assumes the layout's root is a LinearLayout, since the cast fails otherwise.
            return new ActivityServicedeskPropertiesBinding((LinearLayout) rootView, lvSdList);
        }
        // The only way here is the failed list lookup, giving a message that ends in "lvSdList".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
