/*
 * Gives typed access to the two text views of the field_reports_filter_browser_item layout, one
 * for a name and one for a count. inflate builds the layout from its resource, optionally adds it
 * to a parent, and always finishes by calling bind. bind resolves both children by id in a fixed
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FieldReportsFilterBrowserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView count;

  @NonNull
  public final AlloyTextView filterName;

  private FieldReportsFilterBrowserItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView count, @NonNull AlloyTextView filterName) {
    this.rootView = rootView;
    this.count = count;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldReportsFilterBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldReportsFilterBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout params while attachToParent is handled by
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.field_reports_filter_browser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldReportsFilterBrowserItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Leaving this labelled block early is the only route to the exception below; the count view
    // is checked before the name view, so if both are absent the error names the count id.
    missingId: {
      id = R.id.count;
      AlloyTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.filterName;
      AlloyTextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the given root is a LinearLayout.
      return new FieldReportsFilterBrowserItemBinding((LinearLayout) rootView, count, filterName);
    }
    // The numeric id is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
