/*
 * Inflates or wraps the custom environment dialog layout and exposes two Material text input
 * fields, editTextCaca and editTextCapi, under a LinearLayout root. bind needs both fields and
 * checks them in that order. The first absent one ends binding with a NullPointerException naming
 * its ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.android.R;

public final class DialogCustomEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextCaca;

  @NonNull
  public final TextInputEditText editTextCapi;

  private DialogCustomEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextCaca, @NonNull TextInputEditText editTextCapi) {
    this.rootView = rootView;
    this.editTextCaca = editTextCaca;
    this.editTextCapi = editTextCapi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is done by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomEnvironmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The resource IDs differ in form from the field names (editText_caca versus editTextCaca);
      // only the ID has to match the layout.
      id = R.id.editText_caca;
      TextInputEditText editTextCaca = ViewBindings.findChildViewById(rootView, id);
      if (editTextCaca == null) {
        break missingId;
      }

      id = R.id.editText_capi;
      TextInputEditText editTextCapi = ViewBindings.findChildViewById(rootView, id);
      if (editTextCapi == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException after both fields were
      // found.
      return new DialogCustomEnvironmentBinding((LinearLayout) rootView, editTextCaca,
          editTextCapi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
