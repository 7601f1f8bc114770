/*
 * Binds the root_cause_row layout, a LinearLayout with a name text view. The layout root itself is
 * exposed a second time as the item container. bind needs only one child lookup, and the container
 * comes straight from the root view.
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

public final class RootCauseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView nameTextView;

  /**
   * Always the same object as rootView, so adding children here adds them to the row's root.
   */
  @NonNull
  public final LinearLayout rootCauseItemContainer;

  private RootCauseRowBinding(@NonNull LinearLayout rootView, @NonNull AlloyTextView nameTextView,
      @NonNull LinearLayout rootCauseItemContainer) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.rootCauseItemContainer = rootCauseItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootCauseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootCauseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_cause_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only nameTextView can be missing, so any exception names that id.
   */
  @NonNull
  public static RootCauseRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nameTextView;
      AlloyTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The container is the root view itself, so no child lookup is done and it can never trigger
      // the missing-view error. If the root is not a LinearLayout, this cast throws
      // ClassCastException before the binding is built.
      LinearLayout rootCauseItemContainer = (LinearLayout) rootView;

      return new RootCauseRowBinding((LinearLayout) rootView, nameTextView, rootCauseItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
