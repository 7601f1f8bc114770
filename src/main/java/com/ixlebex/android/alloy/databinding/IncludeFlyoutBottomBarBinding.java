/*
 * Binds the include_flyout_bottom_bar layout, a ConstraintLayout root holding left, center and
 * right labels. The inflate overloads build the tree and pass its root to bind. bind finds each
 * label by id and returns a binding with all of them, or throws, naming the first id it could not
 * find.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class IncludeFlyoutBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same ConstraintLayout as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final ConstraintLayout bottomToolbarContainer;

  @NonNull
  public final AlloyTextView centerLabel;

  @NonNull
  public final AlloyTextView leftLabel;

  @NonNull
  public final AlloyTextView rightLabel;

  private IncludeFlyoutBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbarContainer, @NonNull AlloyTextView centerLabel,
      @NonNull AlloyTextView leftLabel, @NonNull AlloyTextView rightLabel) {
    this.rootView = rootView;
    this.bottomToolbarContainer = bottomToolbarContainer;
    this.centerLabel = centerLabel;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlyoutBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlyoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the next step so that bind gets the inflated root. A given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.include_flyout_bottom_bar, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlyoutBottomBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every label exists.
      ConstraintLayout bottomToolbarContainer = (ConstraintLayout) rootView;
      // Labels are searched in the order center, left, right. If left and right are both absent,
      // the error names only leftLabel.
      id = R.id.centerLabel;
      AlloyTextView centerLabel = ViewBindings.findChildViewById(rootView, id);
      if (centerLabel == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      AlloyTextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.rightLabel;
      AlloyTextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      return new IncludeFlyoutBottomBarBinding((ConstraintLayout) rootView,
          bottomToolbarContainer, centerLabel, leftLabel, rightLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
