/*
 * Binds the form_details_supporting_info layout to a title AlloyTextView and a description held as
 * RecyclableExpandableAlloyTextView, an app-level view type. Views come either from one of the
 * inflate overloads or from an existing root passed to bind. bind finds the description first and
 * then the title. A missing one aborts with a NullPointerException carrying its resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.RecyclableExpandableAlloyTextView;

public final class FormDetailsSupportingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the app's own view subtype rather than AlloyTextView, so its extra members are
   * reachable without casting.
   */
  @NonNull
  public final RecyclableExpandableAlloyTextView supportingInformationDescription;

  @NonNull
  public final AlloyTextView supportingInformationTitle;

  private FormDetailsSupportingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclableExpandableAlloyTextView supportingInformationDescription,
      @NonNull AlloyTextView supportingInformationTitle) {
    this.rootView = rootView;
    this.supportingInformationDescription = supportingInformationDescription;
    this.supportingInformationTitle = supportingInformationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsSupportingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsSupportingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's root. Attaching happens below only
    // when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.form_details_supporting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsSupportingInfoBinding bind(@NonNull View rootView) {
    int id;
    // The description is looked up before the title. If both are absent, the error names
    // supporting_information_description.
    missingId: {
      id = R.id.supporting_information_description;
      RecyclableExpandableAlloyTextView supportingInformationDescription = ViewBindings.findChildViewById(rootView, id);
      if (supportingInformationDescription == null) {
        break missingId;
      }

      id = R.id.supporting_information_title;
      AlloyTextView supportingInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportingInformationTitle == null) {
        break missingId;
      }

      // Both children exist. The root is cast to ConstraintLayout, which the layout's root element
      // must be.
      return new FormDetailsSupportingInfoBinding((ConstraintLayout) rootView,
          supportingInformationDescription, supportingInformationTitle);
    }
    // Turns the failing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
