/*
 * Binds a layout made of a single outlined text input that is both the root and locationDetails.
 * inflate inflates the layout and passes the root to bind, which only null-checks and casts it.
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

public final class LayoutIssueFieldLocationDetailsBinding implements ViewBinding {
  @NonNull
  private final AlloyInputLayoutOutlineWithEditText rootView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText locationDetails;

  private LayoutIssueFieldLocationDetailsBinding(
      @NonNull AlloyInputLayoutOutlineWithEditText rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText locationDetails) {
    this.rootView = rootView;
    this.locationDetails = locationDetails;
  }

  @Override
  @NonNull
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; the addView below runs when attachToParent is
    // true and fails with NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.layout_issue_field_location_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldLocationDetailsBinding bind(@NonNull View rootView) {
    // Rejects a null argument with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyInputLayoutOutlineWithEditText locationDetails = (AlloyInputLayoutOutlineWithEditText) rootView;

    // Both arguments refer to the same view, so getRoot and locationDetails return one object. A
    // root that is not an outlined input throws ClassCastException at the cast.
    return new LayoutIssueFieldLocationDetailsBinding(
        (AlloyInputLayoutOutlineWithEditText) rootView, locationDetails);
  }
}
