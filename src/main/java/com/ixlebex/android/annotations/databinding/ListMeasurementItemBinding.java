/*
 * Binds the list_measurement_item layout, a LinearLayout row with one text view. Both inflate
 * methods pass the inflated row to bind, which finds the text view by id and throws if it is
 * absent.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class ListMeasurementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout measurementItemLayout;

  @NonNull
  public final AlloyTextView measurementItemText;

  private ListMeasurementItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout measurementItemLayout,
      @NonNull AlloyTextView measurementItemText) {
    this.rootView = rootView;
    this.measurementItemLayout = measurementItemLayout;
    this.measurementItemText = measurementItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMeasurementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMeasurementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it by hand
    // after inflating with attachment declined.
    View root = inflater.inflate(R.layout.list_measurement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMeasurementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed for the layout field: the root is the row, so this cast fails with
      // ClassCastException only if the root is not a LinearLayout.
      LinearLayout measurementItemLayout = (LinearLayout) rootView;

      // The only child that can be missing, and so the only id the error path can report.
      id = R.id.measurement_item_text;
      AlloyTextView measurementItemText = ViewBindings.findChildViewById(rootView, id);
      if (measurementItemText == null) {
        break missingId;
      }

      return new ListMeasurementItemBinding((LinearLayout) rootView, measurementItemLayout,
          measurementItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
