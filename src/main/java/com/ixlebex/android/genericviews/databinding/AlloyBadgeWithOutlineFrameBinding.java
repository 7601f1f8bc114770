/*
 * Binds the alloy_badge_with_outline_frame layout. Its views are inflated straight into a
 * caller-supplied parent, so the parent itself becomes the root. bind looks up badge, badgeLayout,
 * chevronDown and label under that root, in that order, and throws on the first one that is
 * missing.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.genericviews.R;

public final class AlloyBadgeWithOutlineFrameBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view is passed to bind, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyBadge badge;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final AlloyImageView chevronDown;

  @NonNull
  public final TextView label;

  private AlloyBadgeWithOutlineFrameBinding(@NonNull View rootView, @NonNull AlloyBadge badge,
      @NonNull ConstraintLayout badgeLayout, @NonNull AlloyImageView chevronDown,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeLayout = badgeLayout;
    this.chevronDown = chevronDown;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyBadgeWithOutlineFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout has no root of its own to return; a null parent
    // fails here instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to the parent, and the parent is
    // then what gets bound.
    inflater.inflate(R.layout.alloy_badge_with_outline_frame, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyBadgeWithOutlineFrameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if badge and
    // badgeLayout exist but chevronDown does not, the message names chevronDown's resource.
    missingId: {
      id = R.id.badge;
      AlloyBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeLayout;
      ConstraintLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.chevronDown;
      AlloyImageView chevronDown = ViewBindings.findChildViewById(rootView, id);
      if (chevronDown == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AlloyBadgeWithOutlineFrameBinding(rootView, badge, badgeLayout, chevronDown,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
