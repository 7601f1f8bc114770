/*
 * Binds the popup_floor_arrows layout, whose LinearLayout root holds the down and up arrow
 * buttons. bind looks up arrowDown and then arrowUp and throws with the resource name of the first
 * one missing. LmvToolbarBinding runs this bind on its floorArrowsPopup view, so a missing arrow
 * also aborts toolbar binding.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.lmv.R;

public final class PopupFloorArrowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView arrowDown;

  @NonNull
  public final AlloyImageView arrowUp;

  private PopupFloorArrowsBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView arrowDown, @NonNull AlloyImageView arrowUp) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFloorArrowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFloorArrowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; attaching is handled by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.popup_floor_arrows, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFloorArrowsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the arrow that was absent.
    int id;
    missingId: {
      id = R.id.arrowDown;
      AlloyImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      AlloyImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      // Reached only with both arrows found; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new PopupFloorArrowsBinding((LinearLayout) rootView, arrowDown, arrowUp);
    }
    // For example, if arrowDown is missing, id still holds R.id.arrowDown and arrowUp is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
