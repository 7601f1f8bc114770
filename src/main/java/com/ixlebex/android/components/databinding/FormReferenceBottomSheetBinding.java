/*
 * Wraps the bottom-sheet layout and its two option rows so callers reach them as typed fields
 * instead of repeated view lookups. Either inflate overload parses the layout and hands the result
 * to bind. bind can also be called on a view inflated elsewhere. It finds both rows beneath the
 * root and builds the immutable binding, or throws rather than returning a partial object.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.R;

public final class FormReferenceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createANewForm;

  @NonNull
  public final LinearLayout selectExistingForm;

  private FormReferenceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createANewForm, @NonNull LinearLayout selectExistingForm) {
    this.rootView = rootView;
    this.createANewForm = createANewForm;
    this.selectExistingForm = selectExistingForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReferenceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReferenceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout params
    // from it, while adding the view stays in this method; attachToParent true therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.form_reference_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReferenceBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.create_a_new_form;
      LinearLayout createANewForm = ViewBindings.findChildViewById(rootView, id);
      if (createANewForm == null) {
        break missingId;
      }

      id = R.id.select_existing_form;
      LinearLayout selectExistingForm = ViewBindings.findChildViewById(rootView, id);
      if (selectExistingForm == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top-level element is not a
      // LinearLayout fails here with a ClassCastException.
      return new FormReferenceBottomSheetBinding((LinearLayout) rootView, createANewForm,
          selectExistingForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
