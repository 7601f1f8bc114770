/*
 * Binds the new_form_detail_reference_section layout, whose root is itself the ComposeView exposed
 * as referenceSection, so both fields point at one view. bind performs no child lookups: it
 * null-checks the root and casts it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class NewFormDetailReferenceSectionBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView referenceSection;

  private NewFormDetailReferenceSectionBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView referenceSection) {
    this.rootView = rootView;
    this.referenceSection = referenceSection;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFormDetailReferenceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFormDetailReferenceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_form_detail_reference_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFormDetailReferenceSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the reference section itself, so no search is needed. A root that is not a
    // ComposeView throws ClassCastException here.
    ComposeView referenceSection = (ComposeView) rootView;

    // rootView and referenceSection are the same object, so getRoot() and the public field can be
    // used interchangeably.
    return new NewFormDetailReferenceSectionBinding((ComposeView) rootView, referenceSection);
  }
}
