/*
 * Gives typed, non-null access to the views of the fragment_task_list layout, whose root must be a
 * FrameLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up six children by id and wraps the filterPopup child in a FilterOnBinding. It
 * stores everything through the private constructor, or throws a NullPointerException naming the
 * first child it cannot find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;

public final class FragmentTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyButtonSolid createTask;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  /**
   * Holds a nested binding, not a view: bind finds the filterPopup child and passes it to
   * FilterOnBinding.bind.
   */
  @NonNull
  public final FilterOnBinding filterPopup;

  @NonNull
  public final RecyclerView issueLogList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The child with id R.id.root, a LinearLayout below the layout root; it is a different view from
   * the FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyButtonSolid createTask, @NonNull AlloyEmptyState emptyStateView,
      @NonNull FilterOnBinding filterPopup, @NonNull RecyclerView issueLogList,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.createTask = createTask;
    this.emptyStateView = emptyStateView;
    this.filterPopup = filterPopup;
    this.issueLogList = issueLogList;
    this.progressBar = progressBar;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching is done by addView. A non-null parent still
    // supplies the root's layout parameters. When attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.createTask;
      // findChildViewById searches only below rootView, returning the first match in child order.
      // Because it is generic, a child of another class fails this typed assignment with
      // ClassCastException rather than yielding null.
      AlloyButtonSolid createTask = ViewBindings.findChildViewById(rootView, id);
      if (createTask == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.filterPopup;
      View filterPopup = ViewBindings.findChildViewById(rootView, id);
      if (filterPopup == null) {
        break missingId;
      }
      FilterOnBinding binding_filterPopup = FilterOnBinding.bind(filterPopup);

      id = R.id.issueLogList;
      RecyclerView issueLogList = ViewBindings.findChildViewById(rootView, id);
      if (issueLogList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; a root of another type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new FragmentTaskListBinding((FrameLayout) rootView, createTask, emptyStateView,
          binding_filterPopup, issueLogList, progressBar, root);
    }
    // id still holds the lookup that failed, so the message names the first missing child in
    // lookup order, e.g. "com.ixlebex.android:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
