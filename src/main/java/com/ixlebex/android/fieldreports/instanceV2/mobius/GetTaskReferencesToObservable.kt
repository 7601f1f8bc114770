/*
 * Handles the GetTaskReferences effect by loading the task references for the processor's project
 * and instance, then turning each result into a SetTaskReferenceList action.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import io.reactivex.ObservableSource

class GetTaskReferencesToObservable(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetTaskReferences) -> ObservableSource<out FormInstanceMobius.Action> {

    override fun invoke(effect: FormInstanceMobius.Effect.GetTaskReferences): ObservableSource<out FormInstanceMobius.Action> {
        // The effect carries no data, so both uids come from the processor.
        return processor.fieldReportsRepository
            .taskReferences(processor.projectUid.uidString, processor.instanceUid.uidString, false)
            .map { TaskListToSetTaskReferenceList.invoke(it) }
            .toObservable()
    }
}
