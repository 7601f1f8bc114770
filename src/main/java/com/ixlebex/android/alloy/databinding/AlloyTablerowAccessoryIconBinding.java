/*
 * Wraps a layout consisting of one image view, held as both root and accessoryIcon. The inflate
 * overloads inflate it unattached, add it to a parent when asked, and bind null-checks and casts
 * it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryIconBinding implements ViewBinding {
  @NonNull
  private final AlloyImageView rootView;

  /**
   * This is the same object as rootView; no child lookup is done.
   */
  @NonNull
  public final AlloyImageView accessoryIcon;

  private AlloyTablerowAccessoryIconBinding(@NonNull AlloyImageView rootView,
      @NonNull AlloyImageView accessoryIcon) {
    this.rootView = rootView;
    this.accessoryIcon = accessoryIcon;
  }

  @Override
  @NonNull
  public AlloyImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the icon is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryIconBinding bind(@NonNull View rootView) {
    // Null is rejected by name; a root that is not an AlloyImageView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryIconBinding((AlloyImageView) rootView,
        (AlloyImageView) rootView);
  }
}
