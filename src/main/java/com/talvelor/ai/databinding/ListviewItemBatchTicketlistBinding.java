/*
 * Binds a two-line ticket row, a handler text and a title text, inside a LinearLayout root.
 * inflate builds the row and delegates to bind, which must find both text views before it creates
 * the instance. It reuses the tv_ticket_handler and tv_ticket_title ids also looked up by the
 * asset ticket list binding. Each bind searches only the root it is given, so the two layouts do
 * not interfere.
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

public final class ListviewItemBatchTicketlistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTicketHandler;

    @NonNull
    public final TextView tvTicketTitle;

    /**
     * Reached only from bind, after both text views were found.
     */
    private ListviewItemBatchTicketlistBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTicketHandler, @NonNull TextView tvTicketTitle) {
        this.rootView = rootView;
        this.tvTicketHandler = tvTicketHandler;
        this.tvTicketTitle = tvTicketTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemBatchTicketlistBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemBatchTicketlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView call that follows, never by the inflater.
        View root = inflater.inflate(R.layout.listview_item_batch_ticketlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemBatchTicketlistBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Two checks in order. If the title is missing but the handler is present, the message
        // names tvTicketTitle. If both are missing, only tvTicketHandler is named.
        missingId: {
            missingId = "tvTicketHandler";
            TextView tvTicketHandler = (TextView) rootView.findViewById(R.id.tv_ticket_handler);
            if (tvTicketHandler == null) {
                break missingId;
            }

            missingId = "tvTicketTitle";
            TextView tvTicketTitle = (TextView) rootView.findViewById(R.id.tv_ticket_title);
            if (tvTicketTitle == null) {
                break missingId;
            }

            // Cast of the root happens last, so a missing child is reported before a wrong root
            // type would be.
            return new ListviewItemBatchTicketlistBinding((LinearLayout) rootView, tvTicketHandler,
                    tvTicketTitle);
        }
        // The message names the Java field, which differs from the snake_case id used in the
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
