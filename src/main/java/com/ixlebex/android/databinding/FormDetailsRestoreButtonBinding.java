/*
 * Binds the single-button form_details_restore_button layout. Unlike most sibling bindings, its
 * root is a FrameLayout. inflate builds the tree and passes its root to bind, which finds the one
 * AlloyButtonSolid by id. A missing button stops binding with a NullPointerException naming its
 * id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.android.R;

public final class FormDetailsRestoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyButtonSolid restoreButton;

  private FormDetailsRestoreButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyButtonSolid restoreButton) {
    this.rootView = rootView;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsRestoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsRestoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the FrameLayout root. When attachToParent
    // is true it is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.form_details_restore_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsRestoreButtonBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only id the error path can report is restore_button.
    missingId: {
      id = R.id.restore_button;
      AlloyButtonSolid restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, matching the getRoot return type.
      return new FormDetailsRestoreButtonBinding((FrameLayout) rootView, restoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
