/*
 * Binds a ConstraintLayout picker row made of a radio button and two text views for report date
 * and updater. inflate builds the tree, and bind resolves the three children below the root,
 * returning a holder with a public field for each. The container field is the row root itself, not
 * a separate child.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormsInstancePickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root; bind sets it by casting rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AlloyTextView reportDate;

  @NonNull
  public final AlloyTextView updatedBy;

  private FormsInstancePickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RadioButton radioButton,
      @NonNull AlloyTextView reportDate, @NonNull AlloyTextView updatedBy) {
    this.rootView = rootView;
    this.container = container;
    this.radioButton = radioButton;
    this.reportDate = reportDate;
    this.updatedBy = updatedBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsInstancePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsInstancePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the row itself for bind; parent still supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.forms_instance_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsInstancePickerItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.report_date;
      AlloyTextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      // If radio_button and report_date are found but updated_by is not, id stays R.id.updated_by
      // and the exception names it.
      id = R.id.updated_by;
      AlloyTextView updatedBy = ViewBindings.findChildViewById(rootView, id);
      if (updatedBy == null) {
        break missingId;
      }

      return new FormsInstancePickerItemBinding((ConstraintLayout) rootView, container, radioButton,
          reportDate, updatedBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
