/*
 * Binds a layout whose root is itself the outline badge, so the binding holds that single view
 * twice, once as root and once as accessoryBadgeOutline. inflate builds it detached, optionally
 * adds it to a parent, and bind then casts it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryBadgeOutlineBinding implements ViewBinding {
  @NonNull
  private final AlloyBadge rootView;

  /**
   * This is the same object as rootView, since bind passes the one inflated view for both.
   */
  @NonNull
  public final AlloyBadge accessoryBadgeOutline;

  private AlloyTablerowAccessoryBadgeOutlineBinding(@NonNull AlloyBadge rootView,
      @NonNull AlloyBadge accessoryBadgeOutline) {
    this.rootView = rootView;
    this.accessoryBadgeOutline = accessoryBadgeOutline;
  }

  @Override
  @NonNull
  public AlloyBadge getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeOutlineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the badge comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; asking to attach with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_badge_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeOutlineBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException before the casts; a root that is not
    // an AlloyBadge fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryBadgeOutlineBinding((AlloyBadge) rootView,
        (AlloyBadge) rootView);
  }
}
