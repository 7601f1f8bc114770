/*
 * Wraps the inflated alloy_badge_line_stacked layout, a ConstraintLayout root holding the
 * badgeLine image and two AlloyTextViews, so callers reach those views through public final fields
 * instead of repeated lookups. Both inflate overloads inflate the layout detached, add the root to
 * a parent only when asked, then pass it to bind. bind looks up each child by id and either builds
 * the binding or throws, naming the first id it could not find.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyBadgeLineStackedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeLine;

  @NonNull
  public final AlloyTextView secondaryTextView;

  @NonNull
  public final AlloyTextView textView;

  private AlloyBadgeLineStackedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeLine, @NonNull AlloyTextView secondaryTextView,
      @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.badgeLine = badgeLine;
    this.secondaryTextView = secondaryTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyBadgeLineStackedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are ignored and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyBadgeLineStackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.alloy_badge_line_stacked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyBadgeLineStackedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in the order badgeLine, secondaryTextView, textView; if secondaryTextView and
    // textView are both absent, the message names secondaryTextView, because the block exits at
    // the first null.
    missingId: {
      id = R.id.badgeLine;
      AppCompatImageView badgeLine = ViewBindings.findChildViewById(rootView, id);
      if (badgeLine == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      AlloyTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new AlloyBadgeLineStackedBinding((ConstraintLayout) rootView, badgeLine,
          secondaryTextView, textView);
    }
    // getResourceName turns the numeric id left in id into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
