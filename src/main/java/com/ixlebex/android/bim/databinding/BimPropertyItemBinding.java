/*
 * Binds the bim_property_item layout, a LinearLayout row with a name text and a value text. Both
 * inflate overloads end in bind, which requires both children to be present. If either is absent,
 * bind throws a NullPointerException naming that view's resource.
 */
package com.ixlebex.android.bim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.bim.R;

public final class BimPropertyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView propertyName;

  @NonNull
  public final AlloyTextView propertyValue;

  private BimPropertyItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView propertyName, @NonNull AlloyTextView propertyValue) {
    this.rootView = rootView;
    this.propertyName = propertyName;
    this.propertyValue = propertyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BimPropertyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimPropertyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row itself; the attachToParent
    // branch handles adding it.
    View root = inflater.inflate(R.layout.bim_property_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimPropertyItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name first, then value; if both are missing, only propertyName is reported
    // because the block exits at the first miss.
    missingId: {
      id = R.id.propertyName;
      AlloyTextView propertyName = ViewBindings.findChildViewById(rootView, id);
      if (propertyName == null) {
        break missingId;
      }

      id = R.id.propertyValue;
      AlloyTextView propertyValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyValue == null) {
        break missingId;
      }

      // The LinearLayout cast requires the row's root to be that type, else ClassCastException.
      return new BimPropertyItemBinding((LinearLayout) rootView, propertyName, propertyValue);
    }
    // id holds the ID of whichever lookup returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
