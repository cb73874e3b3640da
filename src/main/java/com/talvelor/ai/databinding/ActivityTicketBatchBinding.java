/*
 * Binds the activity_ticket_batch layout, exposing four TextViews under a LinearLayout root.
 * Callers inflate, which builds the tree and runs bind, or call bind on an inflated tree. bind
 * searches the four ids in field order and stops at the first gap, so a built instance always
 * holds four non-null views. Callers then write to them through the public fields.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityTicketBatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBatchTicketContent;

    @NonNull
    public final TextView tvBatchTicketContentClient;

    @NonNull
    public final TextView tvBatchTicketContentEngineer;

    @NonNull
    public final TextView tvBatchTicketNum;

    /**
     * All four view parameters are TextViews, so only their order links each field to its id. bind
     * passes them in this same order.
     */
    private ActivityTicketBatchBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvBatchTicketContent, @NonNull TextView tvBatchTicketContentClient,
            @NonNull TextView tvBatchTicketContentEngineer, @NonNull TextView tvBatchTicketNum) {
        this.rootView = rootView;
        this.tvBatchTicketContent = tvBatchTicketContent;
        this.tvBatchTicketContentClient = tvBatchTicketContentClient;
        this.tvBatchTicketContentEngineer = tvBatchTicketContentEngineer;
        this.tvBatchTicketNum = tvBatchTicketNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketBatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating against a null parent leaves the root without layout parameters from a parent,
        // so its layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketBatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies the root's layout parameters here. addView attaches the root
        // when attachToParent is true, which fails if the parent is null.
        View root = inflater.inflate(R.layout.activity_ticket_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketBatchBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // Every step sets id and missingId before searching, so a break leaves the field name of
        // the first missing TextView. Ids after it are never searched.
        missingId: {
            id = R.id.tv_batch_ticket_content;
            missingId = "tvBatchTicketContent";
            TextView tvBatchTicketContent = rootView.findViewById(id);
            if (tvBatchTicketContent == null) {
                break missingId;
            }

            // This id and the next share the tv_batch_ticket_content prefix with the first lookup,
            // but findViewById matches whole ids, so each returns its own view.
            id = R.id.tv_batch_ticket_content_client;
            missingId = "tvBatchTicketContentClient";
            TextView tvBatchTicketContentClient = rootView.findViewById(id);
            if (tvBatchTicketContentClient == null) {
                break missingId;
            }

            id = R.id.tv_batch_ticket_content_engineer;
            missingId = "tvBatchTicketContentEngineer";
            TextView tvBatchTicketContentEngineer = rootView.findViewById(id);
            if (tvBatchTicketContentEngineer == null) {
                break missingId;
            }

            id = R.id.tv_batch_ticket_num;
            missingId = "tvBatchTicketNum";
            TextView tvBatchTicketNum = rootView.findViewById(id);
            if (tvBatchTicketNum == null) {
                break missingId;
            }

            // The arguments must stay in the constructor's parameter order. Because all four share
            // the TextView type, a swap would compile yet bind fields to the wrong views. The cast
            // still requires a LinearLayout root.
            return new ActivityTicketBatchBinding((LinearLayout) rootView, tvBatchTicketContent,
                    tvBatchTicketContentClient, tvBatchTicketContentEngineer, tvBatchTicketNum);
        }
        // For example, a layout lacking only tv_batch_ticket_num passes the first three lookups
        // and throws with "tvBatchTicketNum".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
