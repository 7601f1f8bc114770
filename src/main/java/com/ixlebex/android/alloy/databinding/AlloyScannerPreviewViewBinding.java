/*
 * Binds the scanner preview layout, whose views are inflated directly into a parent the caller
 * supplies, and that parent then serves as the root. It exposes the camera PreviewView, a
 * bounding-box overlay, a title, and three ViewStubs for the confirmation action, action bar and
 * buttons. The stubs stay uninflated until something calls inflate on them. Bind checks six ids in
 * a fixed order and throws on the first one that is absent.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.scanner.view.AlloyBoundingBoxView;
import com.ixlebex.android.alloy.R;

public final class AlloyScannerPreviewViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, not a view from the layout itself, so it can be any View
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyBoundingBoxView boundingBox;

  @NonNull
  public final PreviewView previewView;

  /**
   * Each ViewStub field keeps referring to the stub. Once a stub is inflated it removes itself
   * from the hierarchy, so the view it produces must be taken from the return value of the stub's
   * inflate.
   */
  @NonNull
  public final ViewStub scannerConfirmationAction;

  @NonNull
  public final ViewStub scannerPreviewActionBar;

  @NonNull
  public final ViewStub scannerPreviewButtons;

  @NonNull
  public final AlloyTextView scannerTitle;

  private AlloyScannerPreviewViewBinding(@NonNull View rootView,
      @NonNull AlloyBoundingBoxView boundingBox, @NonNull PreviewView previewView,
      @NonNull ViewStub scannerConfirmationAction, @NonNull ViewStub scannerPreviewActionBar,
      @NonNull ViewStub scannerPreviewButtons, @NonNull AlloyTextView scannerTitle) {
    this.rootView = rootView;
    this.boundingBox = boundingBox;
    this.previewView = previewView;
    this.scannerConfirmationAction = scannerConfirmationAction;
    this.scannerPreviewActionBar = scannerPreviewActionBar;
    this.scannerPreviewButtons = scannerPreviewButtons;
    this.scannerTitle = scannerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a required parent and offers no detached overload, because the layout's views always go
   * straight into the parent.
   */
  @NonNull
  public static AlloyScannerPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to the parent immediately, so calling this twice on one
    // parent adds a second copy of the views.
    inflater.inflate(R.layout.alloy_scanner_preview_view, parent);
    // Bind receives the parent rather than the inflated view, because the lookups search the
    // parent's children.
    return bind(parent);
  }

  @NonNull
  public static AlloyScannerPreviewViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.bounding_box;
      AlloyBoundingBoxView boundingBox = ViewBindings.findChildViewById(rootView, id);
      if (boundingBox == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanner_confirmation_action;
      ViewStub scannerConfirmationAction = ViewBindings.findChildViewById(rootView, id);
      if (scannerConfirmationAction == null) {
        break missingId;
      }

      id = R.id.scanner_preview_action_bar;
      ViewStub scannerPreviewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (scannerPreviewActionBar == null) {
        break missingId;
      }

      id = R.id.scanner_preview_buttons;
      ViewStub scannerPreviewButtons = ViewBindings.findChildViewById(rootView, id);
      if (scannerPreviewButtons == null) {
        break missingId;
      }

      id = R.id.scanner_title;
      AlloyTextView scannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerTitle == null) {
        break missingId;
      }

      // The root is passed uncast, so any View works as the root.
      return new AlloyScannerPreviewViewBinding(rootView, boundingBox, previewView,
          scannerConfirmationAction, scannerPreviewActionBar, scannerPreviewButtons, scannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with every view present except scanner_title, the first five checks pass and
    // the message names scanner_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
