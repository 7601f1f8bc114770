/*
 * Declares lookups that turn lists of asset or system uids into UI list models, plus one query for
 * a single asset and a shared description provider.
 */
package com.ixlebex.android.domain.assets

import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

import io.reactivex.Observable

interface AssetsReferencePickerRepository {
    val descriptionProvider: AssetsPushDescriptionProvider

    fun getReferencedAssets(assetUids: List<AssetUid>): Observable<List<UIAssetListModel>>
    /**
     * Takes a plain string uid, unlike the list methods, and returns the query itself rather than
     * a mapped UI model.
     */
    fun getReferencedAsset(assetUid: String): OneQuery<GGAssetListModel>
    fun getReferencedSystems(systemUids: List<AssetSystemUid>): Observable<List<UIAssetListModel>>
}
