/*
 * Gives typed, non-null access to the fragment_tasklog_masterdetail layout, whose root is a
 * DrawerLayout. inflate builds the tree and calls bind, which finds two FrameLayout containers and
 * the filterDrawer child, wrapping the latter in a FilterDrawerBinding. The root itself serves as
 * the drawerLayout field. Any missing child ends in a NullPointerException naming its id.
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

import com.ixlebex.android.R;

public final class FragmentTasklogMasterdetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout commentsFragmentContainer;

  /**
   * The layout root, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding built by FilterDrawerBinding.bind from the filterDrawer child, not a view.
   */
  @NonNull
  public final FilterDrawerBinding filterDrawer;

  @NonNull
  public final FrameLayout masterDetailContainer;

  private FragmentTasklogMasterdetailBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout commentsFragmentContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull FilterDrawerBinding filterDrawer, @NonNull FrameLayout masterDetailContainer) {
    this.rootView = rootView;
    this.commentsFragmentContainer = commentsFragmentContainer;
    this.drawerLayout = drawerLayout;
    this.filterDrawer = filterDrawer;
    this.masterDetailContainer = masterDetailContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasklogMasterdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasklogMasterdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attaching is done by addView. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tasklog_masterdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasklogMasterdetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // Lookups run as comments_fragment_container, filterDrawer, masterDetailContainer; if the
      // first and last are both missing, the message names comments_fragment_container.
      id = R.id.comments_fragment_container;
      FrameLayout commentsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsFragmentContainer == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below it, so it is
      // taken by casting; a root of another type throws ClassCastException after the first lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.filterDrawer;
      View filterDrawer = ViewBindings.findChildViewById(rootView, id);
      if (filterDrawer == null) {
        break missingId;
      }
      FilterDrawerBinding binding_filterDrawer = FilterDrawerBinding.bind(filterDrawer);

      id = R.id.masterDetailContainer;
      FrameLayout masterDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (masterDetailContainer == null) {
        break missingId;
      }

      return new FragmentTasklogMasterdetailBinding((DrawerLayout) rootView,
          commentsFragmentContainer, drawerLayout, binding_filterDrawer, masterDetailContainer);
    }
    // id still holds the failed lookup, so its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
