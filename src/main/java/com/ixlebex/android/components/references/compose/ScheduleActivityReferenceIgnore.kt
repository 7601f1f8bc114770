/*
 * Callback that receives a schedule activity reference model and discards it, with no effect on
 * any state.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel

internal object ScheduleActivityReferenceIgnore : (ScheduleActivityReferenceModel) -> Unit {
    override operator fun invoke(it: ScheduleActivityReferenceModel) {}
}
