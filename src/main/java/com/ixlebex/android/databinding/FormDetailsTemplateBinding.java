/*
 * Binds the form_details_template layout, holding two AlloyTextViews named templateField and
 * templateLayout under a ConstraintLayout root. The inflate overloads inflate the layout and
 * forward its root to bind. bind looks up both children by id and throws a NullPointerException
 * naming the first absent one.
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

public final class FormDetailsTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView templateField;

  /**
   * Despite its name, this is typed and looked up as an AlloyTextView, not a layout container.
   */
  @NonNull
  public final AlloyTextView templateLayout;

  private FormDetailsTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView templateField, @NonNull AlloyTextView templateLayout) {
    this.rootView = rootView;
    this.templateField = templateField;
    this.templateLayout = templateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root. A parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.form_details_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsTemplateBinding bind(@NonNull View rootView) {
    int id;
    // template_field is checked first. If it is missing, template_layout is never looked up and
    // the error names template_field.
    missingId: {
      id = R.id.template_field;
      AlloyTextView templateField = ViewBindings.findChildViewById(rootView, id);
      if (templateField == null) {
        break missingId;
      }

      id = R.id.template_layout;
      AlloyTextView templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      // Both views exist at this point. The root must be a ConstraintLayout for the cast.
      return new FormDetailsTemplateBinding((ConstraintLayout) rootView, templateField,
          templateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
