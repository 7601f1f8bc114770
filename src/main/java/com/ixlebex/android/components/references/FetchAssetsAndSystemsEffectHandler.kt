package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class FetchAssetsAndSystemsEffectHandler(
    private val processor: ReferencesProcessor
) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<AssetListAndMissingCount> {

    /**
     * Emits only once both the asset query and the asset-system query have emitted. Each result
     * combines the latest emission of each query.
     */
    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences): ObservableSource<AssetListAndMissingCount> {
        val assetsObservable = (if (effect.referrer is Referrer.MARKUP) {
            // markup referrers carry their asset uids directly
            Observable.just(effect.referrer.assetUids)
        } else {
            processor.referenceRepository
                .getReferenceIds(effect.referencerUid, ReferenceType.ASSET)
                .toObservable()
        }).switchMap(FetchAssetsForAssetUids(processor)::invoke)

        val assetSystemsObservable = (if (effect.referrer is Referrer.MARKUP) {
            // markup referrers carry their asset uids directly
            Observable.just(effect.referrer.assetUids)
        } else {
            processor.referenceRepository
                .getReferenceIds(effect.referencerUid, ReferenceType.ASSET_SYSTEM)
                .toObservable()
        }).switchMap(FetchAssetSystemsForUids(processor)::invoke)

        // The result completes once both streams have completed. A side that never emits holds back
        // every result.
        return Observable.combineLatest(
            assetsObservable,
            assetSystemsObservable,
            AssetListAndMissingCountSum
        )
    }
}
