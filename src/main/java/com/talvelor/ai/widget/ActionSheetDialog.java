/*
 * Builds a bottom action sheet entirely in code, with no layout file. builder creates the view
 * tree and the Dialog once, the setters and addSheetItem configure it, and show turns the stored
 * SheetItem list into rows. mDialog, mTvTitle and mLLContent are created in builder, so every
 * other method depends on it having run first. Sizes are given in dp and converted with the screen
 * density read in the constructor.
 */
package com.talvelor.ai.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvelor.ai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单
 * <p>
 * A sheet at the bottom of the screen: an optional title, one row per item and a cancel row.
 * Call builder() first, add the items, then show(). Tapping an item closes the sheet and calls its
 * listener with the item's number, counted from 1. The sheet can be shown again; its rows are
 * rebuilt from the items on every show().
 */
public class ActionSheetDialog {

    /**
     * With more than this many items, the list area gets a fixed height and scrolls; with seven or
     * fewer it wraps its rows.
     */
    private static final int MAX_ITEMS_WITHOUT_SCROLL = 7;

    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private ScrollView mSvContent;
    private LinearLayout mLLContent;
    /**
     * Set by setTitle and never reset; it decides whether the first row gets a divider above it.
     */
    private boolean mShowTitle = false;
    /**
     * Stays null until the first item is added; setSheetItems treats null and empty alike.
     */
    private List<SheetItem> mSheetItemList;
    private float mDensity;

    public ActionSheetDialog(Context context) {
        this.mContext = context;
        this.mDensity = context.getResources().getDisplayMetrics().density;
    }

    public ActionSheetDialog builder() {
        // 8 dp serves as both the outer padding and the gap above the cancel button.
        int padding = dp(8);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // The full-screen minimum width lets the sheet span the display before the window width
        // set below applies.
        root.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundBackground());
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvTitle.setPadding(dp(16), dp(12), dp(16), dp(12));
        // Hidden until setTitle is called, so a sheet without a title starts directly with its
        // first item.
        mTvTitle.setVisibility(View.GONE);
        sheet.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A ScrollView takes a single child, so mLLContent holds the item rows and dividers that
        // setSheetItems rebuilds.
        mSvContent = new ScrollView(mContext);
        mLLContent = new LinearLayout(mContext);
        mLLContent.setOrientation(LinearLayout.VERTICAL);
        mSvContent.addView(mLLContent, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sheet.addView(mSvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Cancel is built once here, outside the scroll area, so it stays visible however long the
        // list is; it is always blue.
        TextView tvCancel = createItemView("取消", SheetItemColor.Blue.getName());
        tvCancel.setBackground(roundBackground());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener is called.
                mDialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = padding;
        root.addView(tvCancel, cancelParams);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // The window is pinned to the bottom-left at offset 0,0 with full width, so the sheet
            // sits flush along the bottom edge.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        mShowTitle = true;
        // Needs builder() to have run first, because mTvTitle is created there.
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  the text of the row
     * @param color    its text colour; null gives blue
     * @param listener called after the sheet has closed
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        return addSheetItem(new SheetItem(strItem, color, listener));
    }

    /**
     * Items keep the order in which they were added, which sets the numbers their listeners
     * receive; duplicates are allowed and appear as separate rows.
     */
    public ActionSheetDialog addSheetItem(SheetItem item) {
        if (mSheetItemList == null) {
            mSheetItemList = new ArrayList<SheetItem>();
        }
        mSheetItemList.add(item);
        return this;
    }

    /**
     * Number of items added so far.
     */
    public int getSheetItems() {
        return mSheetItemList == null ? 0 : mSheetItemList.size();
    }

    public void show() {
        // Rows are rebuilt on every show, so items added after an earlier show also appear.
        setSheetItems();
        mDialog.show();
    }

    private void setSheetItems() {
        // Removing the old rows first keeps a second show from listing the items twice.
        mLLContent.removeAllViews();
        if (mSheetItemList == null || mSheetItemList.isEmpty()) {
            return;
        }
        int size = mSheetItemList.size();
        // A long list scrolls inside half the screen height.
        LinearLayout.LayoutParams svParams = (LinearLayout.LayoutParams) mSvContent.getLayoutParams();
        // Example: 8 items on a 2000-pixel-high screen give a 1000-pixel list area that scrolls,
        // while 7 items wrap to their own height.
        svParams.height = size > MAX_ITEMS_WITHOUT_SCROLL
                ? mContext.getResources().getDisplayMetrics().heightPixels / 2
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        mSvContent.setLayoutParams(svParams);

        for (int i = 0; i < size; i++) {
            // index is captured per row, so each listener reports its own 1-based position.
            final int index = i + 1;
            final SheetItem sheetItem = mSheetItemList.get(i);
            // A divider goes between rows, and above the first row only when a title sits over it.
            if (i > 0 || mShowTitle) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                // Math.max keeps the line at least one pixel on low-density screens: at density
                // 0.75, dp(0.5) is (int) 0.875 = 0.
                mLLContent.addView(divider, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));
            }
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
            TextView textView = createItemView(sheetItem.name, color.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed first, so even an item with a null listener closes
                    // it.
                    mDialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                }
            });
            mLLContent.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createItemView(String text, String color) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setGravity(Gravity.CENTER);
        // Color.parseColor throws on a malformed string; every colour passed here comes from
        // SheetItemColor.
        textView.setTextColor(Color.parseColor(color));
        textView.setMinHeight(dp(48));
        textView.setPadding(dp(16), dp(8), dp(16), dp(8));
        return textView;
    }

    private GradientDrawable roundBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // Each call creates its own drawable, so the sheet and the cancel button do not share one
        // instance.
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel; example: 10 dp at density 1.75 is 17.5 + 0.5,
        // giving 18.
        return (int) (value * mDensity + 0.5f);
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which the number of the tapped item, counted from 1
         */
        void onClick(int which);
    }

    /**
     * Its fields are package-private and read directly by setSheetItems; a null color is shown as
     * blue.
     */
    public static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Each constant carries a hex colour string that Color.parseColor applies to the row text.
         */
        Blue("#037BFF"), Red("#FD4A2E"), Black("#333333"), Gray("#8F8F8F"), Orange("#FF8800");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
