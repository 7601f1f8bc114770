/*
 * Binds the task history layout to typed fields on a RelativeLayout root, with the included
 * divider layout wrapped in a BlackDividerBinding. bind looks up divider, empty, header and
 * taskHistoryRecyclerView by id and throws naming the first one missing. issueHistoryRoot is not
 * looked up; it is taken from the root itself.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class FragmentTaskHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView empty;

  @NonNull
  public final RelativeLayout header;

  /**
   * The same object as rootView and getRoot(); it is set from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout issueHistoryRoot;

  @NonNull
  public final RecyclerView taskHistoryRecyclerView;

  /**
   * Private; it receives the root twice, once as rootView and once as issueHistoryRoot.
   */
  private FragmentTaskHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull AlloyTextView empty,
      @NonNull RelativeLayout header, @NonNull RelativeLayout issueHistoryRoot,
      @NonNull RecyclerView taskHistoryRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.empty = empty;
    this.header = header;
    this.issueHistoryRoot = issueHistoryRoot;
    this.taskHistoryRecyclerView = taskHistoryRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskHistoryBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wrapped at once, so the divider's own fields are reached through this nested binding
      // rather than a plain View.
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.empty;
      AlloyTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because findChildViewById searches only the
      // root's descendants and would never match the root itself. This step cannot fail.
      RelativeLayout issueHistoryRoot = (RelativeLayout) rootView;

      id = R.id.taskHistoryRecyclerView;
      RecyclerView taskHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskHistoryRecyclerView == null) {
        break missingId;
      }

      // The first argument and issueHistoryRoot are the same cast root, so a root that is not a
      // RelativeLayout has already failed at the earlier cast.
      return new FragmentTaskHistoryBinding((RelativeLayout) rootView, binding_divider, empty,
          header, issueHistoryRoot, taskHistoryRecyclerView);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
