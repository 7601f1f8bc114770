/*
 * Binds the activity_rfi_v2_detail layout: a LinearLayout root holding an app bar and a
 * FrameLayout container. inflate builds the tree and bind fetches both children by id, throwing a
 * NullPointerException with the resource name of the first one that is missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityRfiV2DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * Despite its name, this is not the binding's root. getRoot returns the LinearLayout, and this
   * FrameLayout is a child found by id.
   */
  @NonNull
  public final FrameLayout rfiV2ActivityRoot;

  private ActivityRfiV2DetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout rfiV2ActivityRoot) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rfiV2ActivityRoot = rfiV2ActivityRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRfiV2DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails on addView. Otherwise parent only sets the layout
   * params of the inflated root.
   */
  @NonNull
  public static ActivityRfiV2DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rfi_v2_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfiV2DetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rfiV2ActivityRoot;
      FrameLayout rfiV2ActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (rfiV2ActivityRoot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityRfiV2DetailBinding((LinearLayout) rootView, appBarLayout,
          rfiV2ActivityRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
