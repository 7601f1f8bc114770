/*
 * Binds the reset_password_dialog layout, a RelativeLayout root with one required
 * TextInputEditText, enterEmail. inflate creates the tree, and bind confirms the input field
 * exists before building the binding.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.android.R;

public final class ResetPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText enterEmail;

  private ResetPasswordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText enterEmail) {
    this.rootView = rootView;
    this.enterEmail = enterEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.reset_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // If enterEmail is absent, the block is left with id still set to its ID, the code below names
    // it in the exception, and no binding is created.
    missingId: {
      id = R.id.enter_email;
      TextInputEditText enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ResetPasswordDialogBinding((RelativeLayout) rootView, enterEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
