/*
 * Binds a row of two text views, a name and a value, under a LinearLayout root. inflate builds the
 * layout, optionally attaches it, and passes the root to bind. bind checks for both text views
 * before building the object callers use to set them.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

public final class BimPropertyItemLmvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView propertyName;

  @NonNull
  public final AlloyTextView propertyValue;

  private BimPropertyItemLmvBinding(@NonNull LinearLayout rootView,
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
  public static BimPropertyItemLmvBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimPropertyItemLmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching waits for addView below, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bim_property_item_lmv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimPropertyItemLmvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.propertyName;
      AlloyTextView propertyName = ViewBindings.findChildViewById(rootView, id);
      if (propertyName == null) {
        break missingId;
      }

      // Checked after propertyName, so if both are missing the message names propertyName.
      id = R.id.propertyValue;
      AlloyTextView propertyValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyValue == null) {
        break missingId;
      }

      // bind expects a LinearLayout root, and any other view class throws ClassCastException at
      // this cast.
      return new BimPropertyItemLmvBinding((LinearLayout) rootView, propertyName, propertyValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
