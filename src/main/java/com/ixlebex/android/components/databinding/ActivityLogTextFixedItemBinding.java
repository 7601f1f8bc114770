/*
 * Binds the activity_log_text_fixed_item layout to typed fields: a title, an arrow image, a Flow
 * group, an old value text view, and a new value text view with its own container and baseline
 * text view. The two inflate overloads inflate the layout, optionally attach it to a parent, and
 * hand the root to bind. bind finds the seven children by id in a fixed order. If one is absent it
 * throws a NullPointerException carrying that id's resource name; otherwise it builds the binding.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Only bind constructs instances, so every non-null field is guaranteed by a successful lookup.
 */
public final class ActivityLogTextFixedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final Flow contentGroup;

  /**
   * Only the new value has a container and a baseline view; the old value is bound as a single
   * text view.
   */
  @NonNull
  public final ConstraintLayout newTextContainer;

  @NonNull
  public final AlloyTextView newValueTextBaseLine;

  @NonNull
  public final AlloyTextView newValueTextView;

  @NonNull
  public final AlloyTextView oldValueTextView;

  @NonNull
  public final AlloyTextView titleTextView;

  /**
   * Takes the seven found children plus the root and stores them without further checks.
   */
  private ActivityLogTextFixedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull Flow contentGroup,
      @NonNull ConstraintLayout newTextContainer, @NonNull AlloyTextView newValueTextBaseLine,
      @NonNull AlloyTextView newValueTextView, @NonNull AlloyTextView oldValueTextView,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentGroup = contentGroup;
    this.newTextContainer = newTextContainer;
    this.newValueTextBaseLine = newValueTextBaseLine;
    this.newValueTextView = newValueTextView;
    this.oldValueTextView = oldValueTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogTextFixedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent type and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogTextFixedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent while
    // leaving the attach to addView below.
    View root = inflater.inflate(R.layout.activity_log_text_fixed_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind comes after the attach, so the root may already sit in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, as long as its subtree carries all
   * seven ids.
   */
  @NonNull
  public static ActivityLogTextFixedItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // On the first null lookup, control jumps past the return and id keeps the id that failed.
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Flow contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.newTextContainer;
      ConstraintLayout newTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTextContainer == null) {
        break missingId;
      }

      id = R.id.newValueTextBaseLine;
      AlloyTextView newValueTextBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (newValueTextBaseLine == null) {
        break missingId;
      }

      id = R.id.newValueTextView;
      AlloyTextView newValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (newValueTextView == null) {
        break missingId;
      }

      id = R.id.oldValueTextView;
      AlloyTextView oldValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldValueTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds, so a mismatched root
      // type shows up as ClassCastException, not as a missing-view error.
      return new ActivityLogTextFixedItemBinding((ConstraintLayout) rootView, arrowImage,
          contentGroup, newTextContainer, newValueTextBaseLine, newValueTextView, oldValueTextView,
          titleTextView);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
