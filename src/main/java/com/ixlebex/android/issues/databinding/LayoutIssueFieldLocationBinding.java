/*
 * Binds a layout whose only view is an outlined text input, returned both from getRoot and as
 * location. inflate inflates the layout and delegates to bind. bind needs no child lookup, so it
 * fails only on a null or wrongly typed root.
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

public final class LayoutIssueFieldLocationBinding implements ViewBinding {
  @NonNull
  private final AlloyInputLayoutOutlineWithEditText rootView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText location;

  private LayoutIssueFieldLocationBinding(@NonNull AlloyInputLayoutOutlineWithEditText rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText location) {
    this.rootView = rootView;
    this.location = location;
  }

  @Override
  @NonNull
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params; the view is added to it only when attachToParent is
    // true, which then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.layout_issue_field_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldLocationBinding bind(@NonNull View rootView) {
    // Explicit guard so a null argument produces the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyInputLayoutOutlineWithEditText location = (AlloyInputLayoutOutlineWithEditText) rootView;

    // location and the root are one object; the cast throws ClassCastException if the layout's
    // root is not this input type.
    return new LayoutIssueFieldLocationBinding((AlloyInputLayoutOutlineWithEditText) rootView,
        location);
  }
}
