/*
 * Builds a typed holder for the views of the activity_project layout: inflate creates the view
 * tree and bind looks up the app bar, bottom navigation, navigation container and overlay by id
 * under the root. Binding fails fast with a NullPointerException naming the first id not found, so
 * a caller gets either every field set or no object at all. The root must be a DrawerLayout, and
 * that one object fills both the root and the drawerLayout field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBottomNavigation;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.views.TransparentCircleOverlayView;

public final class ActivityProjectBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyBottomNavigation bottomNavigationView;

  /**
   * Same object as rootView: bind reuses the one cast root for both fields rather than looking the
   * drawer up by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout navigationFragment;

  @NonNull
  public final TransparentCircleOverlayView overlay;

  private ActivityProjectBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyBottomNavigation bottomNavigationView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout navigationFragment,
      @NonNull TransparentCircleOverlayView overlay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.drawerLayout = drawerLayout;
    this.navigationFragment = navigationFragment;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent without attaching, so the parent can still set its layout
   * params. With attachToParent true, parent must not be null, since addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order, so if two views are missing, only the first one checked is
    // reported, for example appBarLayout before bottomNavigationView.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      AlloyBottomNavigation bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.navigationFragment;
      FrameLayout navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }

      id = R.id.overlay;
      TransparentCircleOverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // DrawerLayout.
      return new ActivityProjectBinding((DrawerLayout) rootView, appBarLayout, bottomNavigationView,
          (DrawerLayout) rootView, navigationFragment, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
