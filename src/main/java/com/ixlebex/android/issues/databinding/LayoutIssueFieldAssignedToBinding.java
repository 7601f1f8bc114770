/*
 * Binds a layout whose only view is an outlined text input, exposed both as the root and as
 * assignedTo. The inflate overloads delegate to bind, which casts the root instead of searching
 * for children.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.issues.R;

public final class LayoutIssueFieldAssignedToBinding implements ViewBinding {
  @NonNull
  private final AlloyInputLayoutOutlineWithEditText rootView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText assignedTo;

  private LayoutIssueFieldAssignedToBinding(
      @NonNull AlloyInputLayoutOutlineWithEditText rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText assignedTo) {
    this.rootView = rootView;
    this.assignedTo = assignedTo;
  }

  @Override
  @NonNull
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldAssignedToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldAssignedToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is manual below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_issue_field_assigned_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldAssignedToBinding bind(@NonNull View rootView) {
    // Explicit null check so a null argument fails with the message rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyInputLayoutOutlineWithEditText assignedTo = (AlloyInputLayoutOutlineWithEditText) rootView;

    // assignedTo and the root are the same instance, so no lookup can fail; the only failure left
    // is a ClassCastException for a root of a different type.
    return new LayoutIssueFieldAssignedToBinding((AlloyInputLayoutOutlineWithEditText) rootView,
        assignedTo);
  }
}
