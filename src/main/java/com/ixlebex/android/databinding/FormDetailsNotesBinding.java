/*
 * Binds the form_details_notes layout, a ConstraintLayout with a notes input field and its
 * enclosing input layout section, to typed fields. inflate builds the tree and calls bind. bind
 * resolves both children by ID and throws a NullPointerException naming the first missing ID.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.android.R;

public final class FormDetailsNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under this ID is not a TextInputEditText, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final TextInputLayout notesSection;

  /**
   * Private; only bind creates instances, after both lookups return non-null views.
   */
  private FormDetailsNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText notesEditText, @NonNull TextInputLayout notesSection) {
    this.rootView = rootView;
    this.notesEditText = notesEditText;
    this.notesSection = notesSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent to build the root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below so root stays the
    // layout's own view.
    View root = inflater.inflate(R.layout.form_details_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsNotesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // notes_edit_text is searched first, so if both views are absent the message names
    // notes_edit_text.
    missingId: {
      id = R.id.notes_edit_text;
      TextInputEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notes_section;
      TextInputLayout notesSection = ViewBindings.findChildViewById(rootView, id);
      if (notesSection == null) {
        break missingId;
      }

      // Requires the root given to bind to be a ConstraintLayout.
      return new FormDetailsNotesBinding((ConstraintLayout) rootView, notesEditText, notesSection);
    }
    // The numeric ID is converted to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
