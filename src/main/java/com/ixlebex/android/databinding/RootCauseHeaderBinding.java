/*
 * Binds the root_cause_header layout, a LinearLayout holding a divider and a header text. bind
 * resolves the divider and turns it into its own nested binding, then finds the header text. It
 * returns a binding only when both are present and throws naming the first missing id otherwise.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class RootCauseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the divider's own children are reached through this field rather than
   * looked up again.
   */
  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView headerTextView;

  private RootCauseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull AlloyTextView headerTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootCauseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root to parent only on request, which requires parent
   * to be non-null in that case.
   */
  @NonNull
  public static RootCauseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_cause_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootCauseHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is found as a plain View first; the nested binding below decides its concrete
      // type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Built before the header lookup, so a missing header still throws after this nested binding
      // exists, and it is dropped.
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.headerTextView;
      AlloyTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new RootCauseHeaderBinding((LinearLayout) rootView, binding_divider, headerTextView);
    }
    // id is R.id.divider if the first lookup failed, otherwise R.id.headerTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
