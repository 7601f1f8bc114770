/*
 * Binds the archive status layout, whose ConstraintLayout root is exposed both as the root and as
 * card, so only textBody needs a lookup. bind therefore throws a missing-view error only when that
 * text view is absent.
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

public final class FormDetailsArchiveStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child: bind assigns the cast rootView here.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final AlloyTextView textBody;

  private FormDetailsArchiveStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull AlloyTextView textBody) {
    this.rootView = rootView;
    this.card = card;
    this.textBody = textBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsArchiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsArchiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_details_archive_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root even when it was added to parent above.
    return bind(root);
  }

  @NonNull
  public static FormDetailsArchiveStatusBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type fails with ClassCastException before the textBody
    // lookup runs.
    ConstraintLayout card = (ConstraintLayout) rootView;

    int id = R.id.textBody;
    AlloyTextView textBody = ViewBindings.findChildViewById(rootView, id);
    if (textBody == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and card end up as the same ConstraintLayout instance.
    return new FormDetailsArchiveStatusBinding((ConstraintLayout) rootView, card, textBody);
  }
}
