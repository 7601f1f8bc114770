/*
 * Gives typed access to the view_numerical_input_with_checkbox layout: a text input field, its
 * surrounding input layout and a checkbox inside a constraint layout root. inflate builds the tree
 * and hands its root to bind. bind finds the three views by id beneath the root and throws a
 * NullPointerException naming the first missing id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.android.R;

public final class ViewNumericalInputWithCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText impact;

  @NonNull
  public final CheckBox impactCheck;

  @NonNull
  public final TextInputLayout impactLayout;

  private ViewNumericalInputWithCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText impact, @NonNull CheckBox impactCheck,
      @NonNull TextInputLayout impactLayout) {
    this.rootView = rootView;
    this.impact = impact;
    this.impactCheck = impactCheck;
    this.impactLayout = impactLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumericalInputWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumericalInputWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_numerical_input_with_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumericalInputWithCheckboxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run field, checkbox, input layout; for example, if only the input layout is missing,
    // id ends at R.id.impactLayout and that name goes into the message.
    missingId: {
      id = R.id.impact;
      TextInputEditText impact = ViewBindings.findChildViewById(rootView, id);
      if (impact == null) {
        break missingId;
      }

      id = R.id.impactCheck;
      CheckBox impactCheck = ViewBindings.findChildViewById(rootView, id);
      if (impactCheck == null) {
        break missingId;
      }

      id = R.id.impactLayout;
      TextInputLayout impactLayout = ViewBindings.findChildViewById(rootView, id);
      if (impactLayout == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type with all children present throws
      // ClassCastException here.
      return new ViewNumericalInputWithCheckboxBinding((ConstraintLayout) rootView, impact,
          impactCheck, impactLayout);
    }
    // Reached only through a break; getResourceName converts the numeric id to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
