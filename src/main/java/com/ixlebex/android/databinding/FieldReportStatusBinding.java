/*
 * Holds typed references to the two child views of the field_report_status layout: a view named
 * for its colour and a text view. The inflate overloads build the layout from its resource and
 * hand the root to bind. bind finds each child by id and fails with a NullPointerException naming
 * the first id it cannot find. The resulting object keeps the root and both children for the
 * caller.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FieldReportStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View acsStatusColor;

  @NonNull
  public final AlloyTextView acsStatusText;

  private FieldReportStatusBinding(@NonNull LinearLayout rootView, @NonNull View acsStatusColor,
      @NonNull AlloyTextView acsStatusText) {
    this.rootView = rootView;
    this.acsStatusColor = acsStatusColor;
    this.acsStatusText = acsStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldReportStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater gives the root no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldReportStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for the root, but attaching is
    // left to the check below; a caller passing attachToParent as true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.field_report_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldReportStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Children are looked up one after another; the first one not found breaks out of this block
    // with id still holding its value, and any later children are not searched.
    missingId: {
      id = R.id.acsStatusColor;
      View acsStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (acsStatusColor == null) {
        break missingId;
      }

      id = R.id.acsStatusText;
      AlloyTextView acsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (acsStatusText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FieldReportStatusBinding((LinearLayout) rootView, acsStatusColor,
          acsStatusText);
    }
    // Turns the numeric id into its resource name so the exception message says which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
