/*
 * Binds one issue row: a ConstraintLayout root holding assigned and display id texts, a checkbox,
 * a status indicator and a title. bind resolves five children in the order assigned, checkbox,
 * display_id, status_indicator, title. The first absent one ends the block with an exception
 * naming it. The root is exposed both through getRoot and through the root field.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.issues.IssueStatusView;
import com.ixlebex.android.issues.R;

public final class ListItemIssueBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AlloyTextView assigned;

  public final AlloyCheckBox checkbox;

  public final AlloyTextView displayId;

  /**
   * Same object as rootView, taken from the passed view by a cast rather than found by id.
   */
  public final ConstraintLayout root;

  public final IssueStatusView statusIndicator;

  public final AlloyTextView title;

  private ListItemIssueBinding(ConstraintLayout rootView, AlloyTextView assigned,
      AlloyCheckBox checkbox, AlloyTextView displayId, ConstraintLayout root,
      IssueStatusView statusIndicator, AlloyTextView title) {
    this.rootView = rootView;
    this.assigned = assigned;
    this.checkbox = checkbox;
    this.displayId = displayId;
    this.root = root;
    this.statusIndicator = statusIndicator;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation. Attachment happens through addView
    // only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIssueBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.assigned;
      AlloyTextView assigned = ViewBindings.findChildViewById(rootView, id);
      if (assigned == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AlloyCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.display_id;
      AlloyTextView displayId = ViewBindings.findChildViewById(rootView, id);
      if (displayId == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrongly typed root throws ClassCastException here
      // even when a later child would also be absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookup order decides the message: if status_indicator and title are both absent, only
      // status_indicator is reported.
      id = R.id.status_indicator;
      IssueStatusView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as root.
      return new ListItemIssueBinding((ConstraintLayout) rootView, assigned, checkbox, displayId, root, statusIndicator, title);
    }
    // Reached only via a break; id equals whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
