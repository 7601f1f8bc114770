/*
 * Binds the issue type input layout, whose root widget is the type field itself. Inflation hands
 * the new view to bind. bind rejects null, casts the view, and keeps it both as root and as type.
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

public final class LayoutIssueFieldTypeBinding implements ViewBinding {
  private final AlloyInputLayoutOutlineWithEditText rootView;

  /**
   * Same object that getRoot returns.
   */
  public final AlloyInputLayoutOutlineWithEditText type;

  private LayoutIssueFieldTypeBinding(AlloyInputLayoutOutlineWithEditText rootView,
      AlloyInputLayoutOutlineWithEditText type) {
    this.rootView = rootView;
    this.type = type;
  }

  @Override
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached during inflation; it only shapes layout parameters. Attaching
    // waits for the explicit addView, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_issue_field_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the field, so there is no child search. A mismatched root type fails with
    // ClassCastException.
    AlloyInputLayoutOutlineWithEditText type = (AlloyInputLayoutOutlineWithEditText) rootView;

    return new LayoutIssueFieldTypeBinding((AlloyInputLayoutOutlineWithEditText) rootView, type);
  }
}
