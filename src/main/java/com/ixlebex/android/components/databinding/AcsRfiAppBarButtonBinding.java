/*
 * Binds a layout whose root is a single AlloyButtonFlat, exposed both through getRoot and as
 * editButton. bind checks for null and casts, with no child lookups.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.components.R;

public final class AcsRfiAppBarButtonBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonFlat rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final AlloyButtonFlat editButton;

  private AcsRfiAppBarButtonBinding(@NonNull AlloyButtonFlat rootView,
      @NonNull AlloyButtonFlat editButton) {
    this.rootView = rootView;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public AlloyButtonFlat getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiAppBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiAppBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than the parent matters because bind casts that view to
    // AlloyButtonFlat.
    View root = inflater.inflate(R.layout.acs_rfi_app_bar_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiAppBarButtonBinding bind(@NonNull View rootView) {
    // Without this check the cast would accept null and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyButtonFlat editButton = (AlloyButtonFlat) rootView;

    return new AcsRfiAppBarButtonBinding((AlloyButtonFlat) rootView, editButton);
  }
}
