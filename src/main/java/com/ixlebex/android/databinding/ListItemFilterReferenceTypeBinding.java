/*
 * Gives typed access to the check box, image and name label of one list_item_filter_reference_type
 * row, rooted in a ConstraintLayout. A caller inflates a row, or binds an already inflated one,
 * and then fills or reads the three fields. bind requires every one of these views and throws,
 * naming the first ID it cannot find, rather than return a holder with null fields.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ListItemFilterReferenceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  @NonNull
  public final AlloyImageView image;

  @NonNull
  public final AlloyTextView name;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ListItemFilterReferenceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyCheckBox checkBox, @NonNull AlloyImageView image,
      @NonNull AlloyTextView name) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterReferenceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterReferenceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created detached; with attachToParent false, it is left for the caller (for
    // example a list adapter) to add.
    View root = inflater.inflate(R.layout.list_item_filter_reference_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterReferenceTypeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order checkBox, image, name; the first null result breaks out with id
    // set to that view's ID.
    missingId: {
      id = R.id.checkBox;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image;
      AlloyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListItemFilterReferenceTypeBinding((ConstraintLayout) rootView, checkBox, image,
          name);
    }
    // For example, a row without the name view yields a message naming R.id.name's resource, not a
    // null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
