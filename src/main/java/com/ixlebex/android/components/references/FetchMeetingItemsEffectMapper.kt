/*
 * Turns a FetchReferences effect into SetMeetingItems actions for the items that the referencer
 * uid refers to.
 */
package com.ixlebex.android.components.references

import io.reactivex.ObservableSource

internal class FetchMeetingItemsEffectMapper(
        private val processor: ReferencesProcessor
) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {

    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences)
        : ObservableSource<out ReferencesMobius.Action> {

        // Each meeting item list the repository emits becomes one action.
        return processor.meetingReferenceRepository.getMeetingItems(
                referrerUid = effect.referencerUid
        ).toObservable().map(SetMeetingItemsMapper)
    }
}
