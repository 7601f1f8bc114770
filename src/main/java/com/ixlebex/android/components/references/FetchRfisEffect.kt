/*
 * Produces the RFI list, with its missing count, that a referrer references. A markup referrer
 * supplies its own RFI uids; other referrers have their ACS RFI reference ids looked up by
 * referencer uid.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class FetchRfisEffect(private val processor: ReferencesProcessor) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out PGRfiListAndMissingCount> {
    /**
     * switchMap drops the RFI lookup for an earlier uid list once a newer list arrives.
     */
    override operator fun invoke(effect: ReferencesMobius.Effect.FetchReferences): ObservableSource<out PGRfiListAndMissingCount> {
        // A markup referrer carries its linked RFI uids itself
        return (if (effect.referrer is Referrer.MARKUP) {
            Observable.just(effect.referrer.rfiUids)
        } else {
            processor.referenceRepository.getReferenceIds(
                    effect.referencerUid,
                    ReferenceType.ACS_RFI).toObservable()
        }).switchMap(RfiUidsToRfis(processor)::invoke)
    }

}
