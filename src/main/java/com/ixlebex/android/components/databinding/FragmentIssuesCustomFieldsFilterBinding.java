/*
 * Binds the issue custom-fields filter layout: a ConstraintLayout root with an app bar, an
 * empty-state view, a recycler view and a flat button. The inflate overloads create the tree and
 * pass it to bind. bind checks the four children in a fixed order and, once all are found, builds
 * the instance through the private constructor. A missing child ends binding with a
 * NullPointerException that names its resource id.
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

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentIssuesCustomFieldsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyEmptyState emptyItemsFound;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final AlloyButtonFlat selectionClearButton;

  private FragmentIssuesCustomFieldsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyEmptyState emptyItemsFound,
      @NonNull AcsEpoxyRecyclerView recyclerView,
      @NonNull AlloyButtonFlat selectionClearButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyItemsFound = emptyItemsFound;
    this.recyclerView = recyclerView;
    this.selectionClearButton = selectionClearButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuesCustomFieldsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuesCustomFieldsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView call below decides attachment. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issues_custom_fields_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuesCustomFieldsFilterBinding bind(@NonNull View rootView) {
    // On the first missing child, the block is left with its id still in `id`.
    int id;
    // The four lookups run in declaration order. If, say, emptyItemsFound and selectionClearButton
    // are both absent, the error names emptyItemsFound, because the block is left at the second
    // step.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyItemsFound;
      AlloyEmptyState emptyItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (emptyItemsFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectionClearButton;
      AlloyButtonFlat selectionClearButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionClearButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the view passed in has another
      // type.
      return new FragmentIssuesCustomFieldsFilterBinding((ConstraintLayout) rootView, appBarLayout,
          emptyItemsFound, recyclerView, selectionClearButton);
    }
    // getResourceName turns the id left in id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
