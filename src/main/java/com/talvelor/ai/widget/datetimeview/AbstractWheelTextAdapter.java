/*
 * Base wheel adapter that turns getItemText(index) into item views. Items are either plain
 * TextViews made and styled in code, or views inflated from a subclass's layout, reusing the view
 * the wheel hands back. Subclasses supply getItemsCount and getItemText, and call
 * notifyDataChangedEvent after changing data so every registered observer gets onChanged.
 */
package com.talvelor.ai.widget.datetimeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose items are texts. By default each item is a plain TextView made in code
 * (itemResourceId -1); a subclass may set a layout and the id of the TextView inside it instead.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Item resource id meaning "a plain TextView, no layout".
     */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * Resource id meaning "none".
     */
    protected static final int NO_RESOURCE = 0;

    /**
     * Opaque dark grey in ARGB.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    /**
     * In sp, so it follows the user's font scale.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;

    /**
     * Layout of an item, or TEXT_VIEW_ITEM_RESOURCE.
     */
    protected int itemResourceId;
    /**
     * Id of the TextView inside the item layout, or NO_RESOURCE when the item itself is the
     * TextView.
     */
    protected int itemTextResourceId;

    /**
     * Created on the first registration; null means no observers.
     */
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // By default items are plain TextViews, and the item view itself holds the text.
        this.itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
        this.itemTextResourceId = NO_RESOURCE;
    }

    /**
     * The text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range returns null without calling getItemText; with 5 items, index 5
        // gives null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A recycled view is reused as it is, so it must come from the same itemResourceId.
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        // If a layout has no TextView with itemTextResourceId, the view is returned without text.
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // Null text is shown as empty, so a recycled view does not keep its old text.
            textView.setText(text == null ? "" : text);
            // Only the TextView made in code is styled, again on every bind; inflated layouts keep
            // their own style.
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // No filler view for empty slots; the wheel gets null.
        return null;
    }

    /**
     * Styles a plain item TextView: centred, one line, dark grey.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        view.setSingleLine(true);
        view.setTypeface(Typeface.DEFAULT);
    }

    /**
     * The TextView of an item view: the view itself when textResource is NO_RESOURCE, else its
     * child with that id.
     */
    protected TextView getTextView(View view, int textResource) {
        if (view == null) {
            return null;
        }
        // With NO_RESOURCE, a view that is not itself a TextView gives null.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        } else if (textResource != NO_RESOURCE) {
            View child = view.findViewById(textResource);
            if (child instanceof TextView) {
                return (TextView) child;
            }
        }
        return null;
    }

    /**
     * Makes an item view: a new TextView for TEXT_VIEW_ITEM_RESOURCE, nothing for NO_RESOURCE,
     * else the inflated layout.
     */
    protected View getView(int resource, ViewGroup parent) {
        switch (resource) {
            // NO_RESOURCE yields no view, and getItem then returns null.
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                // attachToRoot false: the parent supplies the layout parameters, but the wheel
                // adds the view itself.
                return inflater.inflate(resource, parent, false);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        // Duplicates are kept: an observer registered twice gets onChanged twice and needs two
        // unregister calls.
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /**
     * Tells the wheels showing this adapter that the items changed.
     */
    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : datasetObservers) {
                // Observers are called in registration order, on the caller's thread.
                observer.onChanged();
            }
        }
    }
}
