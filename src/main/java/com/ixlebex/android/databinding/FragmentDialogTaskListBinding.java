/*
 * Binds the task list dialog layout, whose root is a drawer layout holding an app bar, a filter
 * drawer and a fragment container. inflate builds the layout and passes the root to bind. bind
 * resolves three children by id, wraps the filter drawer in its own binding, and reuses the root
 * itself as taskListDrawerLayout. A missing child raises NullPointerException naming its resource.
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

public final class FragmentDialogTaskListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FilterDrawerBinding filterLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This is the same object as rootView. bind assigns the cast root to both, because the drawer is
   * the root rather than a child found by id.
   */
  @NonNull
  public final DrawerLayout taskListDrawerLayout;

  private FragmentDialogTaskListBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FilterDrawerBinding filterLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull DrawerLayout taskListDrawerLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.filterLayout = filterLayout;
    this.fragmentContainer = fragmentContainer;
    this.taskListDrawerLayout = taskListDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the returned view as the drawer root while
    // applying the parent's layout params. The manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTaskListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The filter drawer is found as a plain View and then wrapped by FilterDrawerBinding.bind,
      // so callers reach its inner views through filterLayout.
      id = R.id.filter_layout;
      View filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }
      FilterDrawerBinding filterLayout_;
      filterLayout_ = FilterDrawerBinding.bind(filterLayout);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This view is not looked up by id, because the root is the drawer. A root of any other type
      // fails this cast with ClassCastException.
      DrawerLayout taskListDrawerLayout = (DrawerLayout) rootView;

      return new FragmentDialogTaskListBinding((DrawerLayout) rootView, appBarLayout,
          filterLayout_, fragmentContainer, taskListDrawerLayout);
    }
    // Example: a missing fragmentContainer leaves id as R.id.fragmentContainer after the app bar
    // and filter drawer have been found, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
