/*
 * Inflates or wraps the document adapter header row and exposes an image, a text view, two
 * guidelines and an included divider under a ConstraintLayout root. bind checks the five IDs in
 * order. The divider is the one not stored as a plain view: it is handed to its own binding class,
 * so callers reach it through that nested binding. The first absent ID ends binding with a
 * NullPointerException naming it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class DocumentAdapterHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included divider, not the divider view itself.
   */
  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AlloyImageView image;

  @NonNull
  public final AlloyTextView text;

  private DocumentAdapterHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AlloyImageView image,
      @NonNull AlloyTextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentAdapterHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentAdapterHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, the parent only supplies layout parameters, and attaching by
    // hand needs it non-null.
    View root = inflater.inflate(R.layout.document_adapter_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentAdapterHeaderRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.divider;
      // Looked up as a plain View because the ID names an included layout. This null check covers
      // only the include's root; anything inside it is handled by BlackDividerBinding.bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. It is created even when a later
      // ID, such as guidelineEnd, turns out to be missing and the whole bind then throws.
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.guidelineEnd;
      // Guidelines only position other views within the ConstraintLayout, yet they still need
      // their IDs present, or binding fails like any missing view.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image;
      AlloyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AlloyTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after every
      // lookup has passed.
      return new DocumentAdapterHeaderRowBinding((ConstraintLayout) rootView, binding_divider,
          guidelineEnd, guidelineStart, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
