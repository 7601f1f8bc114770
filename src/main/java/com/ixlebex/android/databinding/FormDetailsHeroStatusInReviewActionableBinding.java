/*
 * Binds the form_details_hero_status_in_review_actionable layout, which adds send-back and
 * sign-and-submit buttons to a card and a body text, to typed fields under a FrameLayout root.
 * inflate builds the tree and calls bind. bind looks up the four children in a fixed order and
 * builds the object only if all are found. Otherwise it throws a NullPointerException with the
 * first missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsHeroStatusInReviewActionableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as AlloyButtonOutline; if the view found under this ID has another type, bind fails
   * with ClassCastException at the assignment.
   */
  @NonNull
  public final AlloyButtonOutline actionSendBack;

  /**
   * Declared as AlloyButtonSolid, so this button's view must be of that type for bind to succeed.
   */
  @NonNull
  public final AlloyButtonSolid actionSignAndSubmit;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final AlloyTextView textBody;

  /**
   * Private, so each instance comes from bind with all four views already found non-null.
   */
  private FormDetailsHeroStatusInReviewActionableBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyButtonOutline actionSendBack, @NonNull AlloyButtonSolid actionSignAndSubmit,
      @NonNull LinearLayout card, @NonNull AlloyTextView textBody) {
    this.rootView = rootView;
    this.actionSendBack = actionSendBack;
    this.actionSignAndSubmit = actionSignAndSubmit;
    this.card = card;
    this.textBody = textBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsHeroStatusInReviewActionableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsHeroStatusInReviewActionableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's XML layout params be built for that container even when
    // nothing is attached.
    View root = inflater.inflate(R.layout.form_details_hero_status_in_review_actionable, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsHeroStatusInReviewActionableBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the order actionSendBack, actionSignAndSubmit, card, textBody. For example,
    // if only textBody is missing, the first three succeed, id ends as R.id.textBody, and the
    // message names textBody.
    missingId: {
      id = R.id.actionSendBack;
      AlloyButtonOutline actionSendBack = ViewBindings.findChildViewById(rootView, id);
      if (actionSendBack == null) {
        break missingId;
      }

      id = R.id.actionSignAndSubmit;
      AlloyButtonSolid actionSignAndSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSignAndSubmit == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.textBody;
      AlloyTextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FormDetailsHeroStatusInReviewActionableBinding((FrameLayout) rootView,
          actionSendBack, actionSignAndSubmit, card, textBody);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
