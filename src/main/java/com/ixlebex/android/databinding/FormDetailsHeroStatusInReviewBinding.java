/*
 * Binds the form_details_hero_status_in_review layout, a FrameLayout root with a card and a body
 * text, to typed fields. inflate builds the tree and calls bind. bind finds both children by ID
 * and throws a NullPointerException naming the first one absent.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsHeroStatusInReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout; a view of another type under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final AlloyTextView textBody;

  private FormDetailsHeroStatusInReviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout card, @NonNull AlloyTextView textBody) {
    this.rootView = rootView;
    this.card = card;
    this.textBody = textBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsHeroStatusInReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built for any container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsHeroStatusInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, because it would then return the parent; root
    // stays the inflated FrameLayout.
    View root = inflater.inflate(R.layout.form_details_hero_status_in_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsHeroStatusInReviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // When card is missing, the label is left at once and id still holds R.id.card, so textBody is
    // never searched.
    missingId: {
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

      // Reached only if both lookups succeed; the root must be a FrameLayout for the cast.
      return new FormDetailsHeroStatusInReviewBinding((FrameLayout) rootView, card, textBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
