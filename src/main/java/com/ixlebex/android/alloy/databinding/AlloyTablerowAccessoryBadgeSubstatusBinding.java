/*
 * Wraps a layout made of a single substatus badge, which is both the root and the
 * accessoryBadgeSubStatus field. The inflate overloads create the badge unattached, add it to a
 * parent when asked, and bind checks for null and casts it.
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
public final class AlloyTablerowAccessoryBadgeSubstatusBinding implements ViewBinding {
  @NonNull
  private final AlloyBadge rootView;

  /**
   * This refers to the very object held in rootView; there is no child lookup.
   */
  @NonNull
  public final AlloyBadge accessoryBadgeSubStatus;

  private AlloyTablerowAccessoryBadgeSubstatusBinding(@NonNull AlloyBadge rootView,
      @NonNull AlloyBadge accessoryBadgeSubStatus) {
    this.rootView = rootView;
    this.accessoryBadgeSubStatus = accessoryBadgeSubStatus;
  }

  @Override
  @NonNull
  public AlloyBadge getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeSubstatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeSubstatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it happens in the next step and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_badge_substatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeSubstatusBinding bind(@NonNull View rootView) {
    // A null root is reported by name; a view of the wrong type would instead throw
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryBadgeSubstatusBinding((AlloyBadge) rootView,
        (AlloyBadge) rootView);
  }
}
