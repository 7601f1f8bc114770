/*
 * Wraps a layout whose root is a single Space with no tracked children, so binding only checks for
 * null and casts.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class PurchaseSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private PurchaseSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the Space detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_space, parent, false);
    // A true value needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseSpaceBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this explicit check throws with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Space fails here with ClassCastException.
    return new PurchaseSpaceBinding((Space) rootView);
  }
}
