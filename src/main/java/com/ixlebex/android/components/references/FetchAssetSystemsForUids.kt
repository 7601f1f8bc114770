package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

import io.reactivex.ObservableSource

/**
 * Resolves asset-system uids through the repository. It feeds the asset-system side of the combineLatest.
 */
internal class FetchAssetSystemsForUids(
    private val processor: ReferencesProcessor
) : (List<String>) -> ObservableSource<AssetListAndMissingCount> {
    override fun invoke(assetSystemUids: List<String>) =
        processor.referenceRepository.getReferencedAssetSystems(assetSystemUids)
}
