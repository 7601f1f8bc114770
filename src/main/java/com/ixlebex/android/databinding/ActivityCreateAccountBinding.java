/*
 * Gives the create-account screen typed, final references to its app bar, email input and two
 * buttons. Callers either inflate the layout, which inflates it detached and then calls bind, or
 * call bind on a view tree they already hold. bind looks up the four children in a fixed order:
 * app bar, create button, email layout, then sign-in button. The first absent one aborts with a
 * NullPointerException that names its id, so a layout that matches only in part never produces an
 * instance.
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

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

/**
 * Views of R.layout.activity_create_account: the app bar, the email field and the create-account
 * and sign-in buttons.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * Only the root is private; getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyButtonSolid createAccount;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText emailLayout;

  @NonNull
  public final AlloyButtonFlat signIn;

  private ActivityCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyButtonSolid createAccount,
      @NonNull AlloyInputLayoutOutlineWithEditText emailLayout, @NonNull AlloyButtonFlat signIn) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createAccount = createAccount;
    this.emailLayout = emailLayout;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached, and the caller must add getRoot to a window or parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // When true, addView attaches the inflated root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out with id set to the failing lookup keeps one error path for all four views; a
    // tree that lacks only signIn leaves id equal to R.id.signIn.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.createAccount;
      AlloyButtonSolid createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      // findChildViewById searches the children of rootView, not rootView itself.
      AlloyInputLayoutOutlineWithEditText emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.signIn;
      AlloyButtonFlat signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      return new ActivityCreateAccountBinding((LinearLayout) rootView, appBarLayout, createAccount,
          emailLayout, signIn);
    }
    // The message is built from the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
