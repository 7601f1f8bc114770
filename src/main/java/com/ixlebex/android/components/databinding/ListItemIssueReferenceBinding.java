/*
 * Wraps the list_item_issue_reference layout in a holder with references to a check box, display
 * ID text, overflow image, owner text, status text, a status indicator view and a title. All of
 * these sit under a ConstraintLayout root that is also exposed as root. inflate creates the tree
 * and always ends in bind, which resolves seven children by ID in a fixed order. It fails with the
 * name of the first ID that has no match.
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

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.issues.IssueStatusView;

public final class ListItemIssueReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  @NonNull
  public final AlloyTextView displayId;

  @NonNull
  public final AlloyImageView overflow;

  @NonNull
  public final AlloyTextView owner;

  /**
   * The same object as rootView, so changes through either reference affect the whole item.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AlloyTextView status;

  @NonNull
  public final IssueStatusView statusIndicator;

  @NonNull
  public final AlloyTextView title;

  private ListItemIssueReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyCheckBox checkBox, @NonNull AlloyTextView displayId,
      @NonNull AlloyImageView overflow, @NonNull AlloyTextView owner,
      @NonNull ConstraintLayout root, @NonNull AlloyTextView status,
      @NonNull IssueStatusView statusIndicator, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.displayId = displayId;
    this.overflow = overflow;
    this.owner = owner;
    this.root = root;
    this.status = status;
    this.statusIndicator = statusIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIssueReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIssueReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params here, and attaching is done only by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_issue_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIssueReferenceBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the ID of the first one missing.
    int id;
    // The resource IDs are snake_case, such as check_box and status_indicator, while fields are
    // camelCase. Renaming an ID in the layout means updating the lookup here.
    missingId: {
      id = R.id.check_box;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.display_id;
      AlloyTextView displayId = ViewBindings.findChildViewById(rootView, id);
      if (displayId == null) {
        break missingId;
      }

      id = R.id.overflow;
      AlloyImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.owner;
      AlloyTextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      // The cast sits between lookups, so it only runs once the first four children are found. A
      // layout missing owner reports that ID, while a correct set of children under a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.status;
      AlloyTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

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

      return new ListItemIssueReferenceBinding((ConstraintLayout) rootView, checkBox, displayId,
          overflow, owner, root, status, statusIndicator, title);
    }
    // Every break follows an assignment to id, so this names the failed lookup, for example
    // status_indicator when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
