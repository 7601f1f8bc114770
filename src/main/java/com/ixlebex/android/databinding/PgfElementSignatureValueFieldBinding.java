/*
 * Binds the views of the signature value field layout to typed public fields so callers reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind, which looks up each
 * required child by ID in a fixed order and passes them all to the private constructor; the root
 * itself serves as both rootView and rootLayout. The first absent child ends the lookups and is
 * reported by resource name through a NullPointerException, so a returned binding always has every
 * field set.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.signaturepad.views.SignaturePad;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class PgfElementSignatureValueFieldBinding implements ViewBinding {
  @NonNull
  private final com.ixlebex.android.views.QuestionWithErrorLayout rootView;

  @NonNull
  public final com.ixlebex.android.views.QuestionWithErrorLayout rootLayout;

  @NonNull
  public final AlloyTextView signatureDate;

  @NonNull
  public final AlloyTextView signatureDateTitle;

  @NonNull
  public final AlloyTextView signatureName;

  @NonNull
  public final AlloyTextView signatureNameTitle;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final AlloyTextView signaturePlaceholder;

  @NonNull
  public final AlloyTextView title;

  private PgfElementSignatureValueFieldBinding(
      @NonNull com.ixlebex.android.views.QuestionWithErrorLayout rootView,
      @NonNull com.ixlebex.android.views.QuestionWithErrorLayout rootLayout,
      @NonNull AlloyTextView signatureDate, @NonNull AlloyTextView signatureDateTitle,
      @NonNull AlloyTextView signatureName, @NonNull AlloyTextView signatureNameTitle,
      @NonNull SignaturePad signaturePad, @NonNull AlloyTextView signaturePlaceholder,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.signatureDate = signatureDate;
    this.signatureDateTitle = signatureDateTitle;
    this.signatureName = signatureName;
    this.signatureNameTitle = signatureNameTitle;
    this.signaturePad = signaturePad;
    this.signaturePlaceholder = signaturePlaceholder;
    this.title = title;
  }

  @Override
  @NonNull
  public com.ixlebex.android.views.QuestionWithErrorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSignatureValueFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout's root params are not resolved against a container, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSignatureValueFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view explicitly below, so parent only
    // supplies layout params here; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pgf_element_signature_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are looked up only after any attach, so bind sees the same tree either way.
    return bind(root);
  }

  @NonNull
  public static PgfElementSignatureValueFieldBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the message below names exactly the
    // view that was absent.
    int id;
    // Any missing child breaks out of this labeled block to the throw below; only the path where
    // every lookup succeeds returns.
    missingId: {
      // A root that is not a QuestionWithErrorLayout fails here with a ClassCastException before
      // any child lookup.
      com.ixlebex.android.views.QuestionWithErrorLayout rootLayout = (com.ixlebex.android.views.QuestionWithErrorLayout) rootView;

      id = R.id.signature_date;
      AlloyTextView signatureDate = ViewBindings.findChildViewById(rootView, id);
      if (signatureDate == null) {
        break missingId;
      }

      id = R.id.signature_date_title;
      AlloyTextView signatureDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (signatureDateTitle == null) {
        break missingId;
      }

      id = R.id.signature_name;
      AlloyTextView signatureName = ViewBindings.findChildViewById(rootView, id);
      if (signatureName == null) {
        break missingId;
      }

      id = R.id.signature_name_title;
      AlloyTextView signatureNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (signatureNameTitle == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signature_placeholder;
      AlloyTextView signaturePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (signaturePlaceholder == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is repeated for rootView, so rootView and rootLayout end up as the same
      // instance.
      return new PgfElementSignatureValueFieldBinding((com.ixlebex.android.views.QuestionWithErrorLayout) rootView, rootLayout, signatureDate, signatureDateTitle, signatureName, signatureNameTitle, signaturePad, signaturePlaceholder, title);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
