/*
 * Binds the reference adapter header layout, which holds a title and a divider under a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind finds the divider and title
 * by id, wraps the divider in its own nested binding, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class ReferenceAdapterHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a nested binding rather than a bare view, giving typed access to the divider layout's
   * own views.
   */
  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView title;

  private ReferenceAdapterHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferenceAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it after the
    // detached inflate.
    View root = inflater.inflate(R.layout.reference_adapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferenceAdapterHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider view is handed to its own bind before the title is checked. Any failure inside
      // that nested bind surfaces first, ahead of a missing title.
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // once both lookups have passed.
      return new ReferenceAdapterHeaderBinding((RelativeLayout) rootView, binding_divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
