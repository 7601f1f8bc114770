/*
 * Binds the not_current layout, whose LinearLayout root is also exposed as the field notCurrent,
 * so getRoot() and notCurrent return the same view. inflate creates the view and optionally
 * attaches it, and bind checks for null and casts.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class NotCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notCurrent;

  private NotCurrentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout notCurrent) {
    this.rootView = rootView;
    this.notCurrent = notCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_current, parent, false);
    // addView on a null parent throws, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotCurrentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens because the root is the view itself. A root that is not a LinearLayout
    // throws ClassCastException.
    LinearLayout notCurrent = (LinearLayout) rootView;

    return new NotCurrentBinding((LinearLayout) rootView, notCurrent);
  }
}
