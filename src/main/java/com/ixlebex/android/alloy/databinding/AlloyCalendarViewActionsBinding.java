/*
 * Binds the alloy_calendar_view_actions layout, a ConstraintLayout root holding cancel, clear and
 * confirm Buttons. Both inflate overloads inflate the root detached, add it to a parent only on
 * request, and call bind. bind looks up the three buttons by id, reuses the root as
 * datePickerActions, and throws if any button is missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.alloy.R;

public final class AlloyCalendarViewActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout datePickerActions;

  private AlloyCalendarViewActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button clearButton, @NonNull Button confirmButton,
      @NonNull ConstraintLayout datePickerActions) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.datePickerActions = datePickerActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyCalendarViewActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyCalendarViewActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the separate addView, so attachToParent true with a null parent is not
    // supported.
    View root = inflater.inflate(R.layout.alloy_calendar_view_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyCalendarViewActionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The buttons are looked up in the order cancel, clear, confirm; if clear and confirm are
      // both absent, the message names clear_button, the first one missing.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // datePickerActions is the root itself cast to ConstraintLayout, not a separate child, so it
      // and getRoot return the same object.
      ConstraintLayout datePickerActions = (ConstraintLayout) rootView;

      // Both casts require a ConstraintLayout root; any other root type throws ClassCastException
      // after all three buttons are found.
      return new AlloyCalendarViewActionsBinding((ConstraintLayout) rootView, cancelButton,
          clearButton, confirmButton, datePickerActions);
    }
    // The message carries the full package:id/name form of whichever button id was left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
