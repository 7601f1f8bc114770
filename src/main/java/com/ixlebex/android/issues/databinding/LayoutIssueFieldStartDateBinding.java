/*
 * Binds the start date input layout, whose root view is the whole field. Inflation feeds bind,
 * which casts the root and keeps it both as the root and as startDate. Callers reach the same
 * widget through getRoot() or the startDate field.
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

public final class LayoutIssueFieldStartDateBinding implements ViewBinding {
  private final AlloyInputLayoutOutlineWithEditText rootView;

  /**
   * Same instance as rootView; there is no separate child view to look up.
   */
  public final AlloyInputLayoutOutlineWithEditText startDate;

  private LayoutIssueFieldStartDateBinding(AlloyInputLayoutOutlineWithEditText rootView,
      AlloyInputLayoutOutlineWithEditText startDate) {
    this.rootView = rootView;
    this.startDate = startDate;
  }

  @Override
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldStartDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldStartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters during inflation. It is added to
    // explicitly below, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_issue_field_start_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldStartDateBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails with message "rootView" before the cast rather
    // than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyInputLayoutOutlineWithEditText startDate = (AlloyInputLayoutOutlineWithEditText) rootView;

    return new LayoutIssueFieldStartDateBinding((AlloyInputLayoutOutlineWithEditText) rootView, startDate);
  }
}
