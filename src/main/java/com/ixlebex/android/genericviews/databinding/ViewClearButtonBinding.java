/*
 * Wraps a layout whose single view is a Button that serves as both the root and
 * materialTimepickerClearButton. The inflate overloads inflate the layout and hand its root to
 * bind, and bind turns that view into a binding holding one object under two names.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.genericviews.R;

public final class ViewClearButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button materialTimepickerClearButton;

  private ViewClearButtonBinding(@NonNull Button rootView,
      @NonNull Button materialTimepickerClearButton) {
    this.rootView = rootView;
    this.materialTimepickerClearButton = materialTimepickerClearButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClearButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the button and not parent, while parent
    // still shapes its layout params. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.view_clear_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClearButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails here with ClassCastException.
    Button materialTimepickerClearButton = (Button) rootView;

    return new ViewClearButtonBinding((Button) rootView, materialTimepickerClearButton);
  }
}
