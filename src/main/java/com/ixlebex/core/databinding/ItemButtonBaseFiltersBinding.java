/*
 * Binds a LinearLayout row that holds a flat button and a separator view. Either inflate overload
 * builds the row and passes it to bind, which requires both children and reports the first missing
 * one by resource name.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.core.R;

/**
 * View Binding class of item_button_base_filters.xml layout file.
 */
public final class ItemButtonBaseFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyButtonFlat button;

  @NonNull
  public final View separator;

  private ItemButtonBaseFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyButtonFlat button, @NonNull View separator) {
    this.rootView = rootView;
    this.button = button;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBaseFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBaseFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the row is attached afterwards, so bind receives
    // the row itself.
    View root = inflater.inflate(R.layout.item_button_base_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBaseFiltersBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // button is checked before separator, so a row missing both reports button.
    missingId: {
      id = R.id.button;
      AlloyButtonFlat button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemButtonBaseFiltersBinding((LinearLayout) rootView, button, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
