/*
 * Binds the dropdown_multi_selection_item layout: a ConstraintLayout root holding a checkBox and a
 * text1 view. inflate builds the layout, adds it to a parent if asked, and passes the root to
 * bind. bind looks up checkBox and then text1, and throws on the first one that is missing.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class DropdownMultiSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  @NonNull
  public final AlloyTextView text1;

  private DropdownMultiSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyCheckBox checkBox, @NonNull AlloyTextView text1) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownMultiSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownMultiSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view; addView follows only when requested.
    View root = inflater.inflate(R.layout.dropdown_multi_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownMultiSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // If checkBox is found but text1 is not, id holds text1's id at the break, and getResourceName
    // turns it into the resource name used in the message.
    missingId: {
      id = R.id.checkBox;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.text1;
      AlloyTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new DropdownMultiSelectionItemBinding((ConstraintLayout) rootView, checkBox, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
