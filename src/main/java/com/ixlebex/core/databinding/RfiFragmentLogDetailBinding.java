/*
 * Gives typed access to the views of the rfi_fragment_log_detail layout, whose root must be a
 * DrawerLayout. The inflate methods build the view tree and pass its root to bind. bind finds the
 * container and drawer FragmentContainerView children by id and wraps them with the root, which is
 * returned both by getRoot and as drawerLayout. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.core.R;

public final class RfiFragmentLogDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final FragmentContainerView drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  private RfiFragmentLogDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView container, @NonNull FragmentContainerView drawer,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.container = container;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiFragmentLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfiFragmentLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout's own root rather than the parent;
    // attaching is done by hand below, and a true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rfi_fragment_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfiFragmentLogDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer;
      FragmentContainerView drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // The root is never looked up by id, since findChildViewById searches only below rootView;
      // this cast throws ClassCastException if rootView is not a DrawerLayout, but only after both
      // child lookups have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new RfiFragmentLogDetailBinding((DrawerLayout) rootView, container, drawer,
          drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
