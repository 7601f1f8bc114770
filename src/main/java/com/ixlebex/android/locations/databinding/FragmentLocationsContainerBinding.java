/*
 * Binds the locations container layout: a ConstraintLayout root holding an AppBarWithLargeToolbar
 * and a FragmentContainerView. inflate produces the root and passes it to bind, which finds both
 * children by id in order and returns a binding holding them, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.ixlebex.android.locations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.locations.R;

public final class FragmentLocationsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  @NonNull
  public final FragmentContainerView locationsMasterContainer;

  private FragmentLocationsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout,
      @NonNull FragmentContainerView locationsMasterContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.locationsMasterContainer = locationsMasterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the layout root as the return value; attaching, if
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_locations_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsContainerBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The lookup result is assigned straight to the declared type, so a view with this id but
      // another class fails with ClassCastException, not the missing-view message.
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.locationsMasterContainer;
      FragmentContainerView locationsMasterContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationsMasterContainer == null) {
        // Lookups run in field order, so if both children are absent only appBarLayout is
        // reported.
        break missingId;
      }

      return new FragmentLocationsContainerBinding((ConstraintLayout) rootView, appBarLayout,
          locationsMasterContainer);
    }
    // Builds the message from the id left by the failing lookup, for example ending in
    // id/locationsMasterContainer when only the second child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
