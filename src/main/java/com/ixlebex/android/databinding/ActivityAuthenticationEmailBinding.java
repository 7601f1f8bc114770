/*
 * Binds the activity_authentication_email layout: app bar, email input layout, next and sign-up
 * buttons, a no-account text view and the NestedScrollView root. inflate creates the layout
 * detached and adds it to a parent only when asked. bind then finds each child view by id in a
 * fixed order and, at the first one missing, throws a NullPointerException naming that id. The
 * private rootView and the public root field hold the same object, so a returned binding has no
 * null field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityAuthenticationEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText emailLayout;

  @NonNull
  public final AlloyButtonSolid next;

  @NonNull
  public final AlloyTextView noAccount;

  /**
   * The same object as rootView; it is public, while rootView is reached through getRoot.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AlloyButtonFlat signUp;

  private ActivityAuthenticationEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarWithToolbar appBarLayout,
      @NonNull AlloyInputLayoutOutlineWithEditText emailLayout,
      @NonNull AlloyButtonSolid next, @NonNull AlloyTextView noAccount,
      @NonNull NestedScrollView root, @NonNull AlloyButtonFlat signUp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emailLayout = emailLayout;
    this.next = next;
    this.noAccount = noAccount;
    this.root = root;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToParent true with a null parent fails at
    // addView.
    @NonNull View root = inflater.inflate(R.layout.activity_authentication_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationEmailBinding bind(@NonNull View rootView) {
    int id;
    // Target of every failed lookup; id is reassigned before each lookup so the error reports the
    // one that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      AlloyInputLayoutOutlineWithEditText emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.next;
      AlloyButtonSolid next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_account;
      AlloyTextView noAccount = ViewBindings.findChildViewById(rootView, id);
      if (noAccount == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so id is left unchanged; a wrong root type throws
      // ClassCastException here.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.sign_up;
      AlloyButtonFlat signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // The first argument and root are the same cast of rootView.
      return new ActivityAuthenticationEmailBinding((NestedScrollView) rootView, appBarLayout,
          emailLayout, next, noAccount, root, signUp);
    }
    // Example: if no_account is absent, id still holds R.id.no_account and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
