/*
 * Holds the child views of the acs_rfi_picked_reference_cell layout in typed fields so callers
 * need no id lookups of their own. inflate builds the layout and passes its root to bind, and bind
 * can also take a root inflated elsewhere. bind resolves each child by id in a fixed order and
 * builds the object only if every lookup succeeds; otherwise it throws with the first missing id.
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
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Every field is assigned once in the private constructor, and only bind calls it, so an instance
 * never holds a partial set of views.
 */
public final class AcsRfiPickedReferenceCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView ggRfiListAssignee;

  @NonNull
  public final AlloyTextView ggRfiListDueDate;

  @NonNull
  public final AlloyTextView ggRfiListIdAndTitle;

  /**
   * The same object as rootView: bind casts the root into this field instead of searching for it
   * by id.
   */
  @NonNull
  public final ConstraintLayout ggRfiListItemContainer;

  @NonNull
  public final AlloyBadge ggRfiListStatus;

  @NonNull
  public final AlloyImageView rightChevron;

  @NonNull
  public final View separator;

  private AcsRfiPickedReferenceCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView ggRfiListAssignee, @NonNull AlloyTextView ggRfiListDueDate,
      @NonNull AlloyTextView ggRfiListIdAndTitle,
      @NonNull ConstraintLayout ggRfiListItemContainer, @NonNull AlloyBadge ggRfiListStatus,
      @NonNull AlloyImageView rightChevron, @NonNull View separator) {
    this.rootView = rootView;
    this.ggRfiListAssignee = ggRfiListAssignee;
    this.ggRfiListDueDate = ggRfiListDueDate;
    this.ggRfiListIdAndTitle = ggRfiListIdAndTitle;
    this.ggRfiListItemContainer = ggRfiListItemContainer;
    this.ggRfiListStatus = ggRfiListStatus;
    this.rightChevron = rightChevron;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiPickedReferenceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiPickedReferenceCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the cell root, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.acs_rfi_picked_reference_cell, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiPickedReferenceCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed; for example, if only
    // right_chevron is absent, the first four lookups pass, id is R.id.right_chevron when break
    // runs, and the exception names that view.
    missingId: {
      id = R.id.gg_rfi_list_assignee;
      AlloyTextView ggRfiListAssignee = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListAssignee == null) {
        break missingId;
      }

      id = R.id.gg_rfi_list_due_date;
      AlloyTextView ggRfiListDueDate = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListDueDate == null) {
        break missingId;
      }

      id = R.id.gg_rfi_list_id_and_title;
      AlloyTextView ggRfiListIdAndTitle = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListIdAndTitle == null) {
        break missingId;
      }

      // No lookup is made here, so id is left unchanged; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      ConstraintLayout ggRfiListItemContainer = (ConstraintLayout) rootView;

      id = R.id.gg_rfi_list_status;
      AlloyBadge ggRfiListStatus = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListStatus == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      AlloyImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new AcsRfiPickedReferenceCellBinding((ConstraintLayout) rootView, ggRfiListAssignee,
          ggRfiListDueDate, ggRfiListIdAndTitle, ggRfiListItemContainer, ggRfiListStatus,
          rightChevron, separator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
