/*
 * Binds a ConstraintLayout holding flip-camera and torch views, both
 * AlloyScannerCircularImageView. Inflation hands the root to bind, which resolves flip_camera
 * before torch_button and throws for the first id it cannot find. A binding therefore exists only
 * when both views are present.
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

import com.ixlebex.alloy.widget.scanner.view.AlloyScannerCircularImageView;
import com.ixlebex.android.alloy.R;

public final class AlloyScannerPreviewButtonsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.flip_camera. The torch field uses R.id.torch_button, the same id name that
   * AlloyScannerPreviewButtonsBinding uses.
   */
  @NonNull
  public final AlloyScannerCircularImageView flipCamera;

  @NonNull
  public final AlloyScannerCircularImageView torchButton;

  private AlloyScannerPreviewButtonsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyScannerCircularImageView flipCamera,
      @NonNull AlloyScannerCircularImageView torchButton) {
    this.rootView = rootView;
    this.flipCamera = flipCamera;
    this.torchButton = torchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyScannerPreviewButtonsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyScannerPreviewButtonsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alloy_scanner_preview_buttons_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyScannerPreviewButtonsV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.flip_camera;
      // The generic lookup takes its type from the variable. A view with this id but of another
      // type fails with ClassCastException at this assignment.
      AlloyScannerCircularImageView flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.torch_button;
      AlloyScannerCircularImageView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      return new AlloyScannerPreviewButtonsV2Binding((ConstraintLayout) rootView, flipCamera,
          torchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If flip_camera is missing, the message names it even when torch_button is missing too,
    // because the lookup stops at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
