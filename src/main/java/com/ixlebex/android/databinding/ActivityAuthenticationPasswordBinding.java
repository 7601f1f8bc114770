/*
 * Binds the activity_authentication_password layout. It covers an app bar, email and
 * forgot-password text views, log-in, not-you and reset-password buttons, a Material
 * TextInputLayout and a TextInputEditText, and the ConstraintLayout root. Instances come only from
 * inflate or bind. bind looks up the eight child views by id in order, and the first miss aborts
 * with a NullPointerException naming that id, so a returned binding has every field non-null. The
 * root field is the root view itself, not a looked-up child.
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
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityAuthenticationPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyTextView emailTextView;

  @NonNull
  public final AlloyTextView forgotPasswordTextView;

  @NonNull
  public final AlloyButtonSolid logInButton;

  @NonNull
  public final AlloyButtonFlat notYouButton;

  /**
   * Looked up by its own id, separately from passwordLayout; a miss on either one aborts bind.
   */
  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AlloyButtonFlat resetPasswordButton;

  /**
   * The same object as rootView and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivityAuthenticationPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyTextView emailTextView,
      @NonNull AlloyTextView forgotPasswordTextView, @NonNull AlloyButtonSolid logInButton,
      @NonNull AlloyButtonFlat notYouButton, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull AlloyButtonFlat resetPasswordButton,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emailTextView = emailTextView;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.logInButton = logInButton;
    this.notYouButton = notYouButton;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.resetPasswordButton = resetPasswordButton;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies LayoutParams, and it must be non-null
    // when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.activity_authentication_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationPasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; the shared throw below relies on it.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      AlloyTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      AlloyTextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.logInButton;
      AlloyButtonSolid logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.notYouButton;
      AlloyButtonFlat notYouButton = ViewBindings.findChildViewById(rootView, id);
      if (notYouButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      // The search goes by id only, and the result is cast to the declared type on assignment. A
      // view of another class under this id therefore throws ClassCastException here instead of
      // taking the missing-id path.
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      AlloyButtonFlat resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // Obtained by cast after all lookups, so id is not set for it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityAuthenticationPasswordBinding((ConstraintLayout) rootView, appBarLayout,
          emailTextView, forgotPasswordTextView, logInButton, notYouButton, passwordEditText,
          passwordLayout, resetPasswordButton, root);
    }
    // Example: with resetPasswordButton absent, the first seven lookups pass, id holds
    // R.id.resetPasswordButton, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
