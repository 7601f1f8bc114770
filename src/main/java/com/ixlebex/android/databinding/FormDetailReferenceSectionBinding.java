/*
 * Binds the reference section layout, whose FrameLayout root holds a single
 * ReferencePickerSectionView. With one child to resolve, bind needs no labeled block: it looks the
 * view up once and either throws naming the id or returns the binding.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.components.references.ReferencePickerSectionView;

public final class FormDetailReferenceSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReferencePickerSectionView referenceSection;

  private FormDetailReferenceSectionBinding(@NonNull FrameLayout rootView,
      @NonNull ReferencePickerSectionView referenceSection) {
    this.rootView = rootView;
    this.referenceSection = referenceSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailReferenceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailReferenceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView so bind gets the inflated root; the inflater would return the
    // parent if asked to attach.
    View root = inflater.inflate(R.layout.form_detail_reference_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailReferenceSectionBinding bind(@NonNull View rootView) {
    int id = R.id.referenceSection;
    ReferencePickerSectionView referenceSection = ViewBindings.findChildViewById(rootView, id);
    if (referenceSection == null) {
      // getResourceName turns the numeric id into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
    return new FormDetailReferenceSectionBinding((FrameLayout) rootView, referenceSection);
  }
}
