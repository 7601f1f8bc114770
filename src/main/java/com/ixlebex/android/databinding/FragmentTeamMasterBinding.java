/*
 * Gives typed, non-null access to the fragment_team_master layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and calls bind, which looks up an
 * AppBarWithLargeToolbar, an AlloyDivider and a RecyclerView below the root. bind then stores them
 * through the private constructor, or throws a NullPointerException naming the first one missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.R;

public final class FragmentTeamMasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarWithLargeToolbar;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final RecyclerView teamMasterList;

  private FragmentTeamMasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarWithLargeToolbar, @NonNull AlloyDivider divider,
      @NonNull RecyclerView teamMasterList) {
    this.rootView = rootView;
    this.appBarWithLargeToolbar = appBarWithLargeToolbar;
    this.divider = divider;
    this.teamMasterList = teamMasterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attaching is done by addView. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_team_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamMasterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // Order is appBarWithLargeToolbar, divider, teamMasterList; if divider and teamMasterList
      // are both missing, the message names divider.
      id = R.id.appBarWithLargeToolbar;
      AppBarWithLargeToolbar appBarWithLargeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarWithLargeToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.teamMasterList;
      RecyclerView teamMasterList = ViewBindings.findChildViewById(rootView, id);
      if (teamMasterList == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // after all three lookups.
      return new FragmentTeamMasterBinding((ConstraintLayout) rootView, appBarWithLargeToolbar,
          divider, teamMasterList);
    }
    // id holds the lookup that failed, and its full resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
