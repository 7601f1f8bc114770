/*
 * Binds the rfi_v2_log_row layout: a number, a status and a title text view, plus a divider
 * exposed through its own nested binding. bind resolves the divider first and wraps it, then finds
 * the three texts in order. It returns only when every child is present, otherwise it throws with
 * the id that was missing.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class RfiV2LogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the divider's own binding rather than a plain View, so the divider's root and children
   * are reached through it.
   */
  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView rfiNumber;

  @NonNull
  public final AlloyTextView rfiStatus;

  @NonNull
  public final AlloyTextView rfiTitle;

  private RfiV2LogRowBinding(@NonNull ConstraintLayout rootView, @NonNull BlackDividerBinding divider,
      @NonNull AlloyTextView rfiNumber, @NonNull AlloyTextView rfiStatus,
      @NonNull AlloyTextView rfiTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.rfiNumber = rfiNumber;
    this.rfiStatus = rfiStatus;
    this.rfiTitle = rfiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiV2LogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; adding the root to it happens solely
   * when attachToParent is true.
   */
  @NonNull
  public static RfiV2LogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rfi_v2_log_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfiV2LogRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is taken as a plain View because its own binding, not this class, knows its
      // inner type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The wrap happens right after the divider is found and before the text lookups. A later
      // missing text still throws, and this binding is discarded.
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.rfiNumber;
      AlloyTextView rfiNumber = ViewBindings.findChildViewById(rootView, id);
      if (rfiNumber == null) {
        break missingId;
      }

      id = R.id.rfiStatus;
      AlloyTextView rfiStatus = ViewBindings.findChildViewById(rootView, id);
      if (rfiStatus == null) {
        break missingId;
      }

      id = R.id.rfiTitle;
      AlloyTextView rfiTitle = ViewBindings.findChildViewById(rootView, id);
      if (rfiTitle == null) {
        break missingId;
      }

      return new RfiV2LogRowBinding((ConstraintLayout) rootView, binding_divider, rfiNumber,
          rfiStatus, rfiTitle);
    }
    // For example, if only rfiStatus is absent, id was last set to R.id.rfiStatus and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
