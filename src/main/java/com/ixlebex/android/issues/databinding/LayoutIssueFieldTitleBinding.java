/*
 * Binds the title input layout, a single widget that is both the layout root and the title field.
 * inflate creates the view and delegates to bind, which performs a null check and a cast. bind
 * then stores the one object in both fields.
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

public final class LayoutIssueFieldTitleBinding implements ViewBinding {
  private final AlloyInputLayoutOutlineWithEditText rootView;

  /**
   * Holds the same instance that getRoot returns.
   */
  public final AlloyInputLayoutOutlineWithEditText title;

  private LayoutIssueFieldTitleBinding(AlloyInputLayoutOutlineWithEditText rootView,
      AlloyInputLayoutOutlineWithEditText title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. The view joins the parent through addView when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_issue_field_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the title is the root itself, and a root of any other type throws
    // ClassCastException.
    AlloyInputLayoutOutlineWithEditText title = (AlloyInputLayoutOutlineWithEditText) rootView;

    return new LayoutIssueFieldTitleBinding((AlloyInputLayoutOutlineWithEditText) rootView, title);
  }
}
