/*
 * Wraps the date_field_item layout, whose ConstraintLayout root holds a DatePickerFieldView and
 * two AlloyTextViews, in an object with one final field per view. Each inflate overload creates
 * the views and hands the root to bind, which finds the picker, then the caption, then the second
 * text view. A missing child ends the lookup at once and raises a NullPointerException carrying
 * that child's resource name, so callers get either a fully populated binding or an exception.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.views.DatePickerFieldView;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code date_field_item.xml}
 * to a {@link androidx.constraintlayout.widget.ConstraintLayout} instance.
 */
public final class DateFieldItemBinding implements ViewBinding {
  /**
   * Cast from the View given to bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePickerFieldView datePickerView;

  @NonNull
  public final AlloyTextView textViewCaption;

  @NonNull
  public final AlloyTextView textViewNoEdition;

  private DateFieldItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePickerFieldView datePickerView, @NonNull AlloyTextView textViewCaption,
      @NonNull AlloyTextView textViewNoEdition) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.textViewCaption = textViewCaption;
    this.textViewNoEdition = textViewNoEdition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when requested.
    View root = inflater.inflate(R.layout.date_field_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateFieldItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.datePickerView;
      DatePickerFieldView datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      // Looked up after the picker, so if both are missing the error names datePickerView.
      id = R.id.textViewCaption;
      AlloyTextView textViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textViewNoEdition;
      AlloyTextView textViewNoEdition = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoEdition == null) {
        break missingId;
      }

      // Reached only after all three lookups found their views.
      return new DateFieldItemBinding((ConstraintLayout) rootView, datePickerView,
          textViewCaption, textViewNoEdition);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
