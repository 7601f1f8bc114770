/*
 * Holds typed references to the icon and badge images of a menu item layout rooted in a
 * ConstraintLayout. Both inflate overloads inflate the layout detached, optionally add it to the
 * parent, and then hand the root to bind. bind finds each child by ID and builds the binding only
 * when both are present.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.R;

public final class BadgedMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuItemBadge;

  @NonNull
  public final ImageView menuItemIcon;

  private BadgedMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuItemBadge, @NonNull ImageView menuItemIcon) {
    this.rootView = rootView;
    this.menuItemBadge = menuItemBadge;
    this.menuItemIcon = menuItemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgedMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgedMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without adding the view yet;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.badged_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgedMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badge first, then icon. If both are absent, the exception reports the badge ID,
    // because the block exits at the first null.
    missingId: {
      id = R.id.menuItemBadge;
      ImageView menuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadge == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      return new BadgedMenuItemBinding((ConstraintLayout) rootView, menuItemBadge, menuItemIcon);
    }
    // Reached only via break, with id still holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
