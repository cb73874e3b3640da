/*
 * Binds the activity_sixtyday_communitydynamic_list layout: a LinearLayout root holding one
 * NetWorkList, exposed as xlvQuestionDynamicList. The inflate overloads inflate the layout and
 * then call bind, and bind can also wrap a tree already on hand. Construction happens only after
 * the list is found.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivitySixtydayCommunitydynamicListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetWorkList xlvQuestionDynamicList;

    /**
     * Only bind reaches this constructor, so xlvQuestionDynamicList is never null here.
     */
    private ActivitySixtydayCommunitydynamicListBinding(@NonNull LinearLayout rootView,
            @NonNull NetWorkList xlvQuestionDynamicList) {
        this.rootView = rootView;
        this.xlvQuestionDynamicList = xlvQuestionDynamicList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySixtydayCommunitydynamicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySixtydayCommunitydynamicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the root layout parameters suited to that
        // parent, and the addView below attaches it when requested. Requesting it with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.activity_sixtyday_communitydynamic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySixtydayCommunitydynamicListBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // A single checked lookup, so a break out of this block always means
        // xlv_question_dynamic_list was not found under rootView.
        missingId: {
            id = R.id.xlv_question_dynamic_list;
            missingId = "xlvQuestionDynamicList";
            NetWorkList xlvQuestionDynamicList = rootView.findViewById(id);
            if (xlvQuestionDynamicList == null) {
                break missingId;
            }

            // Returns only after the lookup succeeded, and the cast still requires the root to be
            // a LinearLayout.
            return new ActivitySixtydayCommunitydynamicListBinding((LinearLayout) rootView,
                    xlvQuestionDynamicList);
        }
        // Always reports "xlvQuestionDynamicList", since that is the only lookup that can break
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
