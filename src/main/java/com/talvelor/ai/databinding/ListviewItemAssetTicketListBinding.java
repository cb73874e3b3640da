/*
 * Wraps one inflated ticket-list row whose root is a LinearLayout and keeps direct references to
 * its five text views, so callers do not repeat lookups. Both inflate overloads build the row and
 * pass it to bind. bind resolves every child by id in a fixed order and only then calls the
 * private constructor. A binding therefore never holds a null field, and a row missing any view
 * fails in bind with a NullPointerException that names the first absent field.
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

public final class ListviewItemAssetTicketListBinding implements ViewBinding {
    /**
     * Outermost view of the row; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTicketCustomer;

    @NonNull
    public final TextView tvTicketHandler;

    @NonNull
    public final TextView tvTicketStatus;

    @NonNull
    public final TextView tvTicketTitle;

    @NonNull
    public final TextView tvTicketUpdatetime;

    /**
     * Private so that bind is the only caller, which guarantees every argument was checked
     * non-null first.
     */
    private ListviewItemAssetTicketListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTicketCustomer, @NonNull TextView tvTicketHandler,
            @NonNull TextView tvTicketStatus, @NonNull TextView tvTicketTitle,
            @NonNull TextView tvTicketUpdatetime) {
        this.rootView = rootView;
        this.tvTicketCustomer = tvTicketCustomer;
        this.tvTicketHandler = tvTicketHandler;
        this.tvTicketStatus = tvTicketStatus;
        this.tvTicketTitle = tvTicketTitle;
        this.tvTicketUpdatetime = tvTicketUpdatetime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemAssetTicketListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemAssetTicketListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so parent only supplies layout params here.
        // The add happens below instead; if attachToParent is true but parent is null, addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.listview_item_asset_ticket_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemAssetTicketListBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Each step sets missingId before its lookup, so a break leaves behind the name of the
        // view that failed. For example, if tv_ticket_handler is absent, the customer lookup
        // succeeds and the handler check breaks out. The message then reads "Missing required view
        // with ID: tvTicketHandler", and the status, title and update-time lookups never run.
        missingId: {
            missingId = "tvTicketCustomer";
            TextView tvTicketCustomer = (TextView) rootView.findViewById(R.id.tv_ticket_customer);
            if (tvTicketCustomer == null) {
                break missingId;
            }

            missingId = "tvTicketHandler";
            TextView tvTicketHandler = (TextView) rootView.findViewById(R.id.tv_ticket_handler);
            if (tvTicketHandler == null) {
                break missingId;
            }

            missingId = "tvTicketStatus";
            TextView tvTicketStatus = (TextView) rootView.findViewById(R.id.tv_ticket_status);
            if (tvTicketStatus == null) {
                break missingId;
            }

            missingId = "tvTicketTitle";
            TextView tvTicketTitle = (TextView) rootView.findViewById(R.id.tv_ticket_title);
            if (tvTicketTitle == null) {
                break missingId;
            }

            missingId = "tvTicketUpdatetime";
            TextView tvTicketUpdatetime = (TextView) rootView.findViewById(R.id.tv_ticket_updatetime);
            if (tvTicketUpdatetime == null) {
                break missingId;
            }

            // This cast runs only after all five children were found, and it throws
            // ClassCastException if the given root is not a LinearLayout.
            return new ListviewItemAssetTicketListBinding((LinearLayout) rootView, tvTicketCustomer,
                    tvTicketHandler, tvTicketStatus, tvTicketTitle, tvTicketUpdatetime);
        }
        // Reached only through a break; the text carries the Java field name, not the resource id
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
