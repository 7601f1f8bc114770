/*
 * Binds the three required views of the nested elements picker layout, an empty state, a progress
 * bar and a RecyclerView, to typed public fields. The inflate overloads build the tree and pass it
 * to bind, which looks up each view by id and either builds the holder or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.components.R;

public final class FragmentNestedElementsPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind calls it, after all three views have been found.
   */
  private FragmentNestedElementsPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyEmptyState emptyStateView, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedElementsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedElementsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; attaching
    // happens next and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nested_elements_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedElementsPickerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to that view's id and breaks to the error path after this
    // block.
    missingId: {
      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException, even
      // after all three lookups have succeeded.
      return new FragmentNestedElementsPickerBinding((ConstraintLayout) rootView, emptyStateView,
          loading, recyclerView);
    }
    // Reports only the first missing id in the order emptyStateView, loading, recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
