/*
 * Turns a meeting item status into a badge label and badge color, and applies both to an
 * AlloyBadge on the main thread. A null status hides the badge. A non-null status shows the badge,
 * then fills it from displayText and displayColor. Both mappings are exhaustive when expressions,
 * so a new status value must be added to each.
 */
package com.ixlebex.android.components.meetings

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyBadge.BadgeColor.Blue500
import com.ixlebex.alloy.widget.AlloyBadge.BadgeColor.Charcoal700
import com.ixlebex.alloy.widget.AlloyBadge.BadgeColor.Yellow500
import com.ixlebex.android.components.R
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus

@MainThread
fun AlloyBadge.displayMeetingItemStatus(status: MeetingItemStatus?) {
    // A null status only changes visibility, so the badge keeps whatever text and color it had
    // before.
    visibility = if (status == null) {
        GONE
    } else {
        VISIBLE
    }

    status?.let {
        text = resources.getString(it.displayText())
        setAlloyBadgeColor(it.displayColor())
    }
}

@StringRes
fun MeetingItemStatus.displayText(): Int =
    when (this) {
        MeetingItemStatus.OPEN -> R.string.meeting_item_status_open_adjective
        MeetingItemStatus.CLOSED -> R.string.meeting_item_status_closed
        MeetingItemStatus.ONGOING -> R.string.meeting_item_status_ongoing
    }

fun MeetingItemStatus.displayColor(): AlloyBadge.BadgeColor =
    when (this) {
        MeetingItemStatus.OPEN -> Yellow500
        MeetingItemStatus.CLOSED -> Charcoal700
        MeetingItemStatus.ONGOING -> Blue500
    }
