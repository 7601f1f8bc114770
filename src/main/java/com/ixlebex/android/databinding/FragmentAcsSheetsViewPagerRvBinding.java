/*
 * Gives typed access to a FrameLayout root that holds an empty-state view and an
 * AcsEpoxyRecyclerView. inflate builds the tree and calls bind; bind checks both ids in order and
 * throws a NullPointerException naming the first one missing, so a returned object has no null
 * fields.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentAcsSheetsViewPagerRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final AcsEpoxyRecyclerView sheetList;

  private FragmentAcsSheetsViewPagerRvBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyEmptyState emptyStateView, @NonNull AcsEpoxyRecyclerView sheetList) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.sheetList = sheetList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcsSheetsViewPagerRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcsSheetsViewPagerRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null and the root is added before bind can fail.
    View root = inflater.inflate(R.layout.fragment_acs_sheets_view_pager_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcsSheetsViewPagerRvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If emptyStateView is missing, the block exits with id set to R.id.emptyStateView and
    // sheet_list is never checked.
    missingId: {
      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.sheet_list;
      AcsEpoxyRecyclerView sheetList = ViewBindings.findChildViewById(rootView, id);
      if (sheetList == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws ClassCastException.
      return new FragmentAcsSheetsViewPagerRvBinding((FrameLayout) rootView, emptyStateView,
          sheetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
