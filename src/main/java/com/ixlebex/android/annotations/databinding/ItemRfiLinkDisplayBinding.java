/*
 * Holds typed references to the views of the item_rfi_link_display layout, a card with text views
 * for ball in court, due date, link title, RFI id and title, and status, plus a status badge and
 * two dividers. Both inflate methods end in bind, and callers can also call bind directly with a
 * root that is already inflated. bind looks up all ten children by id and builds a binding only if
 * every one is found, so no field is ever null.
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

public final class ItemRfiLinkDisplayBinding implements ViewBinding {
  /**
   * Set once in the constructor and handed out by getRoot; bind casts the bound root to this type.
   */
  @NonNull
  private final CardView rootView;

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
  public final AlloyTextView rfiIdAndTitleText;

  @NonNull
  public final AlloyTextView status;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind, which stores a view only after finding it.
   */
  private ItemRfiLinkDisplayBinding(@NonNull CardView rootView,
      @NonNull AlloyTextView ballInCourt, @NonNull AlloyTextView ballInCourtText,
      @NonNull View bottomDivider, @NonNull AlloyTextView dueDate,
      @NonNull AlloyTextView dueDateText, @NonNull AlloyTextView linkTitle,
      @NonNull AlloyTextView rfiIdAndTitleText, @NonNull AlloyTextView status,
      @NonNull AlloyBadge statusBadge, @NonNull View topDivider) {
    this.rootView = rootView;
    this.ballInCourt = ballInCourt;
    this.ballInCourtText = ballInCourtText;
    this.bottomDivider = bottomDivider;
    this.dueDate = dueDate;
    this.dueDateText = dueDateText;
    this.linkTitle = linkTitle;
    this.rfiIdAndTitleText = rfiIdAndTitleText;
    this.status = status;
    this.statusBadge = statusBadge;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRfiLinkDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRfiLinkDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater use parent only to build
    // matching layout params; attaching is done by hand below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_rfi_link_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRfiLinkDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view just looked
    // for. If several views are missing, only the first in this order is reported.
    missingId: {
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

      id = R.id.rfiIdAndTitleText;
      AlloyTextView rfiIdAndTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rfiIdAndTitleText == null) {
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

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // bound root is not a CardView.
      return new ItemRfiLinkDisplayBinding((CardView) rootView, ballInCourt, ballInCourtText,
          bottomDivider, dueDate, dueDateText, linkTitle, rfiIdAndTitleText, status, statusBadge,
          topDivider);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
