/*
 * Binds a layout made of a single LinearLayout that serves both as root and as the custom fields
 * container. inflate inflates the layout and passes the root to bind. bind does no child lookup
 * and only casts the root.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.issues.R;

public final class LayoutIssueCustomFieldsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customFieldsContainer;

  private LayoutIssueCustomFieldsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customFieldsContainer) {
    this.rootView = rootView;
    this.customFieldsContainer = customFieldsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueCustomFieldsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueCustomFieldsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_issue_custom_fields_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueCustomFieldsContainerBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the @NonNull annotation, so a null argument fails here with the
    // message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout customFieldsContainer = (LinearLayout) rootView;

    // Both constructor arguments are the same object, so getRoot and customFieldsContainer return
    // one view. A root of another type throws ClassCastException at the cast above.
    return new LayoutIssueCustomFieldsContainerBinding(customFieldsContainer, customFieldsContainer);
  }
}
