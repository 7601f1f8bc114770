/*
 * Binds the activity_rfiv2_create layout, a ConstraintLayout root with an app bar and a
 * FrameLayout container named rfiCreateFrame. inflate creates the view tree without attaching it
 * and adds it to the parent only on request. bind then resolves each required child by id,
 * producing the binding or a NullPointerException that names the first missing id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityRfiv2CreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FrameLayout rfiCreateFrame;

  private ActivityRfiv2CreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout rfiCreateFrame) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rfiCreateFrame = rfiCreateFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRfiv2CreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the view afterwards means bind always receives
   * the layout's own root, never the parent. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ActivityRfiv2CreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rfiv2_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfiv2CreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rfiCreateFrame;
      FrameLayout rfiCreateFrame = ViewBindings.findChildViewById(rootView, id);
      if (rfiCreateFrame == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root changes type.
      return new ActivityRfiv2CreateBinding((ConstraintLayout) rootView, appBarLayout,
          rfiCreateFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
