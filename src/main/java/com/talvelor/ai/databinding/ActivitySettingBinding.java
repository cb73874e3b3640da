/*
 * Binds the activity_setting layout, whose root is a RelativeLayout, exposing seven controls: one
 * button, three LinearLayout rows and three TextViews. Either inflate overload inflates the tree
 * and passes it to bind. bind looks up the seven views in a fixed order, then passes them to the
 * private constructor, which keeps them as final fields. Because bind fails at the first view it
 * cannot find, an instance exists only when all seven were found.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnMineCuUpdate;

    @NonNull
    public final LinearLayout llCheckUpdata;

    @NonNull
    public final LinearLayout llMineAbout;

    @NonNull
    public final LinearLayout llMineSetupClearcache;

    @NonNull
    public final TextView tvLoginOut;

    @NonNull
    public final TextView tvMineCuCurversion;

    @NonNull
    public final TextView tvMineSetupOutline;

    /**
     * The parameters follow the order of the fields, and bind passes its lookups in the same
     * order. Because the three LinearLayouts share a type, as do the three TextViews, swapping two
     * of them would still compile but bind each field to the wrong view.
     */
    private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMineCuUpdate,
            @NonNull LinearLayout llCheckUpdata, @NonNull LinearLayout llMineAbout,
            @NonNull LinearLayout llMineSetupClearcache, @NonNull TextView tvLoginOut,
            @NonNull TextView tvMineCuCurversion, @NonNull TextView tvMineSetupOutline) {
        this.rootView = rootView;
        this.btnMineCuUpdate = btnMineCuUpdate;
        this.llCheckUpdata = llCheckUpdata;
        this.llMineAbout = llMineAbout;
        this.llMineSetupClearcache = llMineSetupClearcache;
        this.tvLoginOut = tvLoginOut;
        this.tvMineCuCurversion = tvMineCuCurversion;
        this.tvMineSetupOutline = tvMineSetupOutline;
    }

    /**
     * The override narrows the return type to RelativeLayout, so callers get the root's real type
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater cannot build the root's layout parameters, so
        // its layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used to build the root's layout parameters, but attaching is done
        // separately by addView below. That keeps this overload's contract: attach only when
        // asked, and never with a null parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // The lookups run in field order, and each sets id and missingId first. A break therefore
        // reports only the first gap, and any view after it is never searched.
        missingId: {
            id = R.id.btn_mine_cu_update;
            missingId = "btnMineCuUpdate";
            Button btnMineCuUpdate = rootView.findViewById(id);
            if (btnMineCuUpdate == null) {
                break missingId;
            }

            id = R.id.ll_check_updata;
            missingId = "llCheckUpdata";
            LinearLayout llCheckUpdata = rootView.findViewById(id);
            if (llCheckUpdata == null) {
                break missingId;
            }

            id = R.id.ll_mine_about;
            missingId = "llMineAbout";
            LinearLayout llMineAbout = rootView.findViewById(id);
            if (llMineAbout == null) {
                break missingId;
            }

            id = R.id.ll_mine_setup_clearcache;
            missingId = "llMineSetupClearcache";
            LinearLayout llMineSetupClearcache = rootView.findViewById(id);
            if (llMineSetupClearcache == null) {
                break missingId;
            }

            // The resource name uses camel case here, unlike the other ids, but the field name
            // stays tvLoginOut, and a missing view is reported under that name.
            id = R.id.tv_loginOut;
            missingId = "tvLoginOut";
            TextView tvLoginOut = rootView.findViewById(id);
            if (tvLoginOut == null) {
                break missingId;
            }

            id = R.id.tv_mine_cu_curversion;
            missingId = "tvMineCuCurversion";
            TextView tvMineCuCurversion = rootView.findViewById(id);
            if (tvMineCuCurversion == null) {
                break missingId;
            }

            id = R.id.tv_mine_setup_outline;
            missingId = "tvMineSetupOutline";
            TextView tvMineSetupOutline = rootView.findViewById(id);
            if (tvMineSetupOutline == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even when
            // all seven children were found.
            return new ActivitySettingBinding((RelativeLayout) rootView, btnMineCuUpdate, llCheckUpdata, llMineAbout,
                    llMineSetupClearcache, tvLoginOut, tvMineCuCurversion, tvMineSetupOutline);
        }
        // For example, with tv_loginOut missing, this throws with "tvLoginOut", and
        // tv_mine_cu_curversion and tv_mine_setup_outline are never looked for.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
