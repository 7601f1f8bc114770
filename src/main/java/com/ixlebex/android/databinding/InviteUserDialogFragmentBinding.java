/*
 * Provides the invite dialog's layout as a typed binding around its single EditText. inflate
 * creates the tree detached and hands it to bind. bind requires the email child under a
 * LinearLayout root and otherwise throws a NullPointerException that names the id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

/**
 * Views of R.layout.invite_user_dialog_fragment: the email field of the invite dialog.
 */
public final class InviteUserDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain EditText; this class holds whatever the user typed and applies no checks to it.
   */
  @NonNull
  public final EditText email;

  private InviteUserDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText email) {
    this.rootView = rootView;
    this.email = email;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteUserDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteUserDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.invite_user_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteUserDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, but the same labeled-block path used by the larger bindings
    // reports the missing id.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Raises a ClassCastException if the root is not a LinearLayout.
      return new InviteUserDialogFragmentBinding((LinearLayout) rootView, email);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
