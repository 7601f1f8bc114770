/*
 * Holds the views of one user list row: a ConstraintLayout root with role, email and name text
 * views and an icon image. inflate builds the list_item_user tree and passes it to bind, which
 * resolves the four children in order and throws on the first one that is absent. Only a fully
 * resolved tree reaches the private constructor.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.issues.R;

public final class ListItemUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView companyRole;

  @NonNull
  public final AlloyTextView email;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView name;

  private ListItemUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView companyRole, @NonNull AlloyTextView email,
      @NonNull AlloyImageView icon, @NonNull AlloyTextView name) {
    this.rootView = rootView;
    this.companyRole = companyRole;
    this.email = email;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns this row rather than parent. parent still shapes the
    // layout params, and the row is added to it only when attachToParent is set, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // With company_role and email both absent, the message names company_role, because each
      // break leaves id at the lookup that failed.
      id = R.id.company_role;
      AlloyTextView companyRole = ViewBindings.findChildViewById(rootView, id);
      if (companyRole == null) {
        break missingId;
      }

      id = R.id.email;
      AlloyTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListItemUserBinding((ConstraintLayout) rootView, companyRole, email, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
