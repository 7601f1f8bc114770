/*
 * Gives typed access to a layout made of one AlloyTextView, exposed both as the root and as
 * progressText. The inflate overloads create the view and delegate to bind, which casts it without
 * any child lookup.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyProgressIndicatorRingTextBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  /**
   * Points to the same AlloyTextView as rootView, so setting text on it changes the root.
   */
  @NonNull
  public final AlloyTextView progressText;

  private AlloyProgressIndicatorRingTextBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView progressText) {
    this.rootView = rootView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyProgressIndicatorRingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyProgressIndicatorRingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alloy_progress_indicator_ring_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyProgressIndicatorRingTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless rootView is an AlloyTextView.
    AlloyTextView progressText = (AlloyTextView) rootView;

    return new AlloyProgressIndicatorRingTextBinding((AlloyTextView) rootView, progressText);
  }
}
