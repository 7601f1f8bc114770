/*
 * Holds typed references to the debug options screen's app bar and fragment container. Both
 * inflate overloads end in bind, which needs both ids under a LinearLayout root. The first missing
 * id ends binding with a NullPointerException that carries its resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

/**
 * Views of R.layout.activity_debug_options: the app bar and the container holding
 * DebugOptionsFragment.
 */
public final class ActivityDebugOptionsBinding implements ViewBinding {
  /**
   * The fields are assigned once in the private constructor, and instances come only from bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FragmentContainerView debugOptionsFragment;

  private ActivityDebugOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout,
      @NonNull FragmentContainerView debugOptionsFragment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.debugOptionsFragment = debugOptionsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, while attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_debug_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run appBarLayout, then debugOptionsFragment; after a break, id holds the missing one
    // because it is always the last id tried.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.debugOptionsFragment;
      FragmentContainerView debugOptionsFragment = ViewBindings.findChildViewById(rootView, id);
      if (debugOptionsFragment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type raises a ClassCastException
      // here.
      return new ActivityDebugOptionsBinding((LinearLayout) rootView, appBarLayout,
          debugOptionsFragment);
    }
    // Turns the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
