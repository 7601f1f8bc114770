/*
 * Binds the activity_log_text_expandable_item layout to its three text views: title, content and
 * expand. bind looks each one up under the root and throws a NullPointerException naming the first
 * id that is absent. Both inflate overloads end in bind.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Unlike the other activity-log item bindings, this one has no arrow image or Flow group, only
 * three AlloyTextView fields.
 */
public final class ActivityLogTextExpandableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView contentTextView;

  @NonNull
  public final AlloyTextView expandButton;

  @NonNull
  public final AlloyTextView titleTextView;

  /**
   * Fields are assigned as given; bind has already rejected nulls.
   */
  private ActivityLogTextExpandableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView contentTextView, @NonNull AlloyTextView expandButton,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.expandButton = expandButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogTextExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogTextExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the attach below is done only if attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_log_text_expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up contentTextView, then expandButton, then titleTextView; if several are missing, the
   * error names contentTextView.
   */
  @NonNull
  public static ActivityLogTextExpandableItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentTextView;
      AlloyTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.expandButton;
      AlloyTextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found, so a
      // different root type fails with ClassCastException at this point.
      return new ActivityLogTextExpandableItemBinding((ConstraintLayout) rootView, contentTextView,
          expandButton, titleTextView);
    }
    // The numeric id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
