/*
 * Binds the activity_rfi_v2_log layout, whose ConstraintLayout root holds an app bar and a
 * FrameLayout named rfiLogFrame. inflate builds the tree, adds it to a parent if asked, and passes
 * it to bind. bind checks appBarLayout first and rfiLogFrame second, and throws a
 * NullPointerException naming whichever is missing first, so a returned binding always has both
 * set.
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

public final class ActivityRfiV2LogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FrameLayout rfiLogFrame;

  private ActivityRfiV2LogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout rfiLogFrame) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rfiLogFrame = rfiLogFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static ActivityRfiV2LogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRfiV2LogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rfi_v2_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfiV2LogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If both views are absent, only appBarLayout is reported, because id keeps its value when the
    // first null lookup breaks out.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rfiLogFrame;
      FrameLayout rfiLogFrame = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityRfiV2LogBinding((ConstraintLayout) rootView, appBarLayout, rfiLogFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
