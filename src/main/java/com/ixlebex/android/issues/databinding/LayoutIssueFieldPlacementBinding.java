/*
 * Binds a layout consisting only of an outlined text input, exposed as both the root and
 * placement. The inflate overloads inflate the layout and hand it to bind, which performs no child
 * search.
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

public final class LayoutIssueFieldPlacementBinding implements ViewBinding {
  @NonNull
  private final AlloyInputLayoutOutlineWithEditText rootView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText placement;

  private LayoutIssueFieldPlacementBinding(@NonNull AlloyInputLayoutOutlineWithEditText rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText placement) {
    this.rootView = rootView;
    this.placement = placement;
  }

  @Override
  @NonNull
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_issue_field_placement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldPlacementBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the message rootView, ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyInputLayoutOutlineWithEditText placement = (AlloyInputLayoutOutlineWithEditText) rootView;

    // The same instance is stored twice, so no lookup can fail; a root of another type throws
    // ClassCastException at the cast.
    return new LayoutIssueFieldPlacementBinding((AlloyInputLayoutOutlineWithEditText) rootView,
        placement);
  }
}
