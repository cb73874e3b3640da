/*
 * Binds the wheel_date_picker layout: a LinearLayout root holding six WheelView children. The
 * inflate overloads inflate the layout and send it to bind. bind finds each WheelView by ID and
 * throws NullPointerException with the first missing field name. All six fields are final and
 * non-null on any returned instance, so callers can configure every wheel without null checks.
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
import com.talvelor.ai.widget.datetimeview.WheelView;

public final class WheelDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six fields is a com.talvelor.ai.widget.datetimeview.WheelView. A view of another
   * class under any of these IDs makes bind throw ClassCastException.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView sec;

  @NonNull
  public final WheelView year;

  private WheelDatePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView sec, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.sec = sec;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.wheel_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelDatePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // Lookups follow alphabetical field order, not calendar order: day, hour, min, month, sec,
    // year. If month and year are both missing, missingView is "month" at the break, so year is
    // never reported.
    missingId: {
      missingView = "day";
      WheelView day = rootView.findViewById(R.id.day);
      if (day == null) {
        break missingId;
      }

      missingView = "hour";
      WheelView hour = rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missingId;
      }

      missingView = "min";
      WheelView min = rootView.findViewById(R.id.min);
      if (min == null) {
        break missingId;
      }

      missingView = "month";
      WheelView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      missingView = "sec";
      WheelView sec = rootView.findViewById(R.id.sec);
      if (sec == null) {
        break missingId;
      }

      missingView = "year";
      WheelView year = rootView.findViewById(R.id.year);
      if (year == null) {
        break missingId;
      }

      // Constructor arguments follow the same alphabetical order, which is also the constructor's
      // parameter order. All six are WheelView, so the compiler cannot catch swapped arguments.
      return new WheelDatePickerBinding((LinearLayout) rootView, day, hour, min, month, sec, year);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
