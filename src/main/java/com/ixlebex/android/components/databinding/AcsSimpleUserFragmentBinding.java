/*
 * Binds the acs_simple_user_fragment layout, a ConstraintLayout root with an app bar, an inner
 * ConstraintLayout, an image view and an AcsEpoxyRecyclerView. inflate creates the layout and
 * passes its root to bind, which finds the four children by id in order and throws with the first
 * missing id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class AcsSimpleUserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar alloyAppBar;

  /**
   * Found by its own id, so it is a separate ConstraintLayout below the root, not an alias of
   * rootView.
   */
  @NonNull
  public final ConstraintLayout emptyStateContainer;

  @NonNull
  public final AlloyImageView people;

  @NonNull
  public final AcsEpoxyRecyclerView usersRecyclerView;

  private AcsSimpleUserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar alloyAppBar, @NonNull ConstraintLayout emptyStateContainer,
      @NonNull AlloyImageView people, @NonNull AcsEpoxyRecyclerView usersRecyclerView) {
    this.rootView = rootView;
    this.alloyAppBar = alloyAppBar;
    this.emptyStateContainer = emptyStateContainer;
    this.people = people;
    this.usersRecyclerView = usersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsSimpleUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsSimpleUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, which needs a non-null parent,
    // and bind receives the layout's root either way.
    View root = inflater.inflate(R.layout.acs_simple_user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsSimpleUserFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run alloy_app_bar, empty_state_container, people, users_recycler_view; with a root
    // that is not a ViewGroup every lookup returns null, so the first one breaks and alloy_app_bar
    // is named.
    missingId: {
      id = R.id.alloy_app_bar;
      AppBarWithToolbar alloyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (alloyAppBar == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      ConstraintLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.people;
      AlloyImageView people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }

      id = R.id.users_recycler_view;
      AcsEpoxyRecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all four lookups succeed.
      return new AcsSimpleUserFragmentBinding((ConstraintLayout) rootView, alloyAppBar,
          emptyStateContainer, people, usersRecyclerView);
    }
    // id is whatever the failed lookup set, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
