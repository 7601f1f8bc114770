/*
 * Binds the form-reference info layout: three text views, a divider, and an included status block
 * that is wrapped in its own FormStatusBinding. inflate parses the layout and delegates to bind,
 * which checks each child in a fixed order and stops at the first absent one. The nested status
 * binding is built inside this bind, so a failure of its own child lookups also surfaces from
 * here.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class FormReferenceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView date;

  @NonNull
  public final AlloyTextView formItemLabel;

  @NonNull
  public final AlloyTextView formName;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout formReferenceLayout;

  @NonNull
  public final FormStatusBinding formStatus;

  @NonNull
  public final View titleDivider;

  private FormReferenceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView date, @NonNull AlloyTextView formItemLabel,
      @NonNull AlloyTextView formName, @NonNull ConstraintLayout formReferenceLayout,
      @NonNull FormStatusBinding formStatus, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.date = date;
    this.formItemLabel = formItemLabel;
    this.formName = formName;
    this.formReferenceLayout = formReferenceLayout;
    this.formStatus = formStatus;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReferenceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReferenceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without attaching; a true attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.form_reference_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReferenceInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date;
      AlloyTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.formItemLabel;
      AlloyTextView formItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (formItemLabel == null) {
        break missingId;
      }

      id = R.id.formName;
      AlloyTextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself cannot be found
      // by id and is reused through a cast instead.
      ConstraintLayout formReferenceLayout = (ConstraintLayout) rootView;

      id = R.id.formStatus;
      View formStatus = ViewBindings.findChildViewById(rootView, id);
      if (formStatus == null) {
        break missingId;
      }
      // Binding the included view here means a missing child inside the status block throws from
      // FormStatusBinding.bind, before titleDivider is even checked.
      FormStatusBinding binding_formStatus = FormStatusBinding.bind(formStatus);

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      return new FormReferenceInfoBinding((ConstraintLayout) rootView, date, formItemLabel, formName,
          formReferenceLayout, binding_formStatus, titleDivider);
    }
    // id still holds the last id attempted, so if formName is absent, for example, the message
    // names formName rather than date or formItemLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
