/*
 * Turns a FetchReferences effect into a stream of asset results. Markup referrers supply their
 * asset uids directly. Other referrers look up the referencer's ASSET reference ids, and each
 * resulting uid list is resolved into assets.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class FetchAssetsEffectHandler(
    private val processor: ReferencesProcessor
) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<AssetListAndMissingCount> {
    /**
     * switchMap drops the asset lookup for an older uid list once a newer list arrives, so only
     * the latest list's results are emitted.
     */
    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences) =
        (if (effect.referrer is Referrer.MARKUP) {
            // markup referrers carry their asset uids directly
            Observable.just(effect.referrer.assetUids)
        } else {
            // toObservable lets the repository's id lookup feed the same switchMap as the markup
            // branch.
            processor.referenceRepository
                .getReferenceIds(effect.referencerUid, ReferenceType.ASSET)
                .toObservable()
        }).switchMap(FetchAssetsForUids(processor)::invoke)
}
