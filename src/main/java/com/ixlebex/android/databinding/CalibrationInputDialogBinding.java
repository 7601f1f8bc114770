/*
 * Inflates or wraps the calibration input dialog layout and exposes its eight child views as typed
 * fields under a ScrollView root. Both inflate overloads end in bind, which looks up each view by
 * ID in a fixed order. bind builds the binding only when every view is found; otherwise it throws,
 * naming the first absent ID. The fields are final and set once in the private constructor, so a
 * binding always points at the tree it was made from.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class CalibrationInputDialogBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, whose ScrollView return type saves callers
   * a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText feet;

  @NonNull
  public final LinearLayout imperialLayout;

  @NonNull
  public final EditText inches;

  @NonNull
  public final EditText metric;

  @NonNull
  public final LinearLayout metricLayout;

  @NonNull
  public final RadioButton radioImperial;

  @NonNull
  public final RadioButton radioMetric;

  @NonNull
  public final Spinner spinner;

  private CalibrationInputDialogBinding(@NonNull ScrollView rootView, @NonNull EditText feet,
      @NonNull LinearLayout imperialLayout, @NonNull EditText inches, @NonNull EditText metric,
      @NonNull LinearLayout metricLayout, @NonNull RadioButton radioImperial,
      @NonNull RadioButton radioMetric, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.feet = feet;
    this.imperialLayout = imperialLayout;
    this.inches = inches;
    this.metric = metric;
    this.metricLayout = metricLayout;
    this.radioImperial = radioImperial;
    this.radioMetric = radioMetric;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalibrationInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalibrationInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the parent is used only to build fitting
    // layout parameters and root stays the inflated layout rather than the parent. Attaching is
    // done by hand below, and it needs a non-null parent when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.calibration_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalibrationInputDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    // Each lookup stores its ID in id first, so after a break id holds the failing one. For
    // example, if feet and imperialLayout are found but inches is not, the message names the
    // inches resource and the later lookups never run.
    missingId: {
      id = R.id.feet;
      EditText feet = ViewBindings.findChildViewById(rootView, id);
      if (feet == null) {
        break missingId;
      }

      id = R.id.imperialLayout;
      LinearLayout imperialLayout = ViewBindings.findChildViewById(rootView, id);
      if (imperialLayout == null) {
        break missingId;
      }

      id = R.id.inches;
      EditText inches = ViewBindings.findChildViewById(rootView, id);
      if (inches == null) {
        break missingId;
      }

      id = R.id.metric;
      EditText metric = ViewBindings.findChildViewById(rootView, id);
      if (metric == null) {
        break missingId;
      }

      id = R.id.metricLayout;
      LinearLayout metricLayout = ViewBindings.findChildViewById(rootView, id);
      if (metricLayout == null) {
        break missingId;
      }

      id = R.id.radioImperial;
      RadioButton radioImperial = ViewBindings.findChildViewById(rootView, id);
      if (radioImperial == null) {
        break missingId;
      }

      id = R.id.radioMetric;
      RadioButton radioMetric = ViewBindings.findChildViewById(rootView, id);
      if (radioMetric == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new CalibrationInputDialogBinding((ScrollView) rootView, feet, imperialLayout, inches,
          metric, metricLayout, radioImperial, radioMetric, spinner);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
