/*
 * Wraps a layout whose single view, an AlloyButtonSolid, is both the root and upgradeAccount, so
 * both references point at one object. inflate inflates detached and adds the view to parent
 * itself when attachToParent is true, which needs a non-null parent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.android.R;

public final class AccountExpirationScreenButtonBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonSolid rootView;

  @NonNull
  public final AlloyButtonSolid upgradeAccount;

  private AccountExpirationScreenButtonBinding(@NonNull AlloyButtonSolid rootView,
      @NonNull AlloyButtonSolid upgradeAccount) {
    this.rootView = rootView;
    this.upgradeAccount = upgradeAccount;
  }

  @Override
  @NonNull
  public AlloyButtonSolid getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountExpirationScreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountExpirationScreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout parameters while leaving the view
    // unattached.
    View root = inflater.inflate(R.layout.account_expiration_screen_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountExpirationScreenButtonBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView; the cast below then requires the view to be an
    // AlloyButtonSolid or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyButtonSolid upgradeAccount = (AlloyButtonSolid) rootView;

    return new AccountExpirationScreenButtonBinding((AlloyButtonSolid) rootView, upgradeAccount);
  }
}
