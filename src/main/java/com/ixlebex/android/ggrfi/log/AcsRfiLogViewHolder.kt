/*
 * Gives the log package its own view holder type, which adds nothing to AcsRfiListViewHolder.
 */
package com.ixlebex.android.ggrfi.log

import android.view.View
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.AcsRfiListViewHolder

/**
 * All four constructor arguments are passed to the superclass unchanged and in the same order.
 */
class AcsRfiLogViewHolder(
    passedView: View,
    ptzRepo: AcsRfiProjectTimeZoneRepository,
    flagBearer: AcsRfiFlagBearer,
    currentUserOxygenId: String
) : AcsRfiListViewHolder(
    passedView,
    ptzRepo,
    flagBearer,
    currentUserOxygenId
)
