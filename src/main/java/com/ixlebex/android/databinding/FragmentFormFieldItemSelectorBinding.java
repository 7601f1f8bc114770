/*
 * Binds the fragment_form_field_item_selector layout: a ConstraintLayout root holding an
 * AlloyEmptyState and an AcsEpoxyRecyclerView. inflate inflates the layout and passes the root to
 * bind. bind looks up both children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormFieldItemSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final AcsEpoxyRecyclerView selectionList;

  private FragmentFormFieldItemSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyEmptyState emptyStateView,
      @NonNull AcsEpoxyRecyclerView selectionList) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.selectionList = selectionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormFieldItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormFieldItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root; parent, if
    // given, only supplies layout parameters, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_form_field_item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormFieldItemSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so if both views are missing the message names
    // emptyStateView.
    missingId: {
      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.selectionList;
      AcsEpoxyRecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once both children are found.
      return new FragmentFormFieldItemSelectorBinding((ConstraintLayout) rootView, emptyStateView,
          selectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
