/*
 * Gives typed access to the team screen layout: a FrameLayout root with an app bar, a drawer, two
 * fragment container frames and an included invite button layout. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds each child by id in a fixed order and stops at
 * the first missing one, reporting its resource name in a NullPointerException. The included
 * layout is not stored as a plain view: its view is passed to TeamInviteFabBinding.bind, and that
 * nested binding becomes the inviteFab field.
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

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityTeamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout filterFragmentContainer;

  /**
   * Holds a nested binding rather than a view, so the included layout's own children are reached
   * through this object.
   */
  @NonNull
  public final TeamInviteFabBinding inviteFab;

  @NonNull
  public final FrameLayout teamFragmentContainer;

  private ActivityTeamBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout filterFragmentContainer, @NonNull TeamInviteFabBinding inviteFab,
      @NonNull FrameLayout teamFragmentContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.filterFragmentContainer = filterFragmentContainer;
    this.inviteFab = inviteFab;
    this.teamFragmentContainer = teamFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated root, not the parent, comes back for bind; the
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.filter_fragment_container;
      FrameLayout filterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.inviteFab;
      // Found as a plain View, because only the nested binding needs its concrete type.
      View inviteFab = ViewBindings.findChildViewById(rootView, id);
      if (inviteFab == null) {
        break missingId;
      }
      // The nested bind runs before teamFragmentContainer is looked up, so anything it throws
      // surfaces ahead of a check on that container.
      TeamInviteFabBinding binding_inviteFab = TeamInviteFabBinding.bind(inviteFab);

      id = R.id.teamFragmentContainer;
      FrameLayout teamFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityTeamBinding((FrameLayout) rootView, appBarLayout, drawerLayout,
          filterFragmentContainer, binding_inviteFab, teamFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
