/*
 * Binds the form_details_submitted_info layout. It exposes two header/text pairs of
 * AlloyTextViews, one pair for submitted by and one for submitted on. The inflate overloads create
 * the view tree and route it through bind. bind looks up all four children in a fixed order,
 * throws on the first missing one, and otherwise returns a holder over the ConstraintLayout root.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsSubmittedInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView submittedByHeader;

  @NonNull
  public final AlloyTextView submittedByText;

  @NonNull
  public final AlloyTextView submittedOnHeader;

  @NonNull
  public final AlloyTextView submittedOnText;

  private FormDetailsSubmittedInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView submittedByHeader, @NonNull AlloyTextView submittedByText,
      @NonNull AlloyTextView submittedOnHeader, @NonNull AlloyTextView submittedOnText) {
    this.rootView = rootView;
    this.submittedByHeader = submittedByHeader;
    this.submittedByText = submittedByText;
    this.submittedOnHeader = submittedOnHeader;
    this.submittedOnText = submittedOnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsSubmittedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params come from no container and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsSubmittedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation so this call returns the layout root, which bind
    // needs. A parent passed here still provides layout params.
    View root = inflater.inflate(R.layout.form_details_submitted_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsSubmittedInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and lands on the error path with
    // id set to the view that was not found.
    missingId: {
      id = R.id.submitted_by_header;
      AlloyTextView submittedByHeader = ViewBindings.findChildViewById(rootView, id);
      if (submittedByHeader == null) {
        break missingId;
      }

      id = R.id.submitted_by_text;
      AlloyTextView submittedByText = ViewBindings.findChildViewById(rootView, id);
      if (submittedByText == null) {
        break missingId;
      }

      id = R.id.submitted_on_header;
      AlloyTextView submittedOnHeader = ViewBindings.findChildViewById(rootView, id);
      if (submittedOnHeader == null) {
        break missingId;
      }

      // Last lookup. If submitted_on_text is the only view missing, the three earlier lookups
      // succeed and this id is the one reported.
      id = R.id.submitted_on_text;
      AlloyTextView submittedOnText = ViewBindings.findChildViewById(rootView, id);
      if (submittedOnText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FormDetailsSubmittedInfoBinding((ConstraintLayout) rootView, submittedByHeader,
          submittedByText, submittedOnHeader, submittedOnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
