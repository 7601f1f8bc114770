/*
 * Gives typed access to a layout whose only view is a CircularProgressIndicator. Both inflate
 * overloads end in bind, which casts the root and stores it twice: once as the root and once as
 * the named indicator.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixlebex.android.alloy.R;

public final class AlloyProgressIndicatorRingExtralargeBinding implements ViewBinding {
  @NonNull
  private final CircularProgressIndicator rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private AlloyProgressIndicatorRingExtralargeBinding(@NonNull CircularProgressIndicator rootView,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public CircularProgressIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyProgressIndicatorRingExtralargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params, and the view stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyProgressIndicatorRingExtralargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching happens below, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alloy_progress_indicator_ring_extralarge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyProgressIndicatorRingExtralargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CircularProgressIndicator fails here with ClassCastException.
    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) rootView;

    return new AlloyProgressIndicatorRingExtralargeBinding((CircularProgressIndicator) rootView,
        progressIndicator);
  }
}
