/*
 * Binds the follow-up meeting row: a check button, date and series-number texts, and a separator,
 * plus the root itself exposed as containerLayout. The inflate overloads build the view and hand
 * it to bind. bind looks up the four children in field order and constructs the instance only if
 * all of them exist, otherwise it throws naming the first missing ID.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingFollowUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView checkButton;

  /**
   * The same object as rootView and getRoot(), so changes made through either reference affect the
   * same layout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView dateTextView;

  @NonNull
  public final AlloyTextView numInSeriesTextView;

  /**
   * Typed as a plain View, so any widget carrying this ID satisfies bind.
   */
  @NonNull
  public final View separator;

  private ItemMeetingFollowUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView checkButton, @NonNull ConstraintLayout containerLayout,
      @NonNull AlloyTextView dateTextView, @NonNull AlloyTextView numInSeriesTextView,
      @NonNull View separator) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.containerLayout = containerLayout;
    this.dateTextView = dateTextView;
    this.numInSeriesTextView = numInSeriesTextView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_meeting_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingFollowUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.checkButton;
      AlloyImageView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // The root is used directly instead of being searched by ID, so this step needs no id
      // assignment and cannot reach the missing-view path. The cast here also means a root of the
      // wrong type throws a ClassCastException before dateTextView is looked up.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.dateTextView;
      AlloyTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.numInSeriesTextView;
      AlloyTextView numInSeriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (numInSeriesTextView == null) {
        break missingId;
      }

      // If separator is the only missing view, id ends on R.id.separator and the three earlier
      // lookups are discarded.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemMeetingFollowUpBinding((ConstraintLayout) rootView, checkButton,
          containerLayout, dateTextView, numInSeriesTextView, separator);
    }
    // Turns the failing ID into its resource name and reports it through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
