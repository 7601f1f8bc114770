/*
 * Turns the create_asset_fragment layout into an object that holds its ConstraintLayout root, an
 * app bar, a fragment container and a recycler list. The inflate overloads create the views and
 * delegate to bind, so every instance passes the same lookups. bind resolves the app bar, then the
 * container, then the list, and stops at the first one missing, reporting its resource name in a
 * NullPointerException. The fields are final and set once by the private constructor.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code create_asset_fragment.xml}
 * to a {@link androidx.constraintlayout.widget.ConstraintLayout} instance.
 */
public final class CreateAssetFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FragmentContainerView creationContainer;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private CreateAssetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout,
      @NonNull FragmentContainerView creationContainer,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.creationContainer = creationContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAssetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAssetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params; attachment is
    // done separately so it can be skipped.
    View root = inflater.inflate(R.layout.create_asset_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAssetFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The resource id is snake case while the field is camel case; both name the same view.
      id = R.id.creation_container;
      FragmentContainerView creationContainer = ViewBindings.findChildViewById(rootView, id);
      if (creationContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so no field is ever null.
      return new CreateAssetFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          creationContainer, recyclerView);
    }
    // Converts the numeric id of the failed lookup into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
