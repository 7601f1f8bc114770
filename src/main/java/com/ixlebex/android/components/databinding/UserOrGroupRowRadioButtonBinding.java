/*
 * Binds the user_or_group_row_radio_button layout, whose LinearLayout root holds a RadioButton
 * exposed as checkbox. bind looks up only that button. The root field is the root view itself, so
 * root and getRoot() return the same object.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.R;

public final class UserOrGroupRowRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton checkbox;

  /**
   * Same instance as rootView, set from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayout root;

  private UserOrGroupRowRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton checkbox, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrGroupRowRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrGroupRowRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent supplies layout params and must be non-null only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_or_group_row_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrGroupRowRadioButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // casting rather than by lookup.
      LinearLayout root = (LinearLayout) rootView;

      return new UserOrGroupRowRadioButtonBinding((LinearLayout) rootView, checkbox, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
