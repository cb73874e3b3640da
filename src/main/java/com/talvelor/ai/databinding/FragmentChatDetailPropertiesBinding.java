/*
 * Turns the fragment_chat_detail_properties layout into one object holding typed references to its
 * root LinearLayout and 32 child views found by id. Callers either inflate the layout through one
 * of the inflate overloads or hand an already inflated view to bind. Both routes end in bind,
 * which looks up every view in a fixed order and either builds the instance through the private
 * constructor or throws. Construction only happens after every lookup succeeds, so each public
 * field of a returned binding is non-null. The object keeps no state beyond these references.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.widget.XCRoundRectImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the inflated root
 * through getRoot; instances come only from bind.
 */
public final class FragmentChatDetailPropertiesBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind gets it by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatDetailCall;

  @NonNull
  public final ImageView ivChatDetailTopImg;

  /**
   * Five separate XCRoundRectImageView fields, one per numbered id iv_chat_engineer_head_1 through
   * _5; bind requires all five, so a layout that drops any one of them fails to bind instead of
   * yielding a partial object.
   */
  @NonNull
  public final XCRoundRectImageView ivChatEngineerHead1;

  @NonNull
  public final XCRoundRectImageView ivChatEngineerHead2;

  @NonNull
  public final XCRoundRectImageView ivChatEngineerHead3;

  @NonNull
  public final XCRoundRectImageView ivChatEngineerHead4;

  @NonNull
  public final XCRoundRectImageView ivChatEngineerHead5;

  @NonNull
  public final LinearLayout llChatDetailHead;

  @NonNull
  public final LinearLayout llChatDetailTicket;

  @NonNull
  public final LinearLayout llChatDetailTop;

  @NonNull
  public final LinearLayout llChatEngineerInfo;

  @NonNull
  public final LinearLayout llChatServicecatalog;

  @NonNull
  public final LinearLayout llChatTags;

  /**
   * RoundedImageView comes from the siyamed shapeimageview library rather than the platform, so
   * bind must find a view of that class under riv_chat_detail_client.
   */
  @NonNull
  public final RoundedImageView rivChatDetailClient;

  @NonNull
  public final ScrollView svChatDetail;

  @NonNull
  public final TextView tvChatDetailCreator;

  @NonNull
  public final TextView tvChatDetailEmail;

  @NonNull
  public final TextView tvChatDetailGroup;

  @NonNull
  public final TextView tvChatDetailTicket;

  @NonNull
  public final TextView tvChatDetailTopText;

  @NonNull
  public final TextView tvChatEngineerName1;

  @NonNull
  public final TextView tvChatEngineerName2;

  @NonNull
  public final TextView tvChatEngineerName3;

  @NonNull
  public final TextView tvChatEngineerName4;

  @NonNull
  public final TextView tvChatEngineerName5;

  @NonNull
  public final TextView tvChatJoin;

  @NonNull
  public final TextView tvChatServicecatalogContent;

  @NonNull
  public final TextView tvChatServicecatalogTitle;

  @NonNull
  public final TextView tvChatTagsContent;

  @NonNull
  public final TextView tvChatTransfer;

  @NonNull
  public final TextView tvIsDeal;

  /**
   * A plain android.widget.ListView that bind looks up last, so its absence is only reported after
   * all 31 earlier lookups have succeeded.
   */
  @NonNull
  public final ListView xlvCpList;

  /**
   * Private so that bind is the only way in; it takes the root and 32 views in the order bind
   * finds them. Each argument must line up with its field, because many share a type and a swapped
   * pair would still compile.
   */
  private FragmentChatDetailPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatDetailCall, @NonNull ImageView ivChatDetailTopImg,
      @NonNull XCRoundRectImageView ivChatEngineerHead1,
      @NonNull XCRoundRectImageView ivChatEngineerHead2,
      @NonNull XCRoundRectImageView ivChatEngineerHead3,
      @NonNull XCRoundRectImageView ivChatEngineerHead4,
      @NonNull XCRoundRectImageView ivChatEngineerHead5, @NonNull LinearLayout llChatDetailHead,
      @NonNull LinearLayout llChatDetailTicket, @NonNull LinearLayout llChatDetailTop,
      @NonNull LinearLayout llChatEngineerInfo, @NonNull LinearLayout llChatServicecatalog,
      @NonNull LinearLayout llChatTags, @NonNull RoundedImageView rivChatDetailClient,
      @NonNull ScrollView svChatDetail, @NonNull TextView tvChatDetailCreator,
      @NonNull TextView tvChatDetailEmail, @NonNull TextView tvChatDetailGroup,
      @NonNull TextView tvChatDetailTicket, @NonNull TextView tvChatDetailTopText,
      @NonNull TextView tvChatEngineerName1, @NonNull TextView tvChatEngineerName2,
      @NonNull TextView tvChatEngineerName3, @NonNull TextView tvChatEngineerName4,
      @NonNull TextView tvChatEngineerName5, @NonNull TextView tvChatJoin,
      @NonNull TextView tvChatServicecatalogContent,
      @NonNull TextView tvChatServicecatalogTitle, @NonNull TextView tvChatTagsContent,
      @NonNull TextView tvChatTransfer, @NonNull TextView tvIsDeal, @NonNull ListView xlvCpList) {
    this.rootView = rootView;
    this.ivChatDetailCall = ivChatDetailCall;
    this.ivChatDetailTopImg = ivChatDetailTopImg;
    this.ivChatEngineerHead1 = ivChatEngineerHead1;
    this.ivChatEngineerHead2 = ivChatEngineerHead2;
    this.ivChatEngineerHead3 = ivChatEngineerHead3;
    this.ivChatEngineerHead4 = ivChatEngineerHead4;
    this.ivChatEngineerHead5 = ivChatEngineerHead5;
    this.llChatDetailHead = llChatDetailHead;
    this.llChatDetailTicket = llChatDetailTicket;
    this.llChatDetailTop = llChatDetailTop;
    this.llChatEngineerInfo = llChatEngineerInfo;
    this.llChatServicecatalog = llChatServicecatalog;
    this.llChatTags = llChatTags;
    this.rivChatDetailClient = rivChatDetailClient;
    this.svChatDetail = svChatDetail;
    this.tvChatDetailCreator = tvChatDetailCreator;
    this.tvChatDetailEmail = tvChatDetailEmail;
    this.tvChatDetailGroup = tvChatDetailGroup;
    this.tvChatDetailTicket = tvChatDetailTicket;
    this.tvChatDetailTopText = tvChatDetailTopText;
    this.tvChatEngineerName1 = tvChatEngineerName1;
    this.tvChatEngineerName2 = tvChatEngineerName2;
    this.tvChatEngineerName3 = tvChatEngineerName3;
    this.tvChatEngineerName4 = tvChatEngineerName4;
    this.tvChatEngineerName5 = tvChatEngineerName5;
    this.tvChatJoin = tvChatJoin;
    this.tvChatServicecatalogContent = tvChatServicecatalogContent;
    this.tvChatServicecatalogTitle = tvChatServicecatalogTitle;
    this.tvChatTagsContent = tvChatTagsContent;
    this.tvChatTransfer = tvChatTransfer;
    this.tvIsDeal = tvIsDeal;
    this.xlvCpList = xlvCpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor; the narrower return type over
    // ViewBinding's View lets callers use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentChatDetailPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no LayoutParams from a container, and
    // attachToParent false keeps the branch below from touching that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatDetailPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies LayoutParams for the root element,
    // and the call returns the inflated root itself; passing true would return the parent instead,
    // which bind could not treat as this layout.
    View root = inflater.inflate(R.layout.fragment_chat_detail_properties, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent is
    // dereferenced, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails with the same exception
    // a direct bind call would raise.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only when
   * all 32 are present; rootView must be the layout's LinearLayout root, both for the lookups and
   * for the cast in the final constructor call.
   */
  @NonNull
  public static FragmentChatDetailPropertiesBinding bind(@NonNull View rootView) {
    // The first view not found breaks out; its field name goes into the exception.
    int id;
    // Reassigned before every lookup so that, at any break, it names the view whose lookup just
    // returned null.
    String missingId;
    // The labeled block lets a failed lookup jump past the return straight to the throw, without a
    // flag or nested ifs.
    missingId: {
      missingId = "ivChatDetailCall";
      id = R.id.iv_chat_detail_call;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id; a view of another class under this id fails with ClassCastException on assignment
      // instead of breaking out.
      ImageView ivChatDetailCall = rootView.findViewById(id);
      if (ivChatDetailCall == null) {
        break missingId;
      }

      missingId = "ivChatDetailTopImg";
      id = R.id.iv_chat_detail_top_img;
      ImageView ivChatDetailTopImg = rootView.findViewById(id);
      if (ivChatDetailTopImg == null) {
        break missingId;
      }

      missingId = "ivChatEngineerHead1";
      id = R.id.iv_chat_engineer_head_1;
      XCRoundRectImageView ivChatEngineerHead1 = rootView.findViewById(id);
      if (ivChatEngineerHead1 == null) {
        break missingId;
      }

      missingId = "ivChatEngineerHead2";
      id = R.id.iv_chat_engineer_head_2;
      XCRoundRectImageView ivChatEngineerHead2 = rootView.findViewById(id);
      if (ivChatEngineerHead2 == null) {
        break missingId;
      }

      missingId = "ivChatEngineerHead3";
      id = R.id.iv_chat_engineer_head_3;
      XCRoundRectImageView ivChatEngineerHead3 = rootView.findViewById(id);
      if (ivChatEngineerHead3 == null) {
        break missingId;
      }

      missingId = "ivChatEngineerHead4";
      id = R.id.iv_chat_engineer_head_4;
      XCRoundRectImageView ivChatEngineerHead4 = rootView.findViewById(id);
      if (ivChatEngineerHead4 == null) {
        break missingId;
      }

      missingId = "ivChatEngineerHead5";
      id = R.id.iv_chat_engineer_head_5;
      XCRoundRectImageView ivChatEngineerHead5 = rootView.findViewById(id);
      if (ivChatEngineerHead5 == null) {
        break missingId;
      }

      // Containers are looked up like their children: every search starts from rootView, so
      // finding a child does not depend on its container being found first.
      missingId = "llChatDetailHead";
      id = R.id.ll_chat_detail_head;
      LinearLayout llChatDetailHead = rootView.findViewById(id);
      if (llChatDetailHead == null) {
        break missingId;
      }

      missingId = "llChatDetailTicket";
      id = R.id.ll_chat_detail_ticket;
      LinearLayout llChatDetailTicket = rootView.findViewById(id);
      if (llChatDetailTicket == null) {
        break missingId;
      }

      missingId = "llChatDetailTop";
      id = R.id.ll_chat_detail_top;
      LinearLayout llChatDetailTop = rootView.findViewById(id);
      if (llChatDetailTop == null) {
        break missingId;
      }

      missingId = "llChatEngineerInfo";
      id = R.id.ll_chat_engineer_info;
      LinearLayout llChatEngineerInfo = rootView.findViewById(id);
      if (llChatEngineerInfo == null) {
        break missingId;
      }

      missingId = "llChatServicecatalog";
      id = R.id.ll_chat_servicecatalog;
      LinearLayout llChatServicecatalog = rootView.findViewById(id);
      if (llChatServicecatalog == null) {
        break missingId;
      }

      missingId = "llChatTags";
      id = R.id.ll_chat_tags;
      LinearLayout llChatTags = rootView.findViewById(id);
      if (llChatTags == null) {
        break missingId;
      }

      missingId = "rivChatDetailClient";
      id = R.id.riv_chat_detail_client;
      RoundedImageView rivChatDetailClient = rootView.findViewById(id);
      if (rivChatDetailClient == null) {
        break missingId;
      }

      missingId = "svChatDetail";
      id = R.id.sv_chat_detail;
      ScrollView svChatDetail = rootView.findViewById(id);
      if (svChatDetail == null) {
        break missingId;
      }

      missingId = "tvChatDetailCreator";
      id = R.id.tv_chat_detail_creator;
      TextView tvChatDetailCreator = rootView.findViewById(id);
      if (tvChatDetailCreator == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_chat_detail_email, the 16 lookups before this one succeed,
      // this one returns null, and bind throws with a message ending in tvChatDetailEmail; later
      // views are never searched.
      missingId = "tvChatDetailEmail";
      id = R.id.tv_chat_detail_email;
      TextView tvChatDetailEmail = rootView.findViewById(id);
      if (tvChatDetailEmail == null) {
        break missingId;
      }

      missingId = "tvChatDetailGroup";
      id = R.id.tv_chat_detail_group;
      TextView tvChatDetailGroup = rootView.findViewById(id);
      if (tvChatDetailGroup == null) {
        break missingId;
      }

      missingId = "tvChatDetailTicket";
      id = R.id.tv_chat_detail_ticket;
      TextView tvChatDetailTicket = rootView.findViewById(id);
      if (tvChatDetailTicket == null) {
        break missingId;
      }

      missingId = "tvChatDetailTopText";
      id = R.id.tv_chat_detail_top_text;
      TextView tvChatDetailTopText = rootView.findViewById(id);
      if (tvChatDetailTopText == null) {
        break missingId;
      }

      // If several ids are missing, only the first in this order is reported; a layout lacking
      // both tv_chat_engineer_name_1 and tv_is_deal reports tvChatEngineerName1.
      missingId = "tvChatEngineerName1";
      id = R.id.tv_chat_engineer_name_1;
      TextView tvChatEngineerName1 = rootView.findViewById(id);
      if (tvChatEngineerName1 == null) {
        break missingId;
      }

      missingId = "tvChatEngineerName2";
      id = R.id.tv_chat_engineer_name_2;
      TextView tvChatEngineerName2 = rootView.findViewById(id);
      if (tvChatEngineerName2 == null) {
        break missingId;
      }

      missingId = "tvChatEngineerName3";
      id = R.id.tv_chat_engineer_name_3;
      TextView tvChatEngineerName3 = rootView.findViewById(id);
      if (tvChatEngineerName3 == null) {
        break missingId;
      }

      missingId = "tvChatEngineerName4";
      id = R.id.tv_chat_engineer_name_4;
      TextView tvChatEngineerName4 = rootView.findViewById(id);
      if (tvChatEngineerName4 == null) {
        break missingId;
      }

      missingId = "tvChatEngineerName5";
      id = R.id.tv_chat_engineer_name_5;
      TextView tvChatEngineerName5 = rootView.findViewById(id);
      if (tvChatEngineerName5 == null) {
        break missingId;
      }

      missingId = "tvChatJoin";
      id = R.id.tv_chat_join;
      TextView tvChatJoin = rootView.findViewById(id);
      if (tvChatJoin == null) {
        break missingId;
      }

      missingId = "tvChatServicecatalogContent";
      id = R.id.tv_chat_servicecatalog_content;
      TextView tvChatServicecatalogContent = rootView.findViewById(id);
      if (tvChatServicecatalogContent == null) {
        break missingId;
      }

      missingId = "tvChatServicecatalogTitle";
      id = R.id.tv_chat_servicecatalog_title;
      TextView tvChatServicecatalogTitle = rootView.findViewById(id);
      if (tvChatServicecatalogTitle == null) {
        break missingId;
      }

      missingId = "tvChatTagsContent";
      id = R.id.tv_chat_tags_content;
      TextView tvChatTagsContent = rootView.findViewById(id);
      if (tvChatTagsContent == null) {
        break missingId;
      }

      missingId = "tvChatTransfer";
      id = R.id.tv_chat_transfer;
      TextView tvChatTransfer = rootView.findViewById(id);
      if (tvChatTransfer == null) {
        break missingId;
      }

      missingId = "tvIsDeal";
      id = R.id.tv_is_deal;
      TextView tvIsDeal = rootView.findViewById(id);
      if (tvIsDeal == null) {
        break missingId;
      }

      missingId = "xlvCpList";
      id = R.id.xlv_cp_list;
      ListView xlvCpList = rootView.findViewById(id);
      if (xlvCpList == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view; the cast assumes the root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new FragmentChatDetailPropertiesBinding((LinearLayout) rootView, ivChatDetailCall,
          ivChatDetailTopImg, ivChatEngineerHead1, ivChatEngineerHead2, ivChatEngineerHead3,
          ivChatEngineerHead4, ivChatEngineerHead5, llChatDetailHead, llChatDetailTicket,
          llChatDetailTop, llChatEngineerInfo, llChatServicecatalog, llChatTags, rivChatDetailClient,
          svChatDetail, tvChatDetailCreator, tvChatDetailEmail, tvChatDetailGroup, tvChatDetailTicket,
          tvChatDetailTopText, tvChatEngineerName1, tvChatEngineerName2, tvChatEngineerName3,
          tvChatEngineerName4, tvChatEngineerName5, tvChatJoin, tvChatServicecatalogContent,
          tvChatServicecatalogTitle, tvChatTagsContent, tvChatTransfer, tvIsDeal, xlvCpList);
    }
    // Only reached by a break, so missingId holds the camel-case field name rather than the
    // resource name, for example tvIsDeal rather than tv_is_deal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
