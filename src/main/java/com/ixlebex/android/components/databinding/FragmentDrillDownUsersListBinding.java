/*
 * Wraps the inflated drill-down users list layout, holding typed references to its LinearLayout
 * root, app bar, recycler view and empty-state view so callers need no id lookups. Both inflate
 * overloads build the view tree and then call bind. bind resolves each child by id in a fixed
 * order and stops with a NullPointerException naming the first id it cannot find. Instances come
 * only from bind, so every public field is non-null once a binding exists.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentDrillDownUsersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final AlloyEmptyState usersEmptystate;

  private FragmentDrillDownUsersListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AcsEpoxyRecyclerView recyclerView,
      @NonNull AlloyEmptyState usersEmptystate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.usersEmptystate = usersEmptystate;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root is created detached and its layout params
   * are not resolved against any container.
   */
  @NonNull
  public static FragmentDrillDownUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrillDownUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching is left to the addView call below.
    // parent only supplies layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_drill_down_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrillDownUsersListBinding bind(@NonNull View rootView) {
    // On the first missing child, the block is left with its id still in `id`.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.users_emptystate;
      AlloyEmptyState usersEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (usersEmptystate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new FragmentDrillDownUsersListBinding((LinearLayout) rootView, appBarLayout,
          recyclerView, usersEmptystate);
    }
    // Turns the numeric id left in id into its resource name. For example, if only the recycler
    // view lookup fails, the message ends with that id's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
