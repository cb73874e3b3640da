/*
 * Holds direct references to the views of the activity_location layout, so callers do not need
 * repeated lookups. inflate builds the view tree and hands it to bind. bind resolves an image, a
 * list container, a ListView, a MapView and a text view by ID, and throws on the first one that is
 * absent. getRoot returns the top LinearLayout.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.talvelor.ai.R;

@SuppressWarnings("ALL")
public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBdmapMypos;

  @NonNull
  public final LinearLayout llBdmapList;

  @NonNull
  public final ListView lvBdmapPois;

  @NonNull
  public final MapView mvBdMap;

  @NonNull
  public final TextView tvBdmapShowpoi;

  private ActivityLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBdmapMypos,
      @NonNull LinearLayout llBdmapList, @NonNull ListView lvBdmapPois, @NonNull MapView mvBdMap,
      @NonNull TextView tvBdmapShowpoi) {
    this.rootView = rootView;
    this.ivBdmapMypos = ivBdmapMypos;
    this.llBdmapList = llBdmapList;
    this.lvBdmapPois = lvBdmapPois;
    this.mvBdMap = mvBdMap;
    this.tvBdmapShowpoi = tvBdmapShowpoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // supplies layout parameters, and attaching happens below, so the return value is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Lookups run in field order, and the first null result breaks out of this labelled block with
    // that field's name. For example, a layout lacking mv_bd_map passes the image, container and
    // list checks, then throws naming mvBdMap.
    missingId: {
      ImageView ivBdmapMypos = rootView.findViewById(R.id.iv_bdmap_mypos);
      if (ivBdmapMypos == null) {
        missingId = "ivBdmapMypos";
        break missingId;
      }
      LinearLayout llBdmapList = rootView.findViewById(R.id.ll_bdmap_list);
      if (llBdmapList == null) {
        missingId = "llBdmapList";
        break missingId;
      }
      ListView lvBdmapPois = rootView.findViewById(R.id.lv_bdmap_pois);
      if (lvBdmapPois == null) {
        missingId = "lvBdmapPois";
        break missingId;
      }
      MapView mvBdMap = rootView.findViewById(R.id.mv_bd_map);
      if (mvBdMap == null) {
        missingId = "mvBdMap";
        break missingId;
      }
      TextView tvBdmapShowpoi = rootView.findViewById(R.id.tv_bdmap_showpoi);
      if (tvBdmapShowpoi == null) {
        missingId = "tvBdmapShowpoi";
        break missingId;
      }
      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here instead of the named NullPointerException.
      return new ActivityLocationBinding((LinearLayout) rootView, ivBdmapMypos, llBdmapList,
          lvBdmapPois, mvBdMap, tvBdmapShowpoi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
