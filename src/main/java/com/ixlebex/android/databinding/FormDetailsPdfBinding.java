/*
 * Binds the form_details_pdf layout, a ConstraintLayout with an open button, a background view, a
 * preview Group, and a thumbnail image, to typed fields. inflate builds the tree and calls bind.
 * bind finds the four children in order and passes them to the private constructor. If any is
 * missing, bind throws a NullPointerException naming the first missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.android.R;

public final class FormDetailsPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonSolid openPdfButton;

  /**
   * Typed as plain View, so any view class under this ID is accepted; its lookup fails only when
   * the ID is absent.
   */
  @NonNull
  public final View pdfBackground;

  /**
   * A Group draws nothing itself; setting its visibility applies to every view it references in
   * the ConstraintLayout.
   */
  @NonNull
  public final Group pdfPreviewLayout;

  /**
   * Must be an ImageView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView pdfThumbnail;

  private FormDetailsPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonSolid openPdfButton, @NonNull View pdfBackground,
      @NonNull Group pdfPreviewLayout, @NonNull ImageView pdfThumbnail) {
    this.rootView = rootView;
    this.openPdfButton = openPdfButton;
    this.pdfBackground = pdfBackground;
    this.pdfPreviewLayout = pdfPreviewLayout;
    this.pdfThumbnail = pdfThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, which would otherwise return the parent; root
    // stays the inflated layout.
    View root = inflater.inflate(R.layout.form_details_pdf, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsPdfBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The order is open_pdf_button, pdf_background, pdf_preview_layout, pdf_thumbnail. For
    // example, if only the Group is missing, two lookups succeed, id ends at
    // R.id.pdf_preview_layout, and the thumbnail is never searched.
    missingId: {
      id = R.id.open_pdf_button;
      AlloyButtonSolid openPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (openPdfButton == null) {
        break missingId;
      }

      id = R.id.pdf_background;
      View pdfBackground = ViewBindings.findChildViewById(rootView, id);
      if (pdfBackground == null) {
        break missingId;
      }

      id = R.id.pdf_preview_layout;
      Group pdfPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfPreviewLayout == null) {
        break missingId;
      }

      id = R.id.pdf_thumbnail;
      ImageView pdfThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pdfThumbnail == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FormDetailsPdfBinding((ConstraintLayout) rootView, openPdfButton, pdfBackground,
          pdfPreviewLayout, pdfThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
