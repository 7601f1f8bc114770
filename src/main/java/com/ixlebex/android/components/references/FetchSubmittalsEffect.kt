/*
 * Loads submittal references for a fetch effect and maps them to SetSubmittals: a markup referrer
 * is looked up by its own submittal uids, and any other referrer by the referencer uid.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.Referrer

import io.reactivex.ObservableSource

internal class FetchSubmittalsEffect(private val processor: ReferencesProcessor) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {
    override operator fun invoke(effect: ReferencesMobius.Effect.FetchReferences): ObservableSource<out ReferencesMobius.Action> {
        return (if (effect.referrer is Referrer.MARKUP) {
            // In this branch the referencer uid is not used.
            processor.submittalsRepository.getSubmittalReferencesForUids(effect.referrer.submittalUids)
        } else {
            processor.submittalsRepository.getSubmittalReferences(effect.referencerUid)
        }).toObservable().map(SubmittalListToAction)
    }
}
