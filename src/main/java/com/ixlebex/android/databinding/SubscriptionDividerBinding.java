/*
 * Binds the subscription_divider layout, whose only view is its AlloyDivider root. inflate builds
 * that view and bind casts it, exposing the same object as getRoot and as divider.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.android.R;

public final class SubscriptionDividerBinding implements ViewBinding {
  @NonNull
  private final AlloyDivider rootView;

  @NonNull
  public final AlloyDivider divider;

  private SubscriptionDividerBinding(@NonNull AlloyDivider rootView,
      @NonNull AlloyDivider divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public AlloyDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the optional attach follows.
    View root = inflater.inflate(R.layout.subscription_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDividerBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation, because bind performs no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AlloyDivider throws ClassCastException; the cast object fills both
    // constructor arguments.
    AlloyDivider  id = (AlloyDivider) rootView;
    return new SubscriptionDividerBinding((AlloyDivider) rootView, id);
  }
}
