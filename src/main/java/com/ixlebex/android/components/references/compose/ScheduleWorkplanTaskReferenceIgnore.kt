/*
 * Callback that accepts a schedule workplan task reference model and ignores it entirely, doing no
 * work.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskReferenceModel

internal object ScheduleWorkplanTaskReferenceIgnore : (ScheduleWorkplanTaskReferenceModel) -> Unit {
    override fun invoke(it: ScheduleWorkplanTaskReferenceModel) {}
}
