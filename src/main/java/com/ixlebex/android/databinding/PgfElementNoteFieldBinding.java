/*
 * Wraps a note entry layout rooted in a LinearLayout that holds an AlloyButtonFlat, a
 * TextInputEditText and a TextInputLayout. Unlike the question layouts it has no title or
 * description, and its root is not exposed as a field, only returned by getRoot. bind finds all
 * three children and fails with the first missing resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class PgfElementNoteFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyButtonFlat addNoteButton;

  @NonNull
  public final TextInputEditText noteInputEditText;

  @NonNull
  public final TextInputLayout noteInputLayout;

  private PgfElementNoteFieldBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyButtonFlat addNoteButton, @NonNull TextInputEditText noteInputEditText,
      @NonNull TextInputLayout noteInputLayout) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
    this.noteInputEditText = noteInputEditText;
    this.noteInputLayout = noteInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementNoteFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementNoteFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params. Attachment happens below and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.pgf_element_note_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementNoteFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three ids are checked in the order add_note_button, note_input_edit_text,
    // note_input_layout, so if the last two are both absent the message names
    // note_input_edit_text.
    missingId: {
      id = R.id.add_note_button;
      AlloyButtonFlat addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.note_input_edit_text;
      TextInputEditText noteInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteInputEditText == null) {
        break missingId;
      }

      id = R.id.note_input_layout;
      TextInputLayout noteInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteInputLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all three lookups succeed. A root of the wrong type
      // therefore passes the checks and then throws ClassCastException here.
      return new PgfElementNoteFieldBinding((LinearLayout) rootView, addNoteButton,
          noteInputEditText, noteInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
