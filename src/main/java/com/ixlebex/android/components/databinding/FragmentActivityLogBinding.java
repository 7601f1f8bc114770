/*
 * Binds the activity-log screen: a list, an app bar, an error empty-state view and a loading ring
 * under a ConstraintLayout root. The two inflate overloads parse the layout and defer to bind.
 * bind resolves each child in a fixed sequence and either returns a fully populated binding or
 * throws naming the first missing id. All four views are required, and none of the fields is
 * optional.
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

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView activityRecyclerView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyEmptyState errorEmptyState;

  @NonNull
  public final AlloyProgressIndicatorRing loader;

  private FragmentActivityLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView activityRecyclerView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyEmptyState errorEmptyState,
      @NonNull AlloyProgressIndicatorRing loader) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.appBarLayout = appBarLayout;
    this.errorEmptyState = errorEmptyState;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block to the shared throw after it, so that
    // throw is reached only through a break and the success path always returns from inside.
    missingId: {
      id = R.id.activityRecyclerView;
      AcsEpoxyRecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorEmptyState;
      AlloyEmptyState errorEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyState == null) {
        break missingId;
      }

      id = R.id.loader;
      AlloyProgressIndicatorRing loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new FragmentActivityLogBinding((ConstraintLayout) rootView, activityRecyclerView,
          appBarLayout, errorEmptyState, loader);
    }
    // For example, if only the loader is absent, id holds R.id.loader at this point and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
