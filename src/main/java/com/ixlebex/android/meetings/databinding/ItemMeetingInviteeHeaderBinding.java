/*
 * Wraps the invitee section header item, whose layout root is itself an AlloySectionHeaderLarge.
 * inflate builds the layout and hands the root to bind, which null-checks it and exposes it twice,
 * as the root and as titleTextView.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingInviteeHeaderBinding implements ViewBinding {
  @NonNull
  private final AlloySectionHeaderLarge rootView;

  /**
   * Refers to the same object as rootView, so changes made through it change the root view.
   */
  @NonNull
  public final AlloySectionHeaderLarge titleTextView;

  private ItemMeetingInviteeHeaderBinding(@NonNull AlloySectionHeaderLarge rootView,
      @NonNull AlloySectionHeaderLarge titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public AlloySectionHeaderLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingInviteeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingInviteeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meeting_invitee_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingInviteeHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the title is the root itself, so a root of another type fails with
    // ClassCastException here.
    AlloySectionHeaderLarge titleTextView = (AlloySectionHeaderLarge) rootView;

    return new ItemMeetingInviteeHeaderBinding((AlloySectionHeaderLarge) rootView, titleTextView);
  }
}
