/*
 * Turns a fetch-references effect into plan-task actions: the workplan repository looks up the
 * tasks for the referencer uid, and each result is wrapped as SetPlanTasks.
 */
package com.ixlebex.android.components.references

import io.reactivex.ObservableSource

internal class FetchPlanTasksEffect(private val processor: ReferencesProcessor) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {

    override operator fun invoke(effect: ReferencesMobius.Effect.FetchReferences): ObservableSource<out ReferencesMobius.Action> {
        return processor.workplanReferenceRepository.getPlanTasks(effect.referencerUid)
                .toObservable()
                .map(WorkplanTaskListToAction)
    }
}
