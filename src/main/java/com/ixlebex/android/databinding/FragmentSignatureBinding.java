/*
 * Wraps the signature screen layout in an object with one typed field per named child view. The
 * inflate methods build the tree from R.layout.fragment_signature and pass its root to bind. bind
 * can also wrap a tree that was inflated elsewhere. It finds each of the eight required children
 * by id, then hands them with the root to the private constructor. The object only holds
 * references to those views, so callers read the public fields and use getRoot as the view to
 * display.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentSignatureBinding implements ViewBinding {
  /**
   * Top element of the layout; every public field below refers to one of its descendants.
   */
  private final ScrollView rootView;

  public final AlloyButtonFlat clearButton;

  public final AlloyTextView clearText;

  public final AlloyTextView descriptionText;

  public final View divider;

  public final TextInputEditText nameEditText;

  public final TextInputLayout nameField;

  public final SignaturePad signaturePad;

  public final ConstraintLayout signatureScrollView;

  private FragmentSignatureBinding(ScrollView rootView, AlloyButtonFlat clearButton,
      AlloyTextView clearText, AlloyTextView descriptionText, View divider,
      TextInputEditText nameEditText, TextInputLayout nameField, SignaturePad signaturePad,
      ConstraintLayout signatureScrollView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.clearText = clearText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.nameEditText = nameEditText;
    this.nameField = nameField;
    this.signaturePad = signaturePad;
    this.signatureScrollView = signatureScrollView;
  }

  /**
   * The return type is narrowed to ScrollView, so callers can use scroll methods without casting.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes have no container to be resolved
   * against, and nothing is attached; the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here, so the call returns the layout's own root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    // attachToParent true requires a non-null parent. The root is appended after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // Lookups run in field order, and id always holds the id of the lookup just tried. If both
    // clearText and divider are absent, the loop stops at clearText, so only that name appears in
    // the message.
    missingId: {
      id = R.id.clearButton;
      // findChildViewById searches the root's descendants. Its generic result is cast to the
      // declared type here, so a view of another class under this id throws ClassCastException
      // rather than returning null.
      AlloyButtonFlat clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clearText;
      AlloyTextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AlloyTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextInputLayout nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signatureScrollView;
      ConstraintLayout signatureScrollView = ViewBindings.findChildViewById(rootView, id);
      if (signatureScrollView == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The cast throws
      // ClassCastException if the layout's top element is not a ScrollView.
      return new FragmentSignatureBinding((ScrollView) rootView, clearButton, clearText,
          descriptionText, divider, nameEditText, nameField, signaturePad, signatureScrollView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
