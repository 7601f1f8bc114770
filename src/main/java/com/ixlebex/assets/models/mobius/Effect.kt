/*
 * Defines the closed set of effect requests in this package. Each subclass carries only the values
 * needed to perform one piece of work, such as fetching, searching, updating, deleting or tracking
 * analytics, and the object subclasses carry none. Because the class is sealed, a `when` over an
 * Effect can be exhaustive without an else branch.
 */
package com.ixlebex.assets.models.mobius

import com.evrinex.analyticslib.AnalyticsEvent
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.useCases.assetUpdate.PostAssetUpdateUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

sealed class Effect {
    data class FetchAssetsByModel(
        val filterWithSearchModel: FilterWithSearchModel,
        val colors: List<String>
    ) : Effect()

    /**
     * The caller's coroutine scope and dispatcher travel inside the effect itself. They also take
     * part in data-class equality, so effects built from different scopes are not equal. A null
     * predefinedFilter is the default.
     */
    data class LoadAssetListPager(
        val viewModelScope: CoroutineScope,
        val backgroundDispatcher: CoroutineDispatcher,
        val predefinedFilter: FilterWithSearchModel?=null
    ) : Effect()

    data class SearchAssetByAssetUid(val uid: AssetUid) : Effect()

    data class SearchAssetByBarcode(val barcode: ScannerResult.BarcodeResult) : Effect()

    /**
     * Singleton effects such as this one carry no data, so every instance is the same object.
     */
    object ClearIndex : Effect()

    data class FetchAssetDetailModel(val uid: AssetUid) : Effect()

    data class FetchAssetViewableInfo(val asset: AssetUid) : Effect()

    data class RefreshSelectedAssetData(val assetUid: AssetUid) : Effect()

    /**
     * The use case defaults to null, so a creator may leave it out.
     */
    data class UpdateAssetField(
        val field: AssetDetailsField,
        val value: String?,
        val uid: AssetUid,
        val postAssetUpdateUseCase: PostAssetUpdateUseCase?=null,
        val assetName: String
    ) : Effect()

    /**
     * The existing custom attributes travel as a single string alongside the new content for the
     * named attribute.
     */
    data class UpdateAssetTextCA(
        val caName:String,
        val content:String,
        val selectedAssetId: AssetUid,
        val currentCustomAttrs:String,
        val assetName: String
    ): Effect()

    object LoadAssetPermissions : Effect()

    data class DeleteAssetReference(
        val uid: AssetUid,
        val assetName: String,
        val relationshipEntityUid: RelationshipEntityUid,
        val referenceType: ReferenceType
    ) : Effect()

    data class TrackAnalyticsEvent(
        val event: AnalyticsEvent
    ): Effect()

    data class LoadStatusSetByCategory(val categoryUid: AssetCategoryUid) : Effect()

    data class SearchAssetByNFCTag(val uid: AssetUid, val supportedTechs: List<String>) : Effect()
}
