/*
 * Wraps the alloy_toast_view layout, whose root view must itself be an AlloyToastView, and exposes
 * that root as the only bound view. Inflation can optionally attach the result to a parent, and
 * bind only checks for null and casts.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.toast.AlloyToastView;
import com.ixlebex.android.alloy.R;

public final class AlloyToastViewBinding implements ViewBinding {
  @NonNull
  private final AlloyToastView rootView;

  private AlloyToastViewBinding(@NonNull AlloyToastView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyToastView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alloy_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyToastViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not an AlloyToastView.
    return new AlloyToastViewBinding((AlloyToastView) rootView);
  }
}
