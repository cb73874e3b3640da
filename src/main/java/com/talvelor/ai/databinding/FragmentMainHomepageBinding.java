/*
 * Maps the fragment_main_homepage layout, rooted at a LinearLayout, onto typed fields. These are a
 * GridView, a content LinearLayout, six TextViews, a PieChart from the imported charting library,
 * a SwipeRefreshLayout, and a nested binding for an included warning layout. inflate creates the
 * tree and calls bind. bind checks the eleven ids one after another, hands the included view to
 * IncludeCommonNetworkWarningBinding.bind, and returns a holder only when every lookup succeeded.
 * The first absent id stops the search, and its field name goes into the thrown
 * NullPointerException.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.talvelor.ai.R;

public final class FragmentMainHomepageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvHomepageView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the binding built from the included view rather than the view itself, so callers go
   * through that class for the included layout's contents.
   */
  @NonNull
  public final IncludeCommonNetworkWarningBinding llHomepageWarning;

  @NonNull
  public final TextView mainHomepageTicketNumDeleted;

  @NonNull
  public final TextView mainHomepageTicketNumNews;

  @NonNull
  public final TextView mainHomepageTicketNumOpen;

  @NonNull
  public final TextView mainHomepageTicketNumPending;

  @NonNull
  public final TextView mainHomepageTicketNumSolved;

  @NonNull
  public final TextView mainHomepageTicketNumSuspended;

  @NonNull
  public final PieChart pcHomepageView;

  @NonNull
  public final SwipeRefreshLayout srHomepageViewRefresh;

  /**
   * Private, so a binding is obtained only through bind, after every reference has been checked
   * non-null.
   */
  private FragmentMainHomepageBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvHomepageView, @NonNull LinearLayout llContent,
      @NonNull IncludeCommonNetworkWarningBinding llHomepageWarning,
      @NonNull TextView mainHomepageTicketNumDeleted, @NonNull TextView mainHomepageTicketNumNews,
      @NonNull TextView mainHomepageTicketNumOpen, @NonNull TextView mainHomepageTicketNumPending,
      @NonNull TextView mainHomepageTicketNumSolved,
      @NonNull TextView mainHomepageTicketNumSuspended, @NonNull PieChart pcHomepageView,
      @NonNull SwipeRefreshLayout srHomepageViewRefresh) {
    this.rootView = rootView;
    this.gvHomepageView = gvHomepageView;
    this.llContent = llContent;
    this.llHomepageWarning = llHomepageWarning;
    this.mainHomepageTicketNumDeleted = mainHomepageTicketNumDeleted;
    this.mainHomepageTicketNumNews = mainHomepageTicketNumNews;
    this.mainHomepageTicketNumOpen = mainHomepageTicketNumOpen;
    this.mainHomepageTicketNumPending = mainHomepageTicketNumPending;
    this.mainHomepageTicketNumSolved = mainHomepageTicketNumSolved;
    this.mainHomepageTicketNumSuspended = mainHomepageTicketNumSuspended;
    this.pcHomepageView = pcHomepageView;
    this.srHomepageViewRefresh = srHomepageViewRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. parent, if given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_main_homepage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Adding after inflation keeps
      // the returned binding rooted at the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its field name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.gv_homepage_view;
      missingId = "gvHomepageView";
      GridView gvHomepageView = rootView.findViewById(id);
      if (gvHomepageView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_homepage_warning;
      missingId = "llHomepageWarning";
      // Looked up as a plain View because only its presence is checked here; its typed contents
      // are resolved by the nested bind on the next step.
      View llHomepageWarning = rootView.findViewById(id);
      if (llHomepageWarning == null) {
        break missingId;
      }
      // The nested bind runs before the ticket-count lookups. Any exception it raises escapes
      // first, and the remaining ids are left unchecked. That failure does not pass through this
      // method's missingId message.
      IncludeCommonNetworkWarningBinding binding_llHomepageWarning = IncludeCommonNetworkWarningBinding.bind(llHomepageWarning);

      id = R.id.main_homepage_ticket_num_deleted;
      missingId = "mainHomepageTicketNumDeleted";
      TextView mainHomepageTicketNumDeleted = rootView.findViewById(id);
      if (mainHomepageTicketNumDeleted == null) {
        break missingId;
      }

      id = R.id.main_homepage_ticket_num_news;
      missingId = "mainHomepageTicketNumNews";
      TextView mainHomepageTicketNumNews = rootView.findViewById(id);
      if (mainHomepageTicketNumNews == null) {
        break missingId;
      }

      id = R.id.main_homepage_ticket_num_open;
      missingId = "mainHomepageTicketNumOpen";
      TextView mainHomepageTicketNumOpen = rootView.findViewById(id);
      if (mainHomepageTicketNumOpen == null) {
        break missingId;
      }

      id = R.id.main_homepage_ticket_num_pending;
      missingId = "mainHomepageTicketNumPending";
      TextView mainHomepageTicketNumPending = rootView.findViewById(id);
      if (mainHomepageTicketNumPending == null) {
        break missingId;
      }

      id = R.id.main_homepage_ticket_num_solved;
      missingId = "mainHomepageTicketNumSolved";
      TextView mainHomepageTicketNumSolved = rootView.findViewById(id);
      if (mainHomepageTicketNumSolved == null) {
        break missingId;
      }

      id = R.id.main_homepage_ticket_num_suspended;
      missingId = "mainHomepageTicketNumSuspended";
      TextView mainHomepageTicketNumSuspended = rootView.findViewById(id);
      if (mainHomepageTicketNumSuspended == null) {
        break missingId;
      }

      id = R.id.pc_homepage_view;
      missingId = "pcHomepageView";
      PieChart pcHomepageView = rootView.findViewById(id);
      if (pcHomepageView == null) {
        break missingId;
      }

      id = R.id.sr_homepage_view_refresh;
      missingId = "srHomepageViewRefresh";
      SwipeRefreshLayout srHomepageViewRefresh = rootView.findViewById(id);
      if (srHomepageViewRefresh == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which is the order the ids were checked. The
      // nested binding goes where the raw included view was found.
      return new FragmentMainHomepageBinding((LinearLayout) rootView, gvHomepageView, llContent,
          binding_llHomepageWarning, mainHomepageTicketNumDeleted, mainHomepageTicketNumNews,
          mainHomepageTicketNumOpen, mainHomepageTicketNumPending, mainHomepageTicketNumSolved,
          mainHomepageTicketNumSuspended, pcHomepageView, srHomepageViewRefresh);
    }
    // For example, if pc_homepage_view is missing, the nine earlier lookups succeed and the break
    // leaves missingId as pcHomepageView. sr_homepage_view_refresh is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
