/*
 * Binds meeting data into design-system widgets: a status badge and an assignee avatar group, each
 * hidden when there is nothing to show. The status maps to its text resource and badge color
 * through exhaustive when expressions, so a new MeetingStatus value must be added to both.
 */
package com.ixlebex.android.meetings

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyBadge.BadgeColor
import com.ixlebex.alloy.widget.avatar.AlloyAvatarGroupView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus

fun AlloyBadge.displayMeetingStatus(status: MeetingStatus?) {
    // A null status hides the badge and leaves its earlier text and color as they were.
    isVisible = status != null
    status?.let {
        text = resources.getString(it.displayText())
        setAlloyBadgeColor(it.displayColor())
    }
}

fun AlloyAvatarGroupView.displayMeetingItemAssignees(assignees: List<MeetingItemAssignee>) {
    isVisible = assignees.isNotEmpty()
    if (assignees.isNotEmpty()) {
        val avatarDetails = assignees.map {
            AlloySingleAvatarView.AvatarDetails(it.firstName, it.lastName, it.photoUrl)
        }
        setAvatars(avatarDetails)
    }
}

@StringRes
fun MeetingStatus.displayText() = when(this) {
    MeetingStatus.AGENDA -> R.string.meeting_status_agenda
    MeetingStatus.MINUTES -> R.string.meeting_status_minutes
}

fun MeetingStatus.displayColor() = when(this) {
    MeetingStatus.AGENDA -> BadgeColor.Purple500
    MeetingStatus.MINUTES -> BadgeColor.Turquoise500
}
