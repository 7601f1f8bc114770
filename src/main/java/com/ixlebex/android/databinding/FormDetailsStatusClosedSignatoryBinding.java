/*
 * Binds the form_details_status_closed_signatory layout, which pairs a SignaturePad with five
 * AlloyTextViews for name, date and signature titles and contents. inflate creates the tree and
 * hands its root to bind. bind resolves all six children by id in the order they are declared and
 * fails on the first one it cannot find. A successful bind yields a holder whose fields stay fixed
 * for its lifetime.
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

import com.evrinex.signaturepad.views.SignaturePad;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsStatusClosedSignatoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView dateContent;

  @NonNull
  public final AlloyTextView dateTitle;

  @NonNull
  public final AlloyTextView nameContent;

  @NonNull
  public final AlloyTextView nameTitle;

  /**
   * SignaturePad comes from an external widget library and is held here as the concrete type, so
   * its own API is usable directly.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final AlloyTextView signatureTitle;

  private FormDetailsStatusClosedSignatoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView dateContent, @NonNull AlloyTextView dateTitle,
      @NonNull AlloyTextView nameContent, @NonNull AlloyTextView nameTitle,
      @NonNull SignaturePad signaturePad, @NonNull AlloyTextView signatureTitle) {
    this.rootView = rootView;
    this.dateContent = dateContent;
    this.dateTitle = dateTitle;
    this.nameContent = nameContent;
    this.nameTitle = nameTitle;
    this.signaturePad = signaturePad;
    this.signatureTitle = signatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsStatusClosedSignatoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsStatusClosedSignatoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment keeps the returned view as this layout's root. When
    // attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.form_details_status_closed_signatory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsStatusClosedSignatoryBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run from dateContent to signatureTitle. If several views are missing, only
    // the first in that order is reported; with nameTitle and signaturePad both absent, the
    // message names nameTitle.
    missingId: {
      id = R.id.dateContent;
      AlloyTextView dateContent = ViewBindings.findChildViewById(rootView, id);
      if (dateContent == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      AlloyTextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.nameContent;
      AlloyTextView nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      AlloyTextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signatureTitle;
      AlloyTextView signatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (signatureTitle == null) {
        break missingId;
      }

      // Only reached after all six lookups return non-null. The root is assumed to be a
      // ConstraintLayout.
      return new FormDetailsStatusClosedSignatoryBinding((ConstraintLayout) rootView, dateContent,
          dateTitle, nameContent, nameTitle, signaturePad, signatureTitle);
    }
    // getResourceName expands the stored id into its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
