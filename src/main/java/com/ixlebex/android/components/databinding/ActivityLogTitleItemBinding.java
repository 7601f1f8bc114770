/*
 * Binds the activity_log_title_item layout to a badge and a title text view under a
 * ConstraintLayout root. The inflate overloads inflate the layout, attach it only when asked, and
 * then call bind. bind finds the badge first and the title second, and throws a
 * NullPointerException naming whichever is missing first.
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

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Only bind can create an instance, so both view fields are non-null when it succeeds.
 */
public final class ActivityLogTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyBadge badge;

  @NonNull
  public final AlloyTextView titleTextView;

  /**
   * Stores the references without checking them; bind has already excluded nulls.
   */
  private ActivityLogTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyBadge badge, @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.badge = badge;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the control of attachToParent; a true
    // flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_log_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both views absent, the message names badge, because badge is looked up first.
   */
  @NonNull
  public static ActivityLogTitleItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badge;
      AlloyBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new ActivityLogTitleItemBinding((ConstraintLayout) rootView, badge, titleTextView);
    }
    // The id that failed is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
