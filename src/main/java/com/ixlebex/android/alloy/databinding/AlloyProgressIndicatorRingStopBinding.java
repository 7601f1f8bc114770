/*
 * Binds a layout whose sole view is an AlloyImageView, reachable only through getRoot because no
 * named field is kept for it. Inflate creates the view and passes it to bind, which only checks
 * for null and casts.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.alloy.R;

public final class AlloyProgressIndicatorRingStopBinding implements ViewBinding {
  @NonNull
  private final AlloyImageView rootView;

  private AlloyProgressIndicatorRingStopBinding(@NonNull AlloyImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyProgressIndicatorRingStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyProgressIndicatorRingStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alloy_progress_indicator_ring_stop, parent, false);
    if (attachToParent) {
      // Attaching is manual, so with attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyProgressIndicatorRingStopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new AlloyProgressIndicatorRingStopBinding((AlloyImageView) rootView);
  }
}
