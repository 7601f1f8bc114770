/*
 * Binds the fragment_date_picker_filter layout, whose ScrollView root holds a start-date group and
 * an end-date group. Each group has a container, a DatePicker, a separator and a text, and there
 * is also a large section header named information. inflate creates the tree and delegates to
 * bind, which finds all nine children by id and builds the binding, or throws naming the first one
 * absent. The start and end fields have matching types, so only their ids keep them apart, and
 * swapped ids in a lookup would not be caught at compile time.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentDatePickerFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout endDateContainer;

  @NonNull
  public final DatePicker endDatePicker;

  @NonNull
  public final View endDateSeparator;

  @NonNull
  public final AlloyTextView endDateText;

  @NonNull
  public final AlloySectionHeaderLarge information;

  @NonNull
  public final ConstraintLayout startDateContainer;

  @NonNull
  public final DatePicker startDatePicker;

  @NonNull
  public final View startDateSeparator;

  @NonNull
  public final AlloyTextView startDateText;

  private FragmentDatePickerFilterBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout endDateContainer, @NonNull DatePicker endDatePicker,
      @NonNull View endDateSeparator, @NonNull AlloyTextView endDateText,
      @NonNull AlloySectionHeaderLarge information, @NonNull ConstraintLayout startDateContainer,
      @NonNull DatePicker startDatePicker, @NonNull View startDateSeparator,
      @NonNull AlloyTextView startDateText) {
    this.rootView = rootView;
    this.endDateContainer = endDateContainer;
    this.endDatePicker = endDatePicker;
    this.endDateSeparator = endDateSeparator;
    this.endDateText = endDateText;
    this.information = information;
    this.startDateContainer = startDateContainer;
    this.startDatePicker = startDatePicker;
    this.startDateSeparator = startDateSeparator;
    this.startDateText = startDateText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_date_picker_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in declaration order: end-date views first, then information, then the start-date
    // views. If endDateText and startDatePicker were both missing, only endDateText would be
    // reported, because the break leaves id at the first failure.
    missingId: {
      id = R.id.endDateContainer;
      ConstraintLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.endDatePicker;
      DatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.endDateSeparator;
      View endDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (endDateSeparator == null) {
        break missingId;
      }

      id = R.id.endDateText;
      AlloyTextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.information;
      AlloySectionHeaderLarge information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.startDateContainer;
      ConstraintLayout startDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateContainer == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      DatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.startDateSeparator;
      View startDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startDateSeparator == null) {
        break missingId;
      }

      id = R.id.startDateText;
      AlloyTextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the root is cast to ScrollView here,
      // so a different root type fails with ClassCastException.
      return new FragmentDatePickerFilterBinding((ScrollView) rootView, endDateContainer,
          endDatePicker, endDateSeparator, endDateText, information, startDateContainer,
          startDatePicker, startDateSeparator, startDateText);
    }
    // Converts the remembered id into its resource name for the message; for instance,
    // R.id.startDateText becomes that entry's full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
