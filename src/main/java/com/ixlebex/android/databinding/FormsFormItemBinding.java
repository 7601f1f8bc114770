/*
 * Binds a ConstraintLayout form row with nine required text, group and guideline views, plus a
 * nested status layout with ID formStatus that is wrapped in its own FieldReportStatusBinding.
 * inflate creates the tree, and bind resolves every child below the root in a fixed order,
 * stopping at the first one absent. rootLayout and the private root are the same view, so either
 * reaches the row container.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormsFormItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView date;

  @NonNull
  public final AlloyTextView description;

  /**
   * This is a holder for the nested status layout rather than a plain view; that layout's own
   * child views are reached through this binding.
   */
  @NonNull
  public final FieldReportStatusBinding formStatus;

  @NonNull
  public final Group groupAll;

  @NonNull
  public final Guideline halfwayMark;

  @NonNull
  public final AlloyTextView location;

  @NonNull
  public final AlloyTextView reportNum;

  /**
   * Same object as the root returned by getRoot, cast once during bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final AlloyTextView txtLargeData;

  @NonNull
  public final AlloyTextView userText;

  private FormsFormItemBinding(@NonNull ConstraintLayout rootView, @NonNull AlloyTextView date,
      @NonNull AlloyTextView description, @NonNull FieldReportStatusBinding formStatus,
      @NonNull Group groupAll, @NonNull Guideline halfwayMark, @NonNull AlloyTextView location,
      @NonNull AlloyTextView reportNum, @NonNull ConstraintLayout rootLayout,
      @NonNull AlloyTextView title, @NonNull AlloyTextView txtLargeData,
      @NonNull AlloyTextView userText) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.formStatus = formStatus;
    this.groupAll = groupAll;
    this.halfwayMark = halfwayMark;
    this.location = location;
    this.reportNum = reportNum;
    this.rootLayout = rootLayout;
    this.title = title;
    this.txtLargeData = txtLargeData;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false hands bind the row itself instead of the parent; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.forms_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsFormItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.date;
      AlloyTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      AlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The status child is found as a plain View and then bound, so a missing formStatus is
      // reported here, while any failure inside the nested bind propagates out of this method
      // uncaught.
      id = R.id.formStatus;
      View formStatus = ViewBindings.findChildViewById(rootView, id);
      if (formStatus == null) {
        break missingId;
      }
      // Binding here, before groupAll is looked up, means a nested failure is raised before any
      // later missing ID is checked.
      FieldReportStatusBinding binding_formStatus = FieldReportStatusBinding.bind(formStatus);

      id = R.id.groupAll;
      Group groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.halfway_mark;
      Guideline halfwayMark = ViewBindings.findChildViewById(rootView, id);
      if (halfwayMark == null) {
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

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before title, txtLargeData and user_text are checked.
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

      id = R.id.user_text;
      AlloyTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      return new FormsFormItemBinding((ConstraintLayout) rootView, date, description,
          binding_formStatus, groupAll, halfwayMark, location, reportNum, rootLayout, title,
          txtLargeData, userText);
    }
    // Example: if every view up to txtLargeData is found but user_text is absent, id is
    // R.id.user_text and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
