/*
 * Wraps a layout whose only view is an AlloyBadge, exposed both as the root and as badge. The
 * inflate overloads inflate the layout and pass its root to bind, which casts it and builds the
 * binding around that single object.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterComponentBadgeBinding implements ViewBinding {
  @NonNull
  private final AlloyBadge rootView;

  @NonNull
  public final AlloyBadge badge;

  private ViewFilterComponentBadgeBinding(@NonNull AlloyBadge rootView,
      @NonNull AlloyBadge badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public AlloyBadge getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterComponentBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterComponentBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the badge itself is returned, not parent. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_filter_component_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterComponentBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AlloyBadge fails here with ClassCastException.
    AlloyBadge badge = (AlloyBadge) rootView;

    return new ViewFilterComponentBadgeBinding((AlloyBadge) rootView, badge);
  }
}
