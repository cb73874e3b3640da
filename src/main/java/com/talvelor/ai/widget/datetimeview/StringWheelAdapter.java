/*
 * Supplies a wheel picker with items from a list of NameValue entries, showing each entry's name
 * as the row text. Every accessor checks its index against getItemsCount, which counts a null list
 * as empty, so an out-of-range lookup yields an empty string, a null entry or a null view instead
 * of throwing. Replacing the list through setTheValue notifies registered observers so the wheel
 * redraws.
 */
package com.talvelor.ai.widget.datetimeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelor.ai.entity.NameValue;

import java.util.ArrayList;
import java.util.List;

public class StringWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * Starts as an empty list; the two-argument constructor and setTheValue may replace it with
     * null, which getItemsCount treats as zero items.
     */
    private List<NameValue> theValue = new ArrayList<NameValue>();

    public StringWheelAdapter(Context context) {
        super(context);
    }

    public StringWheelAdapter(Context context, List<NameValue> theValue) {
        super(context);
        this.theValue = theValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return theValue.get(index).name;
        }
        return "";
    }

    public NameValue getItemNameValue(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return theValue.get(index);
        }
        return null;
    }

    public void setTheValue(List<NameValue> theValue) {
        this.theValue = theValue;
        // Without this notification, observers registered on the adapter would keep showing the
        // old items.
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        if (theValue == null) {
            return 0;
        }
        return theValue.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                // A new row is inflated only when no recycled view is offered; a recycled row just
                // has its text replaced.
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                textView.setText((text == null ? "" : text));
                // -1 means the item is a plain TextView without a layout resource
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }
}
