/*
 * Binds a stamp row: a ConstraintLayout root with an icon image and a name text. bind looks up
 * icon first, then name, and throws naming the first absent id. Only when both are found is the
 * root cast and the binding built.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.issues.R;

public final class ListItemStampBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.icon under the root and never null in a built binding.
   */
  public final AlloyImageView icon;

  public final AlloyTextView name;

  private ListItemStampBinding(ConstraintLayout rootView, AlloyImageView icon, AlloyTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a true flag needs a non-null parent; otherwise
    // the parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.list_item_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStampBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the failing view.
    int id;
    missingId: {
      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked only after icon is found. If both are absent, the message names icon.
      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // pass.
      return new ListItemStampBinding((ConstraintLayout) rootView, icon, name);
    }
    // For example, a layout without a name view arrives here with id set to R.id.name, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
