/*
 * Binds the form_details_name layout, a ConstraintLayout with a name input field and its input
 * layout, to typed fields. inflate builds the tree and calls bind. bind resolves both children by
 * ID and throws a NullPointerException naming the first absent one.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.android.R;

public final class FormDetailsNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own ID, independently of nameLayout; bind does not check how the two are nested.
   */
  @NonNull
  public final TextInputEditText nameField;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private FormDetailsNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText nameField, @NonNull TextInputLayout nameLayout) {
    this.rootView = rootView;
    this.nameField = nameField;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the inflater returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.form_details_name, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A missing name_field ends the search at once with id still R.id.name_field, so name_layout
    // is not looked up.
    missingId: {
      id = R.id.name_field;
      TextInputEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or the cast throws ClassCastException.
      return new FormDetailsNameBinding((ConstraintLayout) rootView, nameField, nameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
