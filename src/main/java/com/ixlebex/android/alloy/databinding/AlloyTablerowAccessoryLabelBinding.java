/*
 * Binds a layout consisting of a single text view, exposed as both the root and accessoryLabel.
 * The inflate overloads inflate it detached, add it to a parent only on request, and bind
 * null-checks and casts it.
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

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryLabelBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  /**
   * This is identical to rootView, because bind passes the label for both fields.
   */
  @NonNull
  public final AlloyTextView accessoryLabel;

  private AlloyTablerowAccessoryLabelBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView accessoryLabel) {
    this.rootView = rootView;
    this.accessoryLabel = accessoryLabel;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the label stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below does the attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryLabelBinding bind(@NonNull View rootView) {
    // A null root gets a named exception; a non-AlloyTextView root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryLabelBinding((AlloyTextView) rootView,
        (AlloyTextView) rootView);
  }
}
