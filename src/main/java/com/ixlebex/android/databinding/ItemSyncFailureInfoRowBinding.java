/*
 * Binds the item_sync_failure_info_row layout: a FrameLayout root holding the single taskName text
 * view. inflate creates the layout, and bind resolves the text view, throwing with its resource
 * name if it is absent.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ItemSyncFailureInfoRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyTextView taskName;

  private ItemSyncFailureInfoRowBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyTextView taskName) {
    this.rootView = rootView;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncFailureInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncFailureInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root itself for bind; attaching, when requested, is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sync_failure_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncFailureInfoRowBinding bind(@NonNull View rootView) {
    int id = R.id.task_name;
    // The view must sit below rootView and be an AlloyTextView, or the cast throws
    // ClassCastException.
    AlloyTextView taskName = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
    if (taskName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for this cast to succeed.
    return new ItemSyncFailureInfoRowBinding((FrameLayout) rootView, taskName);
  }
}
