/*
 * Wraps the generic fragment-container screen's views: an app bar above a FrameLayout. inflate and
 * bind form one path: inflate produces the tree, and bind resolves both children under a
 * LinearLayout root. A missing child stops bind with a NullPointerException that names its id, so
 * every instance has both fields set.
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

/**
 * Views of R.layout.activity_fragment_container: the app bar and the FrameLayout that the shown
 * fragment replaces.
 */
public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * The field name is the camel-case form of the XML id fragment_container, which bind looks up as
   * R.id.fragment_container.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is deferred so the returned View is the
    // root that bind needs.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, so one message path serves both views.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityFragmentContainerBinding((LinearLayout) rootView, appBarLayout,
          fragmentContainer);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
