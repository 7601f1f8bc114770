/*
 * Gives typed access to the views of the acs_rfi_ref_picker_cell layout, a row holding a CheckBox,
 * three text views, a badge and a separator. inflate creates the row and passes its root to bind,
 * which can also take a root inflated elsewhere. bind looks up each child by id in order, starting
 * with the checkbox, and throws with the first absent id rather than returning a binding with
 * missing views.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Instances come only from bind, so all seven public view fields are non-null once one exists.
 */
public final class AcsRfiRefPickerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acsRfiCheckbox;

  @NonNull
  public final AlloyTextView ggRfiListAssignee;

  @NonNull
  public final AlloyTextView ggRfiListDueDate;

  @NonNull
  public final AlloyTextView ggRfiListIdAndTitle;

  /**
   * Refers to the root view itself, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout ggRfiListItemContainer;

  @NonNull
  public final AlloyBadge ggRfiListStatus;

  @NonNull
  public final View separator;

  private AcsRfiRefPickerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acsRfiCheckbox, @NonNull AlloyTextView ggRfiListAssignee,
      @NonNull AlloyTextView ggRfiListDueDate, @NonNull AlloyTextView ggRfiListIdAndTitle,
      @NonNull ConstraintLayout ggRfiListItemContainer, @NonNull AlloyBadge ggRfiListStatus,
      @NonNull View separator) {
    this.rootView = rootView;
    this.acsRfiCheckbox = acsRfiCheckbox;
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
  public static AcsRfiRefPickerCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiRefPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acs_rfi_ref_picker_cell, parent, false);
    // Requires a non-null parent when true; the view is added after inflation so the returned
    // binding wraps the row, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiRefPickerCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches the subtree of each child of rootView in child
    // order, so a view at any depth is found, the root itself never is, and with a duplicated id
    // the first match wins.
    missingId: {
      id = R.id.acs_rfi_checkbox;
      // The result is assigned to a typed local, so a view with this id but another class fails
      // with ClassCastException rather than null.
      CheckBox acsRfiCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acsRfiCheckbox == null) {
        break missingId;
      }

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

      ConstraintLayout ggRfiListItemContainer = (ConstraintLayout) rootView;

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

      return new AcsRfiRefPickerCellBinding((ConstraintLayout) rootView, acsRfiCheckbox,
          ggRfiListAssignee, ggRfiListDueDate, ggRfiListIdAndTitle, ggRfiListItemContainer,
          ggRfiListStatus, separator);
    }
    // id here is the last one assigned, which is the failed lookup, since the block can only be
    // left early through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
