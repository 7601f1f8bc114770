/*
 * Binds the assignee layout, giving typed access to a DropdownView and two text views under a
 * ConstraintLayout root. inflate builds the tree and always finishes in bind, which resolves the
 * three children in a fixed order and throws on the first one missing, so a binding exists only
 * with all three found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.DropdownView;

public final class FormDetailsAssigneeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropdownView assigneeDropdown;

  @NonNull
  public final AlloyTextView nondraftAssginee;

  @NonNull
  public final AlloyTextView nondraftAssigneeHeader;

  private FormDetailsAssigneeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropdownView assigneeDropdown, @NonNull AlloyTextView nondraftAssginee,
      @NonNull AlloyTextView nondraftAssigneeHeader) {
    this.rootView = rootView;
    this.assigneeDropdown = assigneeDropdown;
    this.nondraftAssginee = nondraftAssginee;
    this.nondraftAssigneeHeader = nondraftAssigneeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsAssigneeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is neither attached nor given parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsAssigneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_details_assignee, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsAssigneeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // When assignee_dropdown exists but nondraft_assginee does not, the break leaves id at
    // nondraft_assginee, nondraft_assignee_header is never searched, and the thrown message names
    // nondraft_assginee.
    missingId: {
      id = R.id.assignee_dropdown;
      DropdownView assigneeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (assigneeDropdown == null) {
        break missingId;
      }

      id = R.id.nondraft_assginee;
      AlloyTextView nondraftAssginee = ViewBindings.findChildViewById(rootView, id);
      if (nondraftAssginee == null) {
        break missingId;
      }

      id = R.id.nondraft_assignee_header;
      AlloyTextView nondraftAssigneeHeader = ViewBindings.findChildViewById(rootView, id);
      if (nondraftAssigneeHeader == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, and the root must be a ConstraintLayout for the
      // cast to pass.
      return new FormDetailsAssigneeBinding((ConstraintLayout) rootView, assigneeDropdown,
          nondraftAssginee, nondraftAssigneeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
