/*
 * Resolves a list of asset uids into a stream of asset results by delegating to the processor's
 * reference repository.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

import io.reactivex.ObservableSource

internal class FetchAssetsForUids(
    private val processor: ReferencesProcessor
) : (List<String>) -> ObservableSource<AssetListAndMissingCount> {
    override fun invoke(assetUids: List<String>) = processor.referenceRepository.getReferencedAssets(assetUids)
}
