/*
 * Implements the reference-picker lookups by handing them to the foundation asset and system
 * repositories. The list lookups call list() on the query as soon as they are invoked, not on
 * subscription. They map each row with toUiModel and wrap the finished list in an Observable. The
 * single-asset lookup only wraps the string in AssetUid and returns the query without reading it.
 */
package com.ixlebex.android.domain.assets

import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.assets.models.toUiModel
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.squareup.anvil.annotations.ContributesBinding

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Anvil binds this class as the AssetsReferencePickerRepository for ProjectScope.
 */
@ContributesBinding(ProjectScope::class)
class AssetsReferencePickerRepositoryImpl @Inject constructor(
    private val foundationRepository: AssetRepository,
    override val descriptionProvider: AssetsPushDescriptionProvider,
    private val systemsRepository: AssetSystemRepository
) : AssetsReferencePickerRepository {

    override fun getReferencedAssets(assetUids: List<AssetUid>): Observable<List<UIAssetListModel>> {
        val assetsQuery = foundationRepository.ggForUidList(assetUids)
        val assetsList = assetsQuery.list().map { it.toUiModel() }

        // Observable.just emits the list that was already built, once, and then completes. Each
        // subscriber gets that same list, with no second read.
        return Observable.just(assetsList)
    }

    override fun getReferencedAsset(assetUid: String): OneQuery<GGAssetListModel> {
        return foundationRepository.getAssetBasicInfo(AssetUid(assetUid))
    }

    override fun getReferencedSystems(systemUids: List<AssetSystemUid>): Observable<List<UIAssetListModel>> {
        val assetsQuery = systemsRepository.listByUids(systemUids)
        // Systems go through toUiModel as well, so callers get the same UIAssetListModel type for
        // assets and systems.
        val assetsList = assetsQuery.list().map { it.toUiModel() }

        return Observable.just(assetsList)
    }
}
