/*
 * Inflates or wraps the deleted-task list item layout and exposes a PunchView stamp and a title
 * text view under a LinearLayout root. bind looks for the stamp first and then the title. When
 * both are missing, the error names only the stamp.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.PunchView;

public final class DeletedTaskListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PunchView taskStamp;

  @NonNull
  public final AlloyTextView taskTitle;

  private DeletedTaskListItemBinding(@NonNull LinearLayout rootView,
      @NonNull PunchView taskStamp, @NonNull AlloyTextView taskTitle) {
    this.rootView = rootView;
    this.taskStamp = taskStamp;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletedTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletedTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.deleted_task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletedTaskListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.taskStamp;
      // The layout must declare a PunchView, or a subclass of it, under this ID; any other view
      // class makes this assignment throw ClassCastException.
      PunchView taskStamp = ViewBindings.findChildViewById(rootView, id);
      if (taskStamp == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      AlloyTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both lookups succeed.
      return new DeletedTaskListItemBinding((LinearLayout) rootView, taskStamp, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
