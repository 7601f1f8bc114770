/*
 * Binds the meeting reference item layout's views to typed fields. Both inflate overloads create
 * the view tree and pass its root to bind. bind looks up six required child views by id, in the
 * order the fields are declared, and throws a NullPointerException naming the first id it cannot
 * find. Only after all six are found does the private constructor store them with the root, so a
 * returned binding always has every field set.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class MeetingItemReferenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView meetingTitle;

  @NonNull
  public final AlloyImageView rightChevron;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final View statusVerticalSeparator;

  @NonNull
  public final AlloyTextView title;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, which is what
   * lets all fields be non-null.
   */
  private MeetingItemReferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView meetingTitle, @NonNull AlloyImageView rightChevron,
      @NonNull View separator, @NonNull AlloyBadge statusBadge,
      @NonNull View statusVerticalSeparator, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.meetingTitle = meetingTitle;
    this.rightChevron = rightChevron;
    this.separator = separator;
    this.statusBadge = statusBadge;
    this.statusVerticalSeparator = statusVerticalSeparator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemReferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingItemReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when asked. Passing parent still lets
    // its layout params be generated. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.meeting_item_reference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingItemReferenceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so on a break id holds the missing one. For
    // example, if rightChevron is absent, meetingTitle has passed and id equals
    // R.id.right_chevron. The lookups after it never run.
    missingId: {
      id = R.id.meetingTitle;
      AlloyTextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      AlloyImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.statusVerticalSeparator;
      View statusVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (statusVerticalSeparator == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new MeetingItemReferenceItemBinding((ConstraintLayout) rootView, meetingTitle,
          rightChevron, separator, statusBadge, statusVerticalSeparator, title);
    }
    // getResourceName yields a package:type/entry name, so the exception message names the exact
    // id entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
