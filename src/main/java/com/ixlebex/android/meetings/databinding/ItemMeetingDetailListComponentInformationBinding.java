/*
 * Wraps the meeting information item layout so callers reach its views through typed fields
 * instead of repeated ID lookups. Both inflate overloads build the layout and hand its root to
 * bind. bind can also take a view inflated elsewhere. It resolves all twenty-eight child views in
 * field order and only then calls the private constructor. Every field is final and set once, so
 * an instance describes one inflated view tree and is never re-pointed. If any child is absent,
 * bind throws before an instance exists.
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

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.meetings.R;

/**
 * Each instance belongs to exactly one inflated view tree; the only way to obtain one is through
 * inflate or bind, both of which end in the private constructor.
 */
public final class ItemMeetingDetailListComponentInformationBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two header fields and the description and discussion labels use the large section-header
   * type, while every other label is a text view. bind assigns each lookup straight to the field's
   * type, so if a view's type changes in the layout without changing it here, bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AlloySectionHeaderLarge agendaHeaderTextView;

  @NonNull
  public final AlloySectionHeaderLarge informationHeaderTextView;

  @NonNull
  public final AlloyTextView meetingDateAndTime;

  @NonNull
  public final AlloyTextView meetingDateAndTimeLabel;

  @NonNull
  public final AlloyTextView meetingDescription;

  @NonNull
  public final AlloySectionHeaderLarge meetingDescriptionLabel;

  @NonNull
  public final AlloyTextView meetingDiscussion;

  @NonNull
  public final AlloySectionHeaderLarge meetingDiscussionLabel;

  @NonNull
  public final AlloyTextView meetingInvitees;

  /**
   * Invitees, number and references each come as a value text, a label, an image-view button and a
   * ConstraintLayout container; the containers are nested layouts inside the root and are distinct
   * from rootView.
   */
  @NonNull
  public final AlloyImageView meetingInviteesButton;

  @NonNull
  public final ConstraintLayout meetingInviteesContainer;

  @NonNull
  public final AlloyTextView meetingInviteesLabel;

  @NonNull
  public final AlloyTextView meetingLocation;

  @NonNull
  public final AlloyTextView meetingLocationLabel;

  @NonNull
  public final AlloyTextView meetingNumber;

  @NonNull
  public final AlloyImageView meetingNumberButton;

  @NonNull
  public final ConstraintLayout meetingNumberContainer;

  @NonNull
  public final AlloyTextView meetingNumberLabel;

  @NonNull
  public final AlloyTextView meetingReferences;

  @NonNull
  public final AlloyImageView meetingReferencesButton;

  @NonNull
  public final ConstraintLayout meetingReferencesContainer;

  @NonNull
  public final AlloyTextView meetingReferencesLabel;

  /**
   * Text label that sits beside statusBadge in the field list; the badge is the only badge-typed
   * view in this binding.
   */
  @NonNull
  public final AlloyTextView meetingStatusLabel;

  @NonNull
  public final AlloyTextView meetingTitle;

  @NonNull
  public final AlloyTextView meetingTitleLabel;

  @NonNull
  public final AlloyTextView meetingVideoConferenceLink;

  @NonNull
  public final AlloyTextView meetingVideoConferenceLinkLabel;

  @NonNull
  public final AlloyBadge statusBadge;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null. The parameter order must match the call in bind: many neighbouring parameters share the
   * AlloyTextView type, so a swap would still compile and silently bind the wrong views.
   */
  private ItemMeetingDetailListComponentInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloySectionHeaderLarge agendaHeaderTextView,
      @NonNull AlloySectionHeaderLarge informationHeaderTextView,
      @NonNull AlloyTextView meetingDateAndTime, @NonNull AlloyTextView meetingDateAndTimeLabel,
      @NonNull AlloyTextView meetingDescription,
      @NonNull AlloySectionHeaderLarge meetingDescriptionLabel,
      @NonNull AlloyTextView meetingDiscussion,
      @NonNull AlloySectionHeaderLarge meetingDiscussionLabel,
      @NonNull AlloyTextView meetingInvitees, @NonNull AlloyImageView meetingInviteesButton,
      @NonNull ConstraintLayout meetingInviteesContainer,
      @NonNull AlloyTextView meetingInviteesLabel, @NonNull AlloyTextView meetingLocation,
      @NonNull AlloyTextView meetingLocationLabel, @NonNull AlloyTextView meetingNumber,
      @NonNull AlloyImageView meetingNumberButton,
      @NonNull ConstraintLayout meetingNumberContainer, @NonNull AlloyTextView meetingNumberLabel,
      @NonNull AlloyTextView meetingReferences,
      @NonNull AlloyImageView meetingReferencesButton,
      @NonNull ConstraintLayout meetingReferencesContainer,
      @NonNull AlloyTextView meetingReferencesLabel, @NonNull AlloyTextView meetingStatusLabel,
      @NonNull AlloyTextView meetingTitle, @NonNull AlloyTextView meetingTitleLabel,
      @NonNull AlloyTextView meetingVideoConferenceLink,
      @NonNull AlloyTextView meetingVideoConferenceLinkLabel, @NonNull AlloyBadge statusBadge) {
    // Plain assignments only; no view is configured here, so each field shows whatever the layout
    // XML set until callers change it.
    this.rootView = rootView;
    this.agendaHeaderTextView = agendaHeaderTextView;
    this.informationHeaderTextView = informationHeaderTextView;
    this.meetingDateAndTime = meetingDateAndTime;
    this.meetingDateAndTimeLabel = meetingDateAndTimeLabel;
    this.meetingDescription = meetingDescription;
    this.meetingDescriptionLabel = meetingDescriptionLabel;
    this.meetingDiscussion = meetingDiscussion;
    this.meetingDiscussionLabel = meetingDiscussionLabel;
    this.meetingInvitees = meetingInvitees;
    this.meetingInviteesButton = meetingInviteesButton;
    this.meetingInviteesContainer = meetingInviteesContainer;
    this.meetingInviteesLabel = meetingInviteesLabel;
    this.meetingLocation = meetingLocation;
    this.meetingLocationLabel = meetingLocationLabel;
    this.meetingNumber = meetingNumber;
    this.meetingNumberButton = meetingNumberButton;
    this.meetingNumberContainer = meetingNumberContainer;
    this.meetingNumberLabel = meetingNumberLabel;
    this.meetingReferences = meetingReferences;
    this.meetingReferencesButton = meetingReferencesButton;
    this.meetingReferencesContainer = meetingReferencesContainer;
    this.meetingReferencesLabel = meetingReferencesLabel;
    this.meetingStatusLabel = meetingStatusLabel;
    this.meetingTitle = meetingTitle;
    this.meetingTitleLabel = meetingTitleLabel;
    this.meetingVideoConferenceLink = meetingVideoConferenceLink;
    this.meetingVideoConferenceLinkLabel = meetingVideoConferenceLinkLabel;
    this.statusBadge = statusBadge;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers get
   * the layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingDetailListComponentInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout width and height attributes are not turned into
    // layout params until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingDetailListComponentInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment so the inflater returns the layout's own root
    // rather than the parent. When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.item_meeting_detail_list_component_information, parent, false);
    // Attaching is done here instead, so parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child beneath rootView in the same order as the fields, keeping the last tried
   * ID in id. The labeled block lets any null lookup jump past the constructor call to the single
   * error path after the block.
   */
  @NonNull
  public static ItemMeetingDetailListComponentInformationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every lookup assigns id before searching, so when the block is left through break, id holds
    // exactly the ID that came back null. Example: if meetingLocation is absent but the twelve
    // views before it exist, id equals R.id.meetingLocation and the later views are never
    // searched.
    missingId: {
      id = R.id.agendaHeaderTextView;
      // findChildViewById searches the root's descendants, including views inside the nested
      // containers; if an ID appeared twice, the first match found would be bound.
      AlloySectionHeaderLarge agendaHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (agendaHeaderTextView == null) {
        break missingId;
      }

      id = R.id.informationHeaderTextView;
      AlloySectionHeaderLarge informationHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationHeaderTextView == null) {
        break missingId;
      }

      id = R.id.meetingDateAndTime;
      AlloyTextView meetingDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateAndTime == null) {
        break missingId;
      }

      id = R.id.meetingDateAndTimeLabel;
      AlloyTextView meetingDateAndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateAndTimeLabel == null) {
        break missingId;
      }

      id = R.id.meetingDescription;
      AlloyTextView meetingDescription = ViewBindings.findChildViewById(rootView, id);
      if (meetingDescription == null) {
        break missingId;
      }

      id = R.id.meetingDescriptionLabel;
      AlloySectionHeaderLarge meetingDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.meetingDiscussion;
      AlloyTextView meetingDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (meetingDiscussion == null) {
        break missingId;
      }

      id = R.id.meetingDiscussionLabel;
      AlloySectionHeaderLarge meetingDiscussionLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingDiscussionLabel == null) {
        break missingId;
      }

      id = R.id.meetingInvitees;
      AlloyTextView meetingInvitees = ViewBindings.findChildViewById(rootView, id);
      if (meetingInvitees == null) {
        break missingId;
      }

      id = R.id.meetingInviteesButton;
      AlloyImageView meetingInviteesButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteesButton == null) {
        break missingId;
      }

      // Containers are looked up and required like any leaf view, so each nested layout must carry
      // its own ID even though its children are found from rootView directly.
      id = R.id.meetingInviteesContainer;
      ConstraintLayout meetingInviteesContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteesContainer == null) {
        break missingId;
      }

      id = R.id.meetingInviteesLabel;
      AlloyTextView meetingInviteesLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteesLabel == null) {
        break missingId;
      }

      id = R.id.meetingLocation;
      AlloyTextView meetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (meetingLocation == null) {
        break missingId;
      }

      id = R.id.meetingLocationLabel;
      AlloyTextView meetingLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationLabel == null) {
        break missingId;
      }

      id = R.id.meetingNumber;
      AlloyTextView meetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (meetingNumber == null) {
        break missingId;
      }

      id = R.id.meetingNumberButton;
      AlloyImageView meetingNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingNumberButton == null) {
        break missingId;
      }

      id = R.id.meetingNumberContainer;
      ConstraintLayout meetingNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingNumberContainer == null) {
        break missingId;
      }

      id = R.id.meetingNumberLabel;
      AlloyTextView meetingNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingNumberLabel == null) {
        break missingId;
      }

      id = R.id.meetingReferences;
      AlloyTextView meetingReferences = ViewBindings.findChildViewById(rootView, id);
      if (meetingReferences == null) {
        break missingId;
      }

      id = R.id.meetingReferencesButton;
      AlloyImageView meetingReferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingReferencesButton == null) {
        break missingId;
      }

      id = R.id.meetingReferencesContainer;
      ConstraintLayout meetingReferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingReferencesContainer == null) {
        break missingId;
      }

      id = R.id.meetingReferencesLabel;
      AlloyTextView meetingReferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingReferencesLabel == null) {
        break missingId;
      }

      id = R.id.meetingStatusLabel;
      AlloyTextView meetingStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusLabel == null) {
        break missingId;
      }

      id = R.id.meetingTitle;
      AlloyTextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.meetingTitleLabel;
      AlloyTextView meetingTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitleLabel == null) {
        break missingId;
      }

      id = R.id.meetingVideoConferenceLink;
      AlloyTextView meetingVideoConferenceLink = ViewBindings.findChildViewById(rootView, id);
      if (meetingVideoConferenceLink == null) {
        break missingId;
      }

      id = R.id.meetingVideoConferenceLinkLabel;
      AlloyTextView meetingVideoConferenceLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingVideoConferenceLinkLabel == null) {
        break missingId;
      }

      // Last lookup; passing this check means all twenty-eight views were found.
      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView runs last, so a root that
      // is not a ConstraintLayout raises a ClassCastException instead of the missing-view error.
      return new ItemMeetingDetailListComponentInformationBinding((ConstraintLayout) rootView,
          agendaHeaderTextView, informationHeaderTextView, meetingDateAndTime,
          meetingDateAndTimeLabel, meetingDescription, meetingDescriptionLabel, meetingDiscussion,
          meetingDiscussionLabel, meetingInvitees, meetingInviteesButton, meetingInviteesContainer,
          meetingInviteesLabel, meetingLocation, meetingLocationLabel, meetingNumber,
          meetingNumberButton, meetingNumberContainer, meetingNumberLabel, meetingReferences,
          meetingReferencesButton, meetingReferencesContainer, meetingReferencesLabel,
          meetingStatusLabel, meetingTitle, meetingTitleLabel, meetingVideoConferenceLink,
          meetingVideoConferenceLinkLabel, statusBadge);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that wants to
    // catch a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
