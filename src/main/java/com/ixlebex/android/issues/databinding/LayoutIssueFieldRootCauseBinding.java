/*
 * Binds the root cause input layout, where the root view is itself the only field. Both inflate
 * overloads build the view tree and hand it to bind. bind casts that root and stores it twice, as
 * the root and as rootCause, so both references point at one object.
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

public final class LayoutIssueFieldRootCauseBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same instance as rootCause.
   */
  private final AlloyInputLayoutOutlineWithEditText rootView;

  public final AlloyInputLayoutOutlineWithEditText rootCause;

  private LayoutIssueFieldRootCauseBinding(AlloyInputLayoutOutlineWithEditText rootView,
      AlloyInputLayoutOutlineWithEditText rootCause) {
    this.rootView = rootView;
    this.rootCause = rootCause;
  }

  @Override
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldRootCauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldRootCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it supply layout parameters.
    // Attaching happens separately below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_issue_field_root_cause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldRootCauseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the field, so no child lookup is done. A root of another widget type throws
    // ClassCastException here.
    AlloyInputLayoutOutlineWithEditText rootCause = (AlloyInputLayoutOutlineWithEditText) rootView;

    return new LayoutIssueFieldRootCauseBinding((AlloyInputLayoutOutlineWithEditText) rootView, rootCause);
  }
}
