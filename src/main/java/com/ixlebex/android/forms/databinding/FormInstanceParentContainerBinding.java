/*
 * Binds form_instance_parent_container, a layout whose root is itself a FragmentContainerView.
 * inflate builds the view and calls bind, and bind needs no child lookup. The root is stored both
 * as rootView and as formInstanceParentContainer, so the two fields always point to the same view.
 */
package com.ixlebex.android.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.forms.R;

public final class FormInstanceParentContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView formInstanceParentContainer;

  private FormInstanceParentContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView formInstanceParentContainer) {
    this.rootView = rootView;
    this.formInstanceParentContainer = formInstanceParentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInstanceParentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInstanceParentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching happens only when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.form_instance_parent_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInstanceParentContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FragmentContainerView; any other view type fails here with
    // ClassCastException.
    FragmentContainerView formInstanceParentContainer = (FragmentContainerView) rootView;

    return new FormInstanceParentContainerBinding((FragmentContainerView) rootView,
        formInstanceParentContainer);
  }
}
