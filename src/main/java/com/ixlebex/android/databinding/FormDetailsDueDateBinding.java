/*
 * Binds the due-date layout: a TextInputLayout, a TextInputEditText and two Alloy text views under
 * a ConstraintLayout root. inflate only builds the view tree and leaves every lookup to bind,
 * which checks the four ids one after another and throws a NullPointerException naming the first
 * absent one, so a returned binding holds four non-null views.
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
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsDueDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextInputEditText dueDate;

  @NonNull
  public final AlloyTextView nondraftDueDate;

  @NonNull
  public final AlloyTextView nondraftDueDateHeader;

  private FormDetailsDueDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dateInputLayout, @NonNull TextInputEditText dueDate,
      @NonNull AlloyTextView nondraftDueDate, @NonNull AlloyTextView nondraftDueDateHeader) {
    this.rootView = rootView;
    this.dateInputLayout = dateInputLayout;
    this.dueDate = dueDate;
    this.nondraftDueDate = nondraftDueDate;
    this.nondraftDueDateHeader = nondraftDueDateHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs; attaching
    // is then done by hand.
    View root = inflater.inflate(R.layout.form_details_due_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsDueDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If date_input_layout alone is missing, the later three are never searched and the message
    // names date_input_layout; if only nondraft_due_date_header is missing, the first three
    // lookups run and succeed before the break.
    missingId: {
      id = R.id.date_input_layout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextInputEditText dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.nondraft_due_date;
      AlloyTextView nondraftDueDate = ViewBindings.findChildViewById(rootView, id);
      if (nondraftDueDate == null) {
        break missingId;
      }

      id = R.id.nondraft_due_date_header;
      AlloyTextView nondraftDueDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (nondraftDueDateHeader == null) {
        break missingId;
      }

      // Reached only after the fourth lookup succeeds; the root must be a ConstraintLayout or the
      // cast throws.
      return new FormDetailsDueDateBinding((ConstraintLayout) rootView, dateInputLayout, dueDate,
          nondraftDueDate, nondraftDueDateHeader);
    }
    // id holds the failed lookup's resource id, converted here to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
