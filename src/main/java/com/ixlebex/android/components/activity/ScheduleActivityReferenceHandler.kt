/*
 * Forwards a schedule activity reference click and its referrer type to the fragment's
 * onScheduleActivityReferenceClicked as a two-argument function value, with no referrer id.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel

internal class ScheduleActivityReferenceHandler(
    private val fragment: ActivityLogFragment
) : (ScheduleActivityReferenceModel, ReferrerType) -> Unit {

    override fun invoke(model: ScheduleActivityReferenceModel, referrerType: ReferrerType) {
        fragment.onScheduleActivityReferenceClicked(model, referrerType)
    }
}
