/*
 * Binds a layout whose only view is its root, a ReferencePickerSectionView, so bind does no child
 * lookups. It casts the given view and stores it twice, as the root and as referenceSection, so
 * both fields refer to the same object.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.components.R;
import com.ixlebex.android.components.references.ReferencePickerSectionView;

public final class ReferencePickerLayoutReferenceSectionBinding implements ViewBinding {
  @NonNull
  private final ReferencePickerSectionView rootView;

  @NonNull
  public final ReferencePickerSectionView referenceSection;

  private ReferencePickerLayoutReferenceSectionBinding(
      @NonNull ReferencePickerSectionView rootView,
      @NonNull ReferencePickerSectionView referenceSection) {
    this.rootView = rootView;
    this.referenceSection = referenceSection;
  }

  @Override
  @NonNull
  public ReferencePickerSectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferencePickerLayoutReferenceSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferencePickerLayoutReferenceSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.reference_picker_layout_reference_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferencePickerLayoutReferenceSectionBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null view is rejected here with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. There is no missing-id path, because
    // nothing beyond the root is required.
    ReferencePickerSectionView referenceSection = (ReferencePickerSectionView) rootView;

    return new ReferencePickerLayoutReferenceSectionBinding((ReferencePickerSectionView) rootView,
        referenceSection);
  }
}
