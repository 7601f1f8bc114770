/*
 * Binds the view_date_picker layout, whose root is a TextInputLayout containing a
 * TextInputEditText. The root is exposed both through getRoot() and as datePickerTextInputLayout,
 * and both are the same object. bind searches only for the edit text and throws a
 * NullPointerException naming it if it is absent.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.android.components.R;

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText datePickerTextInput;

  /**
   * Same instance as rootView, assigned from the cast root in bind, not found by a lookup.
   */
  @NonNull
  public final TextInputLayout datePickerTextInputLayout;

  private ViewDatePickerBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText datePickerTextInput,
      @NonNull TextInputLayout datePickerTextInputLayout) {
    this.rootView = rootView;
    this.datePickerTextInput = datePickerTextInput;
    this.datePickerTextInputLayout = datePickerTextInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    // Only one lookup can fail here, so a thrown error always names datePickerTextInput.
    missingId: {
      id = R.id.datePickerTextInput;
      TextInputEditText datePickerTextInput = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTextInput == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches below the root only; a
      // rootView that is not a TextInputLayout throws ClassCastException.
      TextInputLayout datePickerTextInputLayout = (TextInputLayout) rootView;

      return new ViewDatePickerBinding((TextInputLayout) rootView, datePickerTextInput,
          datePickerTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
