package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

import io.reactivex.ObservableSource

/**
 * Same lookup as FetchAssetsForUids. It feeds the asset side of the combineLatest in
 * FetchAssetsAndSystemsEffectHandler.
 */
internal class FetchAssetsForAssetUids(
    private val processor: ReferencesProcessor
) : (List<String>) -> ObservableSource<AssetListAndMissingCount> {
    override fun invoke(assetUids: List<String>) = processor.referenceRepository.getReferencedAssets(assetUids)
}
