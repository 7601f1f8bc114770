/*
 * Binds the item_submittal_log layout, whose ConstraintLayout root holds five AlloyTextViews.
 * inflate creates the layout and hands the root to bind. bind checks the text views in order and
 * throws on the first one that is absent, naming its resource. containerLayout is the root itself
 * rather than a found child, so it matches getRoot().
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

public final class ItemSubmittalLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView nameTextView;

  @NonNull
  public final AlloyTextView numberTextView;

  @NonNull
  public final AlloyTextView published;

  @NonNull
  public final AlloyTextView specNameAndNumberTextView;

  @NonNull
  public final AlloyTextView statusTextView;

  private ItemSubmittalLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyTextView nameTextView,
      @NonNull AlloyTextView numberTextView, @NonNull AlloyTextView published,
      @NonNull AlloyTextView specNameAndNumberTextView, @NonNull AlloyTextView statusTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.nameTextView = nameTextView;
    this.numberTextView = numberTextView;
    this.published = published;
    this.specNameAndNumberTextView = specNameAndNumberTextView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmittalLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmittalLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so bind receives the inflated root instead of the
    // parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_submittal_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmittalLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The lookups run name, number, published, spec name and number, then status; when several
      // are missing, only the first in this order is reported.
      id = R.id.nameTextView;
      AlloyTextView nameTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      AlloyTextView numberTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.published;
      // published is an AlloyTextView like the others; the cast fails with ClassCastException if
      // this id holds another view class.
      AlloyTextView published = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.specNameAndNumberTextView;
      AlloyTextView specNameAndNumberTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (specNameAndNumberTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      AlloyTextView statusTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      return new ItemSubmittalLogBinding((ConstraintLayout) rootView, containerLayout, nameTextView,
          numberTextView, published, specNameAndNumberTextView, statusTextView);
    }
    // Only reachable through a break, and every break follows an assignment to id, so id here is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
