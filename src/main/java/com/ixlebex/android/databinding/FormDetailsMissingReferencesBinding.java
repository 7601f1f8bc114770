/*
 * Binds the form_details_missing_references layout, a ConstraintLayout with a title and a sync
 * message, to typed fields. inflate builds the tree and calls bind. bind finds both text views by
 * ID and throws a NullPointerException naming the first missing one.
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

public final class FormDetailsMissingReferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AlloyTextView; a view of another type under this ID makes bind throw
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final AlloyTextView referencesTitle;

  @NonNull
  public final AlloyTextView syncForReferencesText;

  private FormDetailsMissingReferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView referencesTitle, @NonNull AlloyTextView syncForReferencesText) {
    this.rootView = rootView;
    this.referencesTitle = referencesTitle;
    this.syncForReferencesText = syncForReferencesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsMissingReferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsMissingReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own view even when a parent is given.
    View root = inflater.inflate(R.layout.form_details_missing_references, parent, false);
    // A null parent with attachToParent true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsMissingReferencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // references_title is searched first, so if both views are absent only that ID is reported.
    missingId: {
      id = R.id.references_title;
      AlloyTextView referencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (referencesTitle == null) {
        break missingId;
      }

      id = R.id.sync_for_references_text;
      AlloyTextView syncForReferencesText = ViewBindings.findChildViewById(rootView, id);
      if (syncForReferencesText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FormDetailsMissingReferencesBinding((ConstraintLayout) rootView, referencesTitle,
          syncForReferencesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
