/*
 * Binds the views of the item_submittal_link_display layout, a card whose children show an
 * assignee overflow text, ball in court, due date, link title, submittal id and title, and status,
 * plus a status badge and top and bottom dividers. Either inflate method inflates the card and
 * passes it to bind, or callers give bind a root they inflated themselves. bind must find all
 * eleven children by id; if any is missing it throws instead of returning a binding, so every
 * public field is non-null.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class ItemSubmittalLinkDisplayBinding implements ViewBinding {
  /**
   * The card itself, returned unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyTextView assigneeMoreTextView;

  @NonNull
  public final AlloyTextView ballInCourt;

  @NonNull
  public final AlloyTextView ballInCourtText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyTextView dueDate;

  @NonNull
  public final AlloyTextView dueDateText;

  @NonNull
  public final AlloyTextView linkTitle;

  @NonNull
  public final AlloyTextView status;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final AlloyTextView submittalIdAndTitleText;

  @NonNull
  public final View topDivider;

  /**
   * Only bind calls this, after each of the eleven views has been found.
   */
  private ItemSubmittalLinkDisplayBinding(@NonNull CardView rootView,
      @NonNull AlloyTextView assigneeMoreTextView, @NonNull AlloyTextView ballInCourt,
      @NonNull AlloyTextView ballInCourtText, @NonNull View bottomDivider,
      @NonNull AlloyTextView dueDate, @NonNull AlloyTextView dueDateText,
      @NonNull AlloyTextView linkTitle, @NonNull AlloyTextView status,
      @NonNull AlloyBadge statusBadge, @NonNull AlloyTextView submittalIdAndTitleText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.assigneeMoreTextView = assigneeMoreTextView;
    this.ballInCourt = ballInCourt;
    this.ballInCourtText = ballInCourtText;
    this.bottomDivider = bottomDivider;
    this.dueDate = dueDate;
    this.dueDateText = dueDateText;
    this.linkTitle = linkTitle;
    this.status = status;
    this.statusBadge = statusBadge;
    this.submittalIdAndTitleText = submittalIdAndTitleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmittalLinkDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmittalLinkDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get fitting layout params, then adds the root manually if
    // asked. Asking to attach while passing a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_submittal_link_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmittalLinkDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found. The order of lookups decides which name is reported when
    // more than one view is missing, for example a layout lacking both assigneeMoreTextView and
    // topDivider reports assigneeMoreTextView.
    missingId: {
      id = R.id.assigneeMoreTextView;
      AlloyTextView assigneeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeMoreTextView == null) {
        break missingId;
      }

      id = R.id.ballInCourt;
      AlloyTextView ballInCourt = ViewBindings.findChildViewById(rootView, id);
      if (ballInCourt == null) {
        break missingId;
      }

      id = R.id.ballInCourtText;
      AlloyTextView ballInCourtText = ViewBindings.findChildViewById(rootView, id);
      if (ballInCourtText == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dueDate;
      AlloyTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.dueDateText;
      AlloyTextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      AlloyTextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.status;
      AlloyTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.submittalIdAndTitleText;
      AlloyTextView submittalIdAndTitleText = ViewBindings.findChildViewById(rootView, id);
      if (submittalIdAndTitleText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Only reachable when no break ran. A root that is not a CardView causes a
      // ClassCastException here, after the lookups have passed.
      return new ItemSubmittalLinkDisplayBinding((CardView) rootView, assigneeMoreTextView,
          ballInCourt, ballInCourtText, bottomDivider, dueDate, dueDateText, linkTitle, status,
          statusBadge, submittalIdAndTitleText, topDivider);
    }
    // The message carries the resource name of the missing view rather than its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
