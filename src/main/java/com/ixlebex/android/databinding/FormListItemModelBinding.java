/*
 * Wraps the form_list_item_model layout and gives typed, non-null access to its child views.
 * Callers either inflate the layout through an inflate overload, which always ends in bind, or
 * pass an already inflated view straight to bind. bind looks up each required child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The form
 * status area is exposed as a nested FormStatusBinding rather than as a plain view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.components.databinding.FormStatusBinding;

public final class FormListItemModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView date;

  @NonNull
  public final AlloyTextView formDescription;

  /**
   * Built in bind from the child found under the form_status id, so callers reach the status views
   * through this nested binding.
   */
  @NonNull
  public final FormStatusBinding formStatus;

  @NonNull
  public final AlloyTextView formUpdatedBy;

  @NonNull
  public final AlloyTextView location;

  @NonNull
  public final AlloyTextView reportNum;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final AlloyTextView txtLargeData;

  private FormListItemModelBinding(@NonNull ConstraintLayout rootView, @NonNull AlloyTextView date,
      @NonNull AlloyTextView formDescription, @NonNull FormStatusBinding formStatus,
      @NonNull AlloyTextView formUpdatedBy, @NonNull AlloyTextView location,
      @NonNull AlloyTextView reportNum, @NonNull ImageView rightArrow,
      @NonNull ConstraintLayout rootLayout, @NonNull AlloyTextView title,
      @NonNull AlloyTextView txtLargeData) {
    this.rootView = rootView;
    this.date = date;
    this.formDescription = formDescription;
    this.formStatus = formStatus;
    this.formUpdatedBy = formUpdatedBy;
    this.location = location;
    this.reportNum = reportNum;
    this.rightArrow = rightArrow;
    this.rootLayout = rootLayout;
    this.title = title;
    this.txtLargeData = txtLargeData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormListItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormListItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, because LayoutInflater
    // returns the parent when it attaches and bind needs the item root. The parent still supplies
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.form_list_item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormListItemModelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so a null result breaks out with id holding that lookup's id.
    // A complete run returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.date;
      AlloyTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.form_description;
      AlloyTextView formDescription = ViewBindings.findChildViewById(rootView, id);
      if (formDescription == null) {
        break missingId;
      }

      id = R.id.form_status;
      View formStatus = ViewBindings.findChildViewById(rootView, id);
      if (formStatus == null) {
        break missingId;
      }
      // Runs only once the status child is known to exist; a missing status view breaks out before
      // any nested binding is made.
      FormStatusBinding binding_formStatus = FormStatusBinding.bind(formStatus);

      id = R.id.form_updated_by;
      AlloyTextView formUpdatedBy = ViewBindings.findChildViewById(rootView, id);
      if (formUpdatedBy == null) {
        break missingId;
      }

      id = R.id.location;
      AlloyTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.reportNum;
      AlloyTextView reportNum = ViewBindings.findChildViewById(rootView, id);
      if (reportNum == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before the
      // title and txtLargeData lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtLargeData;
      AlloyTextView txtLargeData = ViewBindings.findChildViewById(rootView, id);
      if (txtLargeData == null) {
        break missingId;
      }

      return new FormListItemModelBinding((ConstraintLayout) rootView, date, formDescription,
          binding_formStatus, formUpdatedBy, location, reportNum, rightArrow, rootLayout, title,
          txtLargeData);
    }
    // Converts the numeric id to its resource name so the message is readable; if title were
    // absent, the message would carry the name registered for R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
