/*
 * Declares one navigation step: given a NavController, a meeting item reference and the kind of
 * referrer, an implementation opens that meeting item.
 */
package com.ixlebex.android.components.meetings

import androidx.navigation.NavController
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel
import com.ixlebex.android.domain.references.ReferrerType

/**
 * Meetings navigator for resource references.
 */
interface MeetingsNavigator {
    fun openMeetingItemAsReference(
        navController: NavController,
        model: MeetingItemReferenceModel,
        referrerType: ReferrerType
    )
}
