/*
 * Resolves a list of system reference ids to the referenced asset systems with a missing count by
 * delegating to the reference repository; it is the switchMap step of the combined handler.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

import io.reactivex.ObservableSource

internal class SystemsListObservable(
    private val processor: FormInstanceProcessor) : (List<String>) -> ObservableSource<out AssetListAndMissingCount> {
    override fun invoke(systemsList: List<String>): ObservableSource<AssetListAndMissingCount> =
        processor.referenceRepository.getReferencedAssetSystems(systemsList)

}
