/*
 * Binds the acs_rfi_error_dialog_message layout, whose only view is its root AlloyTextView. Both
 * inflate overloads build that view and pass it to bind, and bind exposes it twice: as the root
 * and as titleTextView.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiErrorDialogMessageBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  @NonNull
  public final AlloyTextView titleTextView;

  private AcsRfiErrorDialogMessageBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiErrorDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiErrorDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acs_rfi_error_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiErrorDialogMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleTextView and rootView hold the same object, so changes made through either field show
    // in both.
    AlloyTextView titleTextView = (AlloyTextView) rootView;

    return new AcsRfiErrorDialogMessageBinding((AlloyTextView) rootView, titleTextView);
  }
}
