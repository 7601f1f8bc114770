/*
 * Maps an RfiStatus to badge content: its enum name is looked up in the old-status enum, which is
 * then translated to a new status and a sub-status whose string resources become the badge's two
 * labels. The badge colour is picked by a flag.
 */
package com.ixlebex.android.ggrfi.extensions

import android.content.Context

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.BadgeData
import com.ixlebex.android.components.acsRfis.enums.AcsRfiNewStatus
import com.ixlebex.android.components.acsRfis.enums.AcsRfiOldStatus
import com.ixlebex.android.components.acsRfis.enums.getBadgeColor
import com.ixlebex.android.components.acsRfis.enums.SubStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * Converts a [RfiStatus] to [BadgeData] in for the UI
 *
 * @param context for getting strings
 * @param useNewRfiStatusColors flag to enable new status colors
 */
fun RfiStatus.toBadgeData(context: Context, useNewRfiStatusColors: Boolean): BadgeData {
    // The RfiStatus constant's name is the key into the old-status enum for both translations
    // below.
    val newStatus: AcsRfiNewStatus = AcsRfiNewStatus
            .translateOldStatusToNew(AcsRfiOldStatus.findByValue(name))
    val status: String = context.getString(newStatus.value)

    val subStatus: SubStatus = SubStatus
            .translateOldStatusToSubStatus(AcsRfiOldStatus.findByValue(name))
    val subStatusString: String = context.getString(subStatus.value)

    // With the flag on, the colour comes from the imported getBadgeColor rather than from the
    // translated status.
    val badgeColor: AlloyBadge.BadgeColor = if (useNewRfiStatusColors) {
        getBadgeColor()
    } else {
        AcsRfiNewStatus.getBadgeColorForStatus(newStatus)
    }

    return BadgeData(status, subStatusString, badgeColor)
}
