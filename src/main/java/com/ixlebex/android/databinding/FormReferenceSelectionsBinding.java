/*
 * Binds the form_reference_selections layout: a date, a form name, a selection check box and a
 * nested FieldReportStatusBinding for the status area. Both inflate overloads inflate the layout
 * and hand its root to bind. bind finds each child by id and throws a NullPointerException naming
 * the first one missing. The root view also serves as formReferenceLayout.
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

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormReferenceSelectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView date;

  @NonNull
  public final AlloyTextView formName;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout formReferenceLayout;

  /**
   * Wraps the status child view in its own binding instead of exposing the view directly.
   */
  @NonNull
  public final FieldReportStatusBinding formStatus;

  @NonNull
  public final AlloyCheckBox selectionCheckbox;

  private FormReferenceSelectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView date, @NonNull AlloyTextView formName,
      @NonNull ConstraintLayout formReferenceLayout, @NonNull FieldReportStatusBinding formStatus,
      @NonNull AlloyCheckBox selectionCheckbox) {
    this.rootView = rootView;
    this.date = date;
    this.formName = formName;
    this.formReferenceLayout = formReferenceLayout;
    this.formStatus = formStatus;
    this.selectionCheckbox = selectionCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReferenceSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReferenceSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so root is always the item view and not
    // the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.form_reference_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReferenceSelectionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup so the code after the block can report which lookup failed.
    missingId: {
      id = R.id.date;
      AlloyTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.formName;
      AlloyTextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      // No id is assigned for this step, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout formReferenceLayout = (ConstraintLayout) rootView;

      id = R.id.formStatus;
      View formStatus = ViewBindings.findChildViewById(rootView, id);
      if (formStatus == null) {
        break missingId;
      }
      // Created only after the status child is known to exist.
      FieldReportStatusBinding binding_formStatus = FieldReportStatusBinding.bind(formStatus);

      id = R.id.selectionCheckbox;
      AlloyCheckBox selectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheckbox == null) {
        break missingId;
      }

      return new FormReferenceSelectionsBinding((ConstraintLayout) rootView, date, formName,
          formReferenceLayout, binding_formStatus, selectionCheckbox);
    }
    // Uses the name of the last id tried, which is the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
