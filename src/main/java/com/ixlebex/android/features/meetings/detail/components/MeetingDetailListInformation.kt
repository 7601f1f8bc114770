/*
 * Renders the information card of a meeting's detail screen as an Epoxy model, filling a reusable
 * view holder from a meeting item plus invitee, reference and series counts and feature flags.
 * Epoxy inflates the layout from getDefaultLayout, the Holder resolves its child views by id, and
 * bind then copies the current property values into those views. Empty or null fields fall back to
 * placeholder strings. The reference and follow-up rows are made focusable, clickable and enabled
 * only when there is something to open, and each row forwards taps to its callback.
 */
package com.ixlebex.android.features.meetings.detail.components

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.R
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.getQuantityStringForceZero
import com.ixlebex.android.extensions.setRichText
import com.ixlebex.android.helpers.richtext.setNestedListRichText
import com.ixlebex.android.meetings.displayMeetingStatus
import com.ixlebex.android.meetings.detail.MeetingDetailMobius

/**
 * Constructor arguments are kept in mutable properties, and bind reads those properties each time
 * it runs, so reassigning one affects the next bind.
 */
abstract class MeetingDetailListInformation(
  item: MeetingDetailMobius.MeetingDetail,
  numInvitees: Int,
  hasTopics: Boolean,
  referencesEnabled: Boolean,
  nestedListEnabled: Boolean,
  followUpClickListener: () -> Unit,
  inviteesClickListener: () -> Unit,
  referencesClickListener: () -> Unit,
  countSeries: Long
) : EpoxyModelWithHolder<MeetingDetailListInformation.Holder>() {

  var item = item
  var numInvitees = numInvitees
  var hasTopics = hasTopics
  var referencesEnabled = referencesEnabled
  var nestedListEnabled = nestedListEnabled
  var followUpClickListener = followUpClickListener
  var inviteesClickListener = inviteesClickListener
  var referencesClickListener = referencesClickListener
  var countSeries = countSeries

  override fun getDefaultLayout() = R.layout.item_meeting_detail_list_component_information

  /**
   * Every view gets a value on both sides of each condition, so nothing from an earlier bind stays
   * in a reused holder.
   */
  override fun bind(holder: Holder) {
    val context = holder.view.context
    val resources = context.resources

    holder.titleTextView.text = item.title

    // Only the label is hidden when status is null; the badge is still handed the null status to
    // display.
    holder.statusLabel.isVisible = item.status != null
    holder.statusBadge.displayMeetingStatus(item.status)

    holder.meetingNumberTextView.text = item.numInSeries.padZeros()
    holder.dateAndTimeTextView.text = item.date.getDateRange(context)
    // A null or empty location shows the "unspecified" string instead of a blank line; the video
    // link below follows the same rule.
    holder.locationTextView.text = if (item.location.isNullOrEmpty()) {
      resources.getString(R.string.unspecified)
    } else {
      item.location
    }
    holder.videoConferenceLinkTextView.text = if (item.videoConferenceLink.isNullOrEmpty()) {
      resources.getString(R.string.unspecified)
    } else {
      item.videoConferenceLink
    }
    // An empty description shows the no-description message; otherwise the nested-list flag picks
    // which rich-text renderer is used.
    if (item.description.isNullOrEmpty()) {
      holder.descriptionTextView.text = resources.getString(R.string.meeting_no_description)
    } else {
      if (nestedListEnabled) {
        holder.descriptionTextView.setNestedListRichText(item.description)
      } else {
        holder.descriptionTextView.setRichText(item.description)
      }
    }
    holder.inviteesTextView.text = resources.getQuantityStringForceZero(
        R.plurals.meeting_invitees_number,
        R.string.meeting_no_invitees,
        numInvitees,
        numInvitees)
    holder.inviteesContainer.setOnClickListener {
      inviteesClickListener.invoke()
    }
    // References count as present only when the feature is on and the count is positive, so with
    // the feature on and 0 references the indicator is hidden but still takes up its space.
    val hasReferences = referencesEnabled && item.referencesCount > 0
    holder.referencesIndicator.isInvisible = !hasReferences
    holder.referencesTextView.text = resources.getQuantityStringForceZero(
        R.plurals.meeting_references_number,
        R.string.meeting_no_references,
        item.referencesCount,
        item.referencesCount)

    holder.referencesContainer.apply {
      isFocusable = hasReferences
      isClickable = hasReferences
      isEnabled = hasReferences
    }

    holder.referencesContainer.setOnClickListener {
      referencesClickListener.invoke()
    }

    // The discussion text is shown only when the meeting has no topics.
    holder.meetingDiscussionTextView.isVisible = !hasTopics

    // Follow-ups exist only for a series of more than one meeting: a countSeries of 1 hides the
    // indicator and disables the row, while 2 shows and enables it.
    holder.meetingFollowUpIndicator.isInvisible = countSeries <= 1
    val hasFollowUps = countSeries > 1

    holder.meetingFollowUpContainer.apply {
      isFocusable = hasFollowUps
      isClickable = hasFollowUps
      isEnabled = hasFollowUps
    }

    holder.meetingFollowUpContainer.setOnClickListener {
      followUpClickListener.invoke()
    }
  }

  /**
   * Child views are resolved by id through the bind delegates of KotlinEpoxyHolder.
   */
  class Holder : KotlinEpoxyHolder() {
    val titleTextView by bind<TextView>(R.id.meetingTitle)
    val statusLabel by bind<View>(R.id.meetingStatusLabel)
    val statusBadge by bind<AlloyBadge>(R.id.statusBadge)
    val dateAndTimeTextView by bind<TextView>(R.id.meetingDateAndTime)
    val locationTextView by bind<TextView>(R.id.meetingLocation)
    val videoConferenceLinkTextView by bind<TextView>(R.id.meetingVideoConferenceLink)
    val inviteesContainer by bind<View>(R.id.meetingInviteesContainer)
    val inviteesTextView by bind<TextView>(R.id.meetingInvitees)
    val referencesContainer by bind<View>(R.id.meetingReferencesContainer)
    val referencesTextView by bind<TextView>(R.id.meetingReferences)
    val referencesIndicator by bind<View>(R.id.meetingReferencesButton)
    val descriptionTextView by bind<TextView>(R.id.meetingDescription)
    val meetingDiscussionTextView by bind<TextView>(R.id.meetingDiscussion)
    val meetingFollowUpContainer by bind<View>(R.id.meetingNumberContainer)
    val meetingNumberTextView by bind<TextView>(R.id.meetingNumber)
    val meetingFollowUpIndicator by bind<View>(R.id.meetingNumberButton)

    /**
     * The link movement method is set once when the view is attached, so links in the rich-text
     * description respond to taps on every later bind.
     */
    override fun bindView(itemView: View) {
      super.bindView(itemView)
      descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
    }
  }
}
