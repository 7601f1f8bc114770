/*
 * Binds the item_gg_submittal_v2_log row layout. Compared with the first log row, it adds a second
 * assignee text view and a second badge. The root is exposed as containerLayout. Six children are
 * found by id in the order assigneeMore, assignee, separator, status badge, title and you badge.
 * The first absent child ends binding with an exception naming its id. Both inflate overloads
 * inflate detached, attach manually when asked, and return bind's result.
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

public final class ItemGgSubmittalV2LogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate required text view next to assigneeTextView. Both must exist in the layout even if
   * one is left empty at runtime.
   */
  @NonNull
  public final AlloyTextView assigneeMoreTextView;

  @NonNull
  public final AlloyTextView assigneeTextView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final AlloyTextView titleTextView;

  /**
   * A second badge alongside statusBadge; each is a distinct view, so the two can be shown or
   * hidden independently.
   */
  @NonNull
  public final AlloyBadge youBadge;

  /**
   * Private, so instances exist only after bind has found all six children.
   */
  private ItemGgSubmittalV2LogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView assigneeMoreTextView, @NonNull AlloyTextView assigneeTextView,
      @NonNull ConstraintLayout containerLayout, @NonNull View separator,
      @NonNull AlloyBadge statusBadge, @NonNull AlloyTextView titleTextView,
      @NonNull AlloyBadge youBadge) {
    this.rootView = rootView;
    this.assigneeMoreTextView = assigneeMoreTextView;
    this.assigneeTextView = assigneeTextView;
    this.containerLayout = containerLayout;
    this.separator = separator;
    this.statusBadge = statusBadge;
    this.titleTextView = titleTextView;
    this.youBadge = youBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGgSubmittalV2LogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGgSubmittalV2LogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row itself; attaching is handled below.
    View root = inflater.inflate(R.layout.item_gg_submittal_v2_log, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGgSubmittalV2LogBinding bind(@NonNull View rootView) {
    // The last id assigned here is the one named when a lookup fails.
    int id;
    missingId: {
      id = R.id.assigneeMoreTextView;
      AlloyTextView assigneeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeMoreTextView == null) {
        break missingId;
      }

      id = R.id.assigneeTextView;
      AlloyTextView assigneeTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeTextView == null) {
        break missingId;
      }

      // The root cast sits between lookups and leaves id untouched, so a wrong root type surfaces
      // as ClassCastException, not a missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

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

      // Checked last, so it is named only when every earlier child exists.
      id = R.id.youBadge;
      AlloyBadge youBadge = ViewBindings.findChildViewById(rootView, id);
      if (youBadge == null) {
        break missingId;
      }

      // The root is passed both as rootView and as containerLayout, so the two fields are the same
      // view.
      return new ItemGgSubmittalV2LogBinding((ConstraintLayout) rootView, assigneeMoreTextView,
          assigneeTextView, containerLayout, separator, statusBadge, titleTextView, youBadge);
    }
    // Only one missing id is ever reported, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
