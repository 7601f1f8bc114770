/*
 * Binds the buttons layout, a ConstraintLayout containing an AlloyImageView with id torch_button.
 * The inflate overloads create the tree and pass its root to bind. Bind finds the torch button
 * under the root and either returns a binding or throws, naming the missing id.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.alloy.R;

public final class AlloyScannerPreviewButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a constructed binding, since bind throws instead of building one without it.
   */
  @NonNull
  public final AlloyImageView torchButton;

  private AlloyScannerPreviewButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView torchButton) {
    this.rootView = rootView;
    this.torchButton = torchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyScannerPreviewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyScannerPreviewButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alloy_scanner_preview_buttons, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyScannerPreviewButtonsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.torch_button;
      AlloyImageView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AlloyScannerPreviewButtonsBinding((ConstraintLayout) rootView, torchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
