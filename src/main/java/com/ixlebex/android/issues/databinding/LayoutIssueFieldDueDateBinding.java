/*
 * Binds a layout consisting of one outlined text input, exposed both as the root and as dueDate.
 * The inflate overloads delegate to bind, which validates and casts the root without looking up
 * children.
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

public final class LayoutIssueFieldDueDateBinding implements ViewBinding {
  @NonNull
  private final AlloyInputLayoutOutlineWithEditText rootView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText dueDate;

  private LayoutIssueFieldDueDateBinding(@NonNull AlloyInputLayoutOutlineWithEditText rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText dueDate) {
    this.rootView = rootView;
    this.dueDate = dueDate;
  }

  @Override
  @NonNull
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but never attached by the inflater; the manual
    // addView below runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_issue_field_due_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldDueDateBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView on null, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyInputLayoutOutlineWithEditText dueDate = (AlloyInputLayoutOutlineWithEditText) rootView;

    // The same view object fills both constructor parameters; a root of any other type throws
    // ClassCastException at the cast above.
    return new LayoutIssueFieldDueDateBinding((AlloyInputLayoutOutlineWithEditText) rootView,
        dueDate);
  }
}
