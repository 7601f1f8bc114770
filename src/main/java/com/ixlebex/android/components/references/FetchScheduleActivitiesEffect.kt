/*
 * Maps a fetch-references effect to schedule activity actions by loading the activities referenced
 * by the referencer uid and wrapping each result, with its missing count, in
 * SetScheduleActivities.
 */
package com.ixlebex.android.components.references

import io.reactivex.ObservableSource

internal class FetchScheduleActivitiesEffect(private val processor: ReferencesProcessor) :
        (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {
    override operator fun invoke(
            effect: ReferencesMobius.Effect.FetchReferences
    ): ObservableSource<out ReferencesMobius.Action> {
        return processor.scheduleReferenceRepository.getScheduleActivities(effect.referencerUid)
                .toObservable()
                .map(ScheduleActivityListToAction)
    }
}
