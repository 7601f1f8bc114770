/*
 * Handles UpdateAssigneeUid by writing the effect's assignee uid to the processor's current
 * instance and then returning Action.Nothing.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action

class UpdateAssigneeUidToAction(
    private val processor: FormInstanceProcessor
) : ((FormInstanceMobius.Effect.UpdateAssigneeUid) -> Action) {
    override fun invoke(effect: FormInstanceMobius.Effect.UpdateAssigneeUid): Action {
        processor
            .fieldReportsRepository
            .updateAssigneeUid(processor.instanceUid.uidString, effect.assigneeUid)
        return Action.Nothing
    }
}
