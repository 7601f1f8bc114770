/*
 * Answers a GetAssetReferences effect by loading the current instance's asset references and
 * mapping them to a SetAssetReferenceList action, without any asset systems lookup.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import io.reactivex.ObservableSource

internal class AssetReferencesEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetAssetReferences) -> ObservableSource<out FormInstanceMobius.Action> {

    override fun invoke(effect: FormInstanceMobius.Effect.GetAssetReferences)
        = processor.fieldReportsRepository
            .assetReferences(processor.instanceUid.uidString)
            .map(AssetReferencesToAction)
            .toObservable()

}
