/*
 * Binds the meeting invitee list layout to typed fields: an app bar, a FrameLayout container, an
 * empty-state view, an AcsEpoxyRecyclerView and a FilterTypeToggle under a ConstraintLayout root.
 * inflate builds the tree from R.layout.fragment_meeting_invitee_list, adds it to the parent only
 * when asked, and passes it to bind. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first missing id, so a returned binding always has every field
 * set.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.filters.FilterTypeToggle;
import com.ixlebex.android.meetings.R;

public final class FragmentMeetingInviteeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * Found by id anywhere below the root, like the other fields.
   */
  @NonNull
  public final FrameLayout attendeeContainer;

  @NonNull
  public final AlloyEmptyState attendeeEmptyState;

  @NonNull
  public final AcsEpoxyRecyclerView attendeeRecyclerView;

  @NonNull
  public final FilterTypeToggle showAttendedToggle;

  private FragmentMeetingInviteeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout attendeeContainer,
      @NonNull AlloyEmptyState attendeeEmptyState,
      @NonNull AcsEpoxyRecyclerView attendeeRecyclerView,
      @NonNull FilterTypeToggle showAttendedToggle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.attendeeContainer = attendeeContainer;
    this.attendeeEmptyState = attendeeEmptyState;
    this.attendeeRecyclerView = attendeeRecyclerView;
    this.showAttendedToggle = showAttendedToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingInviteeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingInviteeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true; attaching is done separately
    // below so that bind always receives the inflated layout root.
    View root = inflater.inflate(R.layout.fragment_meeting_invitee_list, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingInviteeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Order of lookups decides which id is reported: with attendeeEmptyState and
      // showAttendedToggle both absent, the message names attendeeEmptyState.
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.attendeeContainer;
      FrameLayout attendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendeeContainer == null) {
        break missingId;
      }

      id = R.id.attendeeEmptyState;
      AlloyEmptyState attendeeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (attendeeEmptyState == null) {
        break missingId;
      }

      id = R.id.attendeeRecyclerView;
      AcsEpoxyRecyclerView attendeeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeRecyclerView == null) {
        break missingId;
      }

      id = R.id.showAttendedToggle;
      FilterTypeToggle showAttendedToggle = ViewBindings.findChildViewById(rootView, id);
      if (showAttendedToggle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentMeetingInviteeListBinding((ConstraintLayout) rootView, appBarLayout,
          attendeeContainer, attendeeEmptyState, attendeeRecyclerView, showAttendedToggle);
    }
    // Converts the last id tried, which is the first missing one, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
