/*
 * Turns a FetchReferences effect into a stream of SetDocuments actions by resolving each list of
 * document uids to documents.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import io.reactivex.Flowable
import io.reactivex.ObservableSource

internal class FetchDocumentsEffectMapper(
        private val processor: ReferencesProcessor
) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {

    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences): ObservableSource<out ReferencesMobius.Action> {
        // A MARKUP referrer supplies its own documentUrns once; other referrers follow stored
        // DOCUMENT reference ids, and switchMap drops an older list's lookup when a newer list
        // arrives.
        val flow = when (effect.referrer) {
            is Referrer.MARKUP -> Flowable.just(effect.referrer.documentUrns)
            else -> processor.referenceRepository.getReferenceIds(effect.referencerUid, ReferenceType.DOCUMENT)
        }
                .switchMap(DocumentUidsToPublisher(processor)::invoke)
        return flow.toObservable().map ( SetDocumentsMapper::invoke )
    }
}
