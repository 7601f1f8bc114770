/*
 * Binds the rfi_assignee_spinner layout, whose root is itself the AlloyTextView exposed as
 * rfiAssigneeText, so there are no child lookups and no missing-view error path.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RfiAssigneeSpinnerBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  @NonNull
  public final AlloyTextView rfiAssigneeText;

  private RfiAssigneeSpinnerBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView rfiAssigneeText) {
    this.rootView = rootView;
    this.rfiAssigneeText = rfiAssigneeText;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiAssigneeSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfiAssigneeSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rfi_assignee_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfiAssigneeSpinnerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check is what stops a null
    // root, with rootView as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyTextView rfiAssigneeText = (AlloyTextView) rootView;
    // rootView and rfiAssigneeText are the same object; the cast throws ClassCastException if the
    // root is not an AlloyTextView.
    return new RfiAssigneeSpinnerBinding((AlloyTextView) rootView, rfiAssigneeText);
  }
}
