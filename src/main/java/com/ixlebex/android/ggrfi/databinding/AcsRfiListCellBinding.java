/*
 * Binds the acs_rfi_list_cell layout (assignee, due date, id-and-title text, a status badge and a
 * separator) to final fields. It follows the same path as the other bindings: inflate builds the
 * tree, bind looks up each child, and the private constructor stores them. bind throws a
 * NullPointerException naming the first missing id. The item container field is the root itself
 * rather than a found child, so rootView and ggRfiListItemContainer always refer to the same
 * object.
 */
package com.ixlebex.android.ggrfi.databinding;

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
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiListCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView ggRfiListAssignee;

  @NonNull
  public final AlloyTextView ggRfiListDueDate;

  @NonNull
  public final AlloyTextView ggRfiListIdAndTitle;

  /**
   * Shares its object with rootView, so a listener or property set through either field acts on
   * the single root view.
   */
  @NonNull
  public final ConstraintLayout ggRfiListItemContainer;

  @NonNull
  public final AlloyBadge ggRfiListStatus;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  private AcsRfiListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView ggRfiListAssignee, @NonNull AlloyTextView ggRfiListDueDate,
      @NonNull AlloyTextView ggRfiListIdAndTitle,
      @NonNull ConstraintLayout ggRfiListItemContainer, @NonNull AlloyBadge ggRfiListStatus,
      @NonNull View separator) {
    this.rootView = rootView;
    this.ggRfiListAssignee = ggRfiListAssignee;
    this.ggRfiListDueDate = ggRfiListDueDate;
    this.ggRfiListIdAndTitle = ggRfiListIdAndTitle;
    this.ggRfiListItemContainer = ggRfiListItemContainer;
    this.ggRfiListStatus = ggRfiListStatus;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this cell's root rather than the parent, which bind needs. The
    // parent still supplies LayoutParams, and a non-null parent is required when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.acs_rfi_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiListCellBinding bind(@NonNull View rootView) {
    int id;
    // The failing id survives the break because it is declared outside this labelled block and
    // written before each lookup.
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

      // The item container is the root view itself.
      ConstraintLayout ggRfiListItemContainer = (ConstraintLayout) rootView;

      // The container step above has no lookup and no null check, because findChildViewById
      // searches below the root and would not match the root's own id. A failure here therefore
      // still reports the badge's id.
      id = R.id.gg_rfi_list_status;
      AlloyBadge ggRfiListStatus = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListStatus == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new AcsRfiListCellBinding((ConstraintLayout) rootView, ggRfiListAssignee,
          ggRfiListDueDate, ggRfiListIdAndTitle, ggRfiListItemContainer, ggRfiListStatus,
          separator);
    }
    // The id is turned into a readable resource name so the exception message points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
