/*
 * Keeps direct references to the ten child views of the layout_tree_more_engineer_node_item
 * layout, so callers can fill a node row without repeated lookups. Both inflate overloads end in
 * bind, and bind can also be called on a view that is already inflated; bind is the only way to
 * reach the private constructor. An instance keeps nothing but these final references, and getRoot
 * returns the outer RelativeLayout that was bound.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class LayoutTreeMoreEngineerNodeItemBinding implements ViewBinding {
    /**
     * The view that was passed to bind, kept as the RelativeLayout it was cast to and exposed only
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBaseSelectOption;

    @NonNull
    public final ImageView ivEngrDeviceAndroid;

    @NonNull
    public final ImageView ivEngrDeviceIos;

    @NonNull
    public final ImageView ivEngrDeviceWeb;

    @NonNull
    public final LinearLayout llEngrRelated;

    /**
     * Its type comes from the cast in bind to the library's RoundedImageView, so a plain ImageView
     * under riv_engr_head makes bind throw ClassCastException.
     */
    @NonNull
    public final RoundedImageView rivEngrHead;

    @NonNull
    public final TextView tvEngrEmail;

    @NonNull
    public final TextView tvEngrName;

    @NonNull
    public final TextView tvEngrSessionAmount;

    @NonNull
    public final TextView tvEngrTicketAmount;

    private LayoutTreeMoreEngineerNodeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBaseSelectOption, @NonNull ImageView ivEngrDeviceAndroid, @NonNull ImageView ivEngrDeviceIos, @NonNull ImageView ivEngrDeviceWeb, @NonNull LinearLayout llEngrRelated, @NonNull RoundedImageView rivEngrHead, @NonNull TextView tvEngrEmail, @NonNull TextView tvEngrName, @NonNull TextView tvEngrSessionAmount, @NonNull TextView tvEngrTicketAmount) {
        this.rootView = rootView;
        this.ivBaseSelectOption = ivBaseSelectOption;
        this.ivEngrDeviceAndroid = ivEngrDeviceAndroid;
        this.ivEngrDeviceIos = ivEngrDeviceIos;
        this.ivEngrDeviceWeb = ivEngrDeviceWeb;
        this.llEngrRelated = llEngrRelated;
        this.rivEngrHead = rivEngrHead;
        this.tvEngrEmail = tvEngrEmail;
        this.tvEngrName = tvEngrName;
        this.tvEngrSessionAmount = tvEngrSessionAmount;
        this.tvEngrTicketAmount = tvEngrTicketAmount;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root's layout_* attributes are not turned into layout params and
     * nothing is attached; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static LayoutTreeMoreEngineerNodeItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand, so the binding wraps
     * the new layout's root rather than the parent. viewGroup still supplies layout params when
     * given. If attachToParent is true, viewGroup must be non-null, because addView is called on
     * it directly.
     */
    @NonNull
    public static LayoutTreeMoreEngineerNodeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_tree_more_engineer_node_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by ID in a fixed order, searching view and its descendants.
     * Lookup stops at the first absent ID, so only that one is named in the exception even when
     * several are missing. view must be a RelativeLayout, or the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static LayoutTreeMoreEngineerNodeItemBinding bind(@NonNull View view) {
        // Receives the field name of the first missing view; each else branch below sets it once,
        // and control falls through to the single throw.
        String str;
        ImageView ivBaseSelectOption = (ImageView) view.findViewById(R.id.iv_base_select_option);
        if (ivBaseSelectOption != null) {
            ImageView ivEngrDeviceAndroid = (ImageView) view.findViewById(R.id.iv_engr_device_android);
            if (ivEngrDeviceAndroid != null) {
                ImageView ivEngrDeviceIos = (ImageView) view.findViewById(R.id.iv_engr_device_ios);
                if (ivEngrDeviceIos != null) {
                    ImageView ivEngrDeviceWeb = (ImageView) view.findViewById(R.id.iv_engr_device_web);
                    if (ivEngrDeviceWeb != null) {
                        LinearLayout llEngrRelated = (LinearLayout) view.findViewById(R.id.ll_engr_related);
                        if (llEngrRelated != null) {
                            RoundedImageView rivEngrHead = (RoundedImageView) view.findViewById(R.id.riv_engr_head);
                            if (rivEngrHead != null) {
                                TextView tvEngrEmail = (TextView) view.findViewById(R.id.tv_engr_email);
                                if (tvEngrEmail != null) {
                                    TextView tvEngrName = (TextView) view.findViewById(R.id.tv_engr_name);
                                    if (tvEngrName != null) {
                                        TextView tvEngrSessionAmount = (TextView) view.findViewById(R.id.tv_engr_session_amount);
                                        if (tvEngrSessionAmount != null) {
                                            TextView tvEngrTicketAmount = (TextView) view.findViewById(R.id.tv_engr_ticket_amount);
                                            if (tvEngrTicketAmount != null) {
                                                // Reached only when all ten lookups have found a
                                                // view.
                                                return new LayoutTreeMoreEngineerNodeItemBinding((RelativeLayout) view, ivBaseSelectOption, ivEngrDeviceAndroid, ivEngrDeviceIos, ivEngrDeviceWeb, llEngrRelated, rivEngrHead, tvEngrEmail, tvEngrName, tvEngrSessionAmount, tvEngrTicketAmount);
                                            }
                                            str = "tvEngrTicketAmount";
                                        } else {
                                            str = "tvEngrSessionAmount";
                                        }
                                    } else {
                                        str = "tvEngrName";
                                    }
                                } else {
                                    str = "tvEngrEmail";
                                }
                            } else {
                                str = "rivEngrHead";
                            }
                        } else {
                            str = "llEngrRelated";
                        }
                    } else {
                        str = "ivEngrDeviceWeb";
                    }
                } else {
                    str = "ivEngrDeviceIos";
                }
            } else {
                str = "ivEngrDeviceAndroid";
            }
        } else {
            // For example, if iv_base_select_option is absent, no other ID is looked up and the
            // message reads "Missing required view with ID: ivBaseSelectOption".
            str = "ivBaseSelectOption";
        }
        // Thrown rather than returning null, so a caller never receives a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
