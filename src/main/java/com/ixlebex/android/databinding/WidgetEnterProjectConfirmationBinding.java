/*
 * Binds the project-entry confirmation widget, a ConstraintLayout root containing an
 * AlloyCheckBox. Each inflate overload inflates the layout, attaches it to the given parent only
 * on request, and hands the root to bind. bind finds the checkbox by ID and exposes the root under
 * two fields.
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

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.android.R;

public final class WidgetEnterProjectConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyCheckBox checkbox;

  /**
   * Holds the same object as the root view, assigned in bind, so getRoot and this field return one
   * instance.
   */
  @NonNull
  public final ConstraintLayout parent;

  private WidgetEnterProjectConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyCheckBox checkbox, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEnterProjectConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEnterProjectConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout parameters; attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_enter_project_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEnterProjectConfirmationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      AlloyCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup is needed for parent because it is the root itself, so only the checkbox can be
      // reported missing, with id still R.id.checkbox.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new WidgetEnterProjectConfirmationBinding((ConstraintLayout) rootView, checkbox,
          parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
