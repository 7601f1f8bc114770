/*
 * Produces a SetAssetReferenceList action for the current instance by combining its directly
 * referenced assets with asset systems resolved from ASSET_SYSTEM reference ids.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.references.ReferenceType

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class AssetAndSystemsReferencesEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetAssetAndSystemReferences) -> ObservableSource<out FormInstanceMobius.Action> {

    override fun invoke(effect: FormInstanceMobius.Effect.GetAssetAndSystemReferences): ObservableSource<out FormInstanceMobius.Action> {
        val assetsList = processor.fieldReportsRepository
            .assetReferences(processor.instanceUid.uidString)
            .toObservable()

        // switchMap drops an in-flight systems lookup whenever a new id list arrives, so only the
        // latest ids count.
        val systemsList = processor.referenceRepository
            .getReferenceIds(processor.instanceUid.uidString, ReferenceType.ASSET_SYSTEM)
            .toObservable()
            .switchMap(SystemsListObservable(processor)::invoke)
            .map(SystemsListToMissingCount::invoke)

        // zip pairs emissions by position, so no action appears until both streams have emitted,
        // and it ends with the shorter stream.
        return Observable.zip(assetsList, systemsList, AssetAndSystemsReferencesZipper::invoke)
    }
}
