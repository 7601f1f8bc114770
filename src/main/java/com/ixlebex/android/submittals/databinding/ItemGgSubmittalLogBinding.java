/*
 * Binds the item_gg_submittal_log row layout. The root also serves as containerLayout, and four
 * children are looked up by id: assignee text, separator, status badge and title. Both inflate
 * paths end in bind, which checks the children in order and throws with the first missing id's
 * name. Otherwise it returns a binding whose fields are all non-null.
 */
package com.ixlebex.android.submittals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.submittals.R;

public final class ItemGgSubmittalLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView assigneeTextView;

  /**
   * Same object as rootView; bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final AlloyTextView titleTextView;

  private ItemGgSubmittalLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView assigneeTextView, @NonNull ConstraintLayout containerLayout,
      @NonNull View separator, @NonNull AlloyBadge statusBadge,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.assigneeTextView = assigneeTextView;
    this.containerLayout = containerLayout;
    this.separator = separator;
    this.statusBadge = statusBadge;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGgSubmittalLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGgSubmittalLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row root, which bind casts.
    View root = inflater.inflate(R.layout.item_gg_submittal_log, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGgSubmittalLogBinding bind(@NonNull View rootView) {
    // Updated before each lookup; the error path after the block reads it.
    int id;
    missingId: {
      id = R.id.assigneeTextView;
      AlloyTextView assigneeTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeTextView == null) {
        break missingId;
      }

      // Taken from the root between two lookups. The cast does not touch id, so a wrong root type
      // throws ClassCastException rather than reporting the previous id as missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // If both the status badge and the title are missing, only the status badge is named,
      // because the block exits at the first null.
      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed as both rootView and containerLayout.
      return new ItemGgSubmittalLogBinding((ConstraintLayout) rootView, assigneeTextView,
          containerLayout, separator, statusBadge, titleTextView);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
