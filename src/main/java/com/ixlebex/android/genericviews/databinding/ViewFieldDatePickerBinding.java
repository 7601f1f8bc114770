/*
 * Binds a date-picker field made of a container view and an outlined input with an edit text, both
 * looked up under a root. The layout can only be inflated into a required parent, which then
 * serves as the binding root. bind searches for container first and then datePickerTextInput. It
 * builds the binding only when both are found, and otherwise throws naming the first missing id.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.genericviews.R;

public final class ViewFieldDatePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText datePickerTextInput;

  private ViewFieldDatePickerBinding(@NonNull View rootView, @NonNull View container,
      @NonNull AlloyInputLayoutOutlineWithEditText datePickerTextInput) {
    this.rootView = rootView;
    this.container = container;
    this.datePickerTextInput = datePickerTextInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused by name here, since the annotation alone does not stop it at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, the inflater attaches the views to parent, so
    // bind(parent) finds them as its children.
    inflater.inflate(R.layout.view_field_date_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFieldDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still naming it. If container is missing,
    // datePickerTextInput is never searched and container is the id reported.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.datePickerTextInput;
      AlloyInputLayoutOutlineWithEditText datePickerTextInput = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTextInput == null) {
        break missingId;
      }

      return new ViewFieldDatePickerBinding(rootView, container, datePickerTextInput);
    }
    // Reached only on a break; converts the id to its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
