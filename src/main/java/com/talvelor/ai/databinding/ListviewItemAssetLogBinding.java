/*
 * Binds the listview_item_asset_log layout, a LinearLayout root with eight required children: six
 * TextViews, a nested LinearLayout and an ImageView. Callers get an instance from an inflate
 * overload or from bind on an existing view, then set a log entry's texts and icon through the
 * public final fields. Nothing is kept beyond these references, and getRoot returns the bound
 * root.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemAssetLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field types come from the casts in bind: llAssetLogContent, llAssetLogNote,
     * llAssetLogOperateText, llAssetLogTime and llAssetLogUserName are TextViews,
     * llAssetLogOperate is a LinearLayout and llAssetLogOperateIcon an ImageView.
     */
    @NonNull
    public final TextView llAssetLogContent;

    @NonNull
    public final TextView llAssetLogNote;

    /**
     * The only bound child that is itself a container. llAssetLogOperateIcon and
     * llAssetLogOperateText are bound by their own IDs, so callers reach them directly rather than
     * through it.
     */
    @NonNull
    public final LinearLayout llAssetLogOperate;

    @NonNull
    public final ImageView llAssetLogOperateIcon;

    @NonNull
    public final TextView llAssetLogOperateText;

    @NonNull
    public final TextView llAssetLogTime;

    @NonNull
    public final TextView llAssetLogUserName;

    @NonNull
    public final TextView tvAssetLogStatus;

    /**
     * Private, so the only way in is bind, after all eight lookups have succeeded.
     */
    private ListviewItemAssetLogBinding(@NonNull LinearLayout rootView, @NonNull TextView llAssetLogContent, @NonNull TextView llAssetLogNote, @NonNull LinearLayout llAssetLogOperate, @NonNull ImageView llAssetLogOperateIcon, @NonNull TextView llAssetLogOperateText, @NonNull TextView llAssetLogTime, @NonNull TextView llAssetLogUserName, @NonNull TextView tvAssetLogStatus) {
        this.rootView = rootView;
        this.llAssetLogContent = llAssetLogContent;
        this.llAssetLogNote = llAssetLogNote;
        this.llAssetLogOperate = llAssetLogOperate;
        this.llAssetLogOperateIcon = llAssetLogOperateIcon;
        this.llAssetLogOperateText = llAssetLogOperateText;
        this.llAssetLogTime = llAssetLogTime;
        this.llAssetLogUserName = llAssetLogUserName;
        this.tvAssetLogStatus = tvAssetLogStatus;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemAssetLogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is never attached by the inflater, so the binding wraps the log row's own root.
     * Attaching is done by addView, which needs a non-null viewGroup when attachToParent is true.
     */
    @NonNull
    public static ListviewItemAssetLogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.listview_item_asset_log, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemAssetLogBinding bind(@NonNull View view) {
        String str;
        TextView llAssetLogContent = (TextView) view.findViewById(R.id.ll_asset_log_content);
        if (llAssetLogContent != null) {
            TextView llAssetLogNote = (TextView) view.findViewById(R.id.ll_asset_log_note);
            if (llAssetLogNote != null) {
                LinearLayout llAssetLogOperate = (LinearLayout) view.findViewById(R.id.ll_asset_log_operate);
                if (llAssetLogOperate != null) {
                    ImageView llAssetLogOperateIcon = (ImageView) view.findViewById(R.id.ll_asset_log_operate_icon);
                    if (llAssetLogOperateIcon != null) {
                        TextView llAssetLogOperateText = (TextView) view.findViewById(R.id.ll_asset_log_operate_text);
                        if (llAssetLogOperateText != null) {
                            TextView llAssetLogTime = (TextView) view.findViewById(R.id.ll_asset_log_time);
                            if (llAssetLogTime != null) {
                                TextView llAssetLogUserName = (TextView) view.findViewById(R.id.ll_asset_log_user_name);
                                if (llAssetLogUserName != null) {
                                    TextView tvAssetLogStatus = (TextView) view.findViewById(R.id.tv_asset_log_status);
                                    if (tvAssetLogStatus != null) {
                                        // Reached only when every one of the eight lookups
                                        // returned a view.
                                        return new ListviewItemAssetLogBinding((LinearLayout) view, llAssetLogContent, llAssetLogNote, llAssetLogOperate, llAssetLogOperateIcon, llAssetLogOperateText, llAssetLogTime, llAssetLogUserName, tvAssetLogStatus);
                                    }
                                    str = "tvAssetLogStatus";
                                } else {
                                    str = "llAssetLogUserName";
                                }
                            } else {
                                str = "llAssetLogTime";
                            }
                        } else {
                            str = "llAssetLogOperateText";
                        }
                    } else {
                        str = "llAssetLogOperateIcon";
                    }
                } else {
                    str = "llAssetLogOperate";
                }
            } else {
                str = "llAssetLogNote";
            }
        } else {
            // For example, a layout lacking ll_asset_log_content fails here without any other
            // lookup, and the message names llAssetLogContent even if later views are also
            // missing.
            str = "llAssetLogContent";
        }
        // Only the first missing view is reported, so fixing one ID can expose the next one on a
        // later run.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
