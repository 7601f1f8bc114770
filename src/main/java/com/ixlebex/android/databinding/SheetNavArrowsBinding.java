/*
 * Wraps the navigation arrows layout, a CardView root containing a LinearLayout with left and
 * right arrow images. bind looks up the three children in a fixed order and stops at the first one
 * missing. It throws a NullPointerException whose message names that id. Both inflate overloads
 * inflate the layout detached and end in bind.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.R;

/**
 * sheetNavArrows is a child of the root, not the root itself. The root is the CardView returned by
 * getRoot.
 */
public final class SheetNavArrowsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyImageView arrowLeft;

  @NonNull
  public final AlloyImageView arrowRight;

  @NonNull
  public final LinearLayout sheetNavArrows;

  /**
   * The constructor is private, so bind is the only factory.
   */
  private SheetNavArrowsBinding(@NonNull CardView rootView, @NonNull AlloyImageView arrowLeft,
      @NonNull AlloyImageView arrowRight, @NonNull LinearLayout sheetNavArrows) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.sheetNavArrows = sheetNavArrows;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetNavArrowsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout parameters apply and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetNavArrowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the CardView, and attaching is done afterwards only if
    // requested.
    View root = inflater.inflate(R.layout.sheet_nav_arrows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetNavArrowsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order left arrow, right arrow, then container. id is reassigned before
    // each one, so after a break it holds the first missing view. For example, if both arrows
    // exist but the container is missing, the message names sheet_nav_arrows.
    missingId: {
      id = R.id.arrow_left;
      AlloyImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      AlloyImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.sheet_nav_arrows;
      LinearLayout sheetNavArrows = ViewBindings.findChildViewById(rootView, id);
      if (sheetNavArrows == null) {
        break missingId;
      }

      // The root must be a CardView or this cast fails, even after all three children are found.
      return new SheetNavArrowsBinding((CardView) rootView, arrowLeft, arrowRight, sheetNavArrows);
    }
    // The id left by the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
