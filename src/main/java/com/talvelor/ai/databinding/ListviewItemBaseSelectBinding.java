/*
 * Binds a selectable list row whose LinearLayout root holds a FrameLayout content slot, two
 * ImageViews and two LinearLayouts. Every instance comes from bind, either directly on an existing
 * view or through one of the inflate overloads. bind checks each child in declaration order and
 * reports the first one it cannot find. All five public fields are final and set once, so they
 * always point to views inside the same root.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemBaseSelectBinding implements ViewBinding {
    /**
     * Root of the row; it is a LinearLayout, so bind fails with a ClassCastException on any other
     * root type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only FrameLayout child of the row; its declared type lets callers add or replace content in
     * it without casting.
     */
    @NonNull
    public final FrameLayout flBaseSelectContent;

    @NonNull
    public final ImageView ivBaseSelectMultiple;

    @NonNull
    public final ImageView ivBaseSelectOption;

    @NonNull
    public final LinearLayout llBaseSelectMultiple;

    @NonNull
    public final LinearLayout llBaseSelectOption;

    /**
     * Only bind reaches this constructor, and only after every view passed in has been found.
     */
    private ListviewItemBaseSelectBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flBaseSelectContent, @NonNull ImageView ivBaseSelectMultiple,
            @NonNull ImageView ivBaseSelectOption, @NonNull LinearLayout llBaseSelectMultiple,
            @NonNull LinearLayout llBaseSelectOption) {
        this.rootView = rootView;
        this.flBaseSelectContent = flBaseSelectContent;
        this.ivBaseSelectMultiple = ivBaseSelectMultiple;
        this.ivBaseSelectOption = ivBaseSelectOption;
        this.llBaseSelectMultiple = llBaseSelectMultiple;
        this.llBaseSelectOption = llBaseSelectOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind, not a copy.
        return rootView;
    }

    @NonNull
    public static ListviewItemBaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemBaseSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches on its own. The optional addView below is the only attach
        // step, so passing true with a null parent ends in a NullPointerException.
        View root = inflater.inflate(R.layout.listview_item_base_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemBaseSelectBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Lookups run in field order and stop at the first null. If both image views are absent,
        // only "ivBaseSelectMultiple" is reported, because the break skips the ivBaseSelectOption
        // check.
        missingId: {
            missingId = "flBaseSelectContent";
            // findViewById searches the root and its descendants. If the view with this id exists
            // but is not a FrameLayout, the cast throws ClassCastException rather than reaching
            // the null check.
            FrameLayout flBaseSelectContent = (FrameLayout) rootView.findViewById(R.id.fl_base_select_content);
            if (flBaseSelectContent == null) {
                break missingId;
            }

            missingId = "ivBaseSelectMultiple";
            ImageView ivBaseSelectMultiple = (ImageView) rootView.findViewById(R.id.iv_base_select_multiple);
            if (ivBaseSelectMultiple == null) {
                break missingId;
            }

            missingId = "ivBaseSelectOption";
            ImageView ivBaseSelectOption = (ImageView) rootView.findViewById(R.id.iv_base_select_option);
            if (ivBaseSelectOption == null) {
                break missingId;
            }

            missingId = "llBaseSelectMultiple";
            LinearLayout llBaseSelectMultiple = (LinearLayout) rootView.findViewById(R.id.ll_base_select_multiple);
            if (llBaseSelectMultiple == null) {
                break missingId;
            }

            missingId = "llBaseSelectOption";
            LinearLayout llBaseSelectOption = (LinearLayout) rootView.findViewById(R.id.ll_base_select_option);
            if (llBaseSelectOption == null) {
                break missingId;
            }

            return new ListviewItemBaseSelectBinding((LinearLayout) rootView, flBaseSelectContent,
                    ivBaseSelectMultiple, ivBaseSelectOption, llBaseSelectMultiple,
                    llBaseSelectOption);
        }
        // Only a break reaches this line, so missingId always holds a field name here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
