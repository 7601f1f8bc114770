/*
 * Wraps the empty-state list item, whose layout is a single AlloyEmptyState with no child views to
 * resolve. inflate builds the layout and passes its root to bind, which only null-checks and casts
 * it.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingInviteeEmptyStateBinding implements ViewBinding {
  @NonNull
  private final AlloyEmptyState rootView;

  private ItemMeetingInviteeEmptyStateBinding(@NonNull AlloyEmptyState rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingInviteeEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingInviteeEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_invitee_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingInviteeEmptyStateBinding bind(@NonNull View rootView) {
    // Explicit check, since @NonNull is not enforced at runtime; a null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException.
    return new ItemMeetingInviteeEmptyStateBinding((AlloyEmptyState) rootView);
  }
}
