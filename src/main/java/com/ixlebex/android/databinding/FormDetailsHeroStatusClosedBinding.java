/*
 * Binds the form_details_hero_status_closed layout, a FrameLayout root holding a card and a body
 * text, to typed fields. inflate creates the view tree and passes it to bind. bind resolves both
 * children by ID and throws a NullPointerException naming the first one missing.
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

public final class FormDetailsHeroStatusClosedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * If the view with this ID is not a LinearLayout, the assignment in bind throws
   * ClassCastException rather than yielding null.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final AlloyTextView textBody;

  private FormDetailsHeroStatusClosedBinding(@NonNull FrameLayout rootView,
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

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FormDetailsHeroStatusClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsHeroStatusClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so root is always the layout's own FrameLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.form_details_hero_status_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsHeroStatusClosedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // card is looked up before textBody, so when both are missing only card is named in the
    // exception.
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

      // Requires the root passed to bind to be a FrameLayout; any other type fails the cast.
      return new FormDetailsHeroStatusClosedBinding((FrameLayout) rootView, card, textBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
