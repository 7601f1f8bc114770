/*
 * Binds the description layout, exposing a TextInputEditText, a TextInputLayout and two Alloy text
 * views under a ConstraintLayout root. Each child is found by its own id under the root, so the
 * edit text and its layout are resolved independently rather than one through the other. bind
 * stops at the first missing view and throws; otherwise it builds the binding with all four, and
 * since the constructor is private, that is the only way a binding is made.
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
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText descriptionField;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final AlloyTextView nondraftDescription;

  @NonNull
  public final AlloyTextView nondraftDescriptionHeader;

  private FormDetailsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText descriptionField, @NonNull TextInputLayout descriptionLayout,
      @NonNull AlloyTextView nondraftDescription, @NonNull AlloyTextView nondraftDescriptionHeader) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.descriptionLayout = descriptionLayout;
    this.nondraftDescription = nondraftDescription;
    this.nondraftDescriptionHeader = nondraftDescriptionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.form_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookup order is field order: with description_field and description_layout found but
    // nondraft_description missing, id still holds nondraft_description when the break reaches the
    // throw.
    missingId: {
      id = R.id.description_field;
      TextInputEditText descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.description_layout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.nondraft_description;
      AlloyTextView nondraftDescription = ViewBindings.findChildViewById(rootView, id);
      if (nondraftDescription == null) {
        break missingId;
      }

      id = R.id.nondraft_description_header;
      AlloyTextView nondraftDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (nondraftDescriptionHeader == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to ConstraintLayout, which fails for any
      // other root type.
      return new FormDetailsDescriptionBinding((ConstraintLayout) rootView, descriptionField,
          descriptionLayout, nondraftDescription, nondraftDescriptionHeader);
    }
    // getResourceName maps the int id back to its name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
