/*
 * Wraps the filter_acs_on layout, a LinearLayout holding a close image and a popup text, and
 * exposes both as final fields. inflate builds the view tree unattached, adds it to the parent on
 * request and then calls bind. bind resolves the close button first and the text second, and the
 * first absent view aborts with a NullPointerException naming its ID.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FilterAcsOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView filterCloseButton;

  @NonNull
  public final AlloyTextView filterPopupText;

  private FilterAcsOnBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView filterCloseButton, @NonNull AlloyTextView filterPopupText) {
    this.rootView = rootView;
    this.filterCloseButton = filterCloseButton;
    this.filterPopupText = filterPopupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterAcsOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterAcsOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.filter_acs_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterAcsOnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterCloseButton;
      AlloyImageView filterCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseButton == null) {
        break missingId;
      }

      id = R.id.filterPopupText;
      AlloyTextView filterPopupText = ViewBindings.findChildViewById(rootView, id);
      if (filterPopupText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException after both lookups succeed.
      return new FilterAcsOnBinding((LinearLayout) rootView, filterCloseButton, filterPopupText);
    }
    // Reached only through a break, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
