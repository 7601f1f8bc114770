/*
 * Central asset data contract, scoped to a project through ProjectScoped. It reads assets as
 * OneQuery or ListQuery results or as PagingQueryDataSource pages, writes single fields, creates
 * assets and maintains an FTS index. updateGGAsset, createAsset and createAssetFromModel take a
 * description string and return an OperationUid, while updateAssetDetails, deleteAssetFieldValue
 * and updateAssetId return nothing. The paged search methods default their page size to the
 * companion PAGE_SIZE of 100.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.interfaces.ProjectScoped
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetIn3DModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetLocationUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetName
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCreateModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetMarkupLinkModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets.useCases.assetUpdate.PostAssetUpdateUseCase
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

interface AssetRepository : ProjectScoped {

    /**
     * Suspends while the index is built. onProgressUpdate receives an Int and defaults to a no-op,
     * so callers that ignore progress can leave it out.
     */
    suspend fun populateAssetFTSTable(onProgressUpdate: suspend (Int) -> Unit = {})
    /**
     * Callback-based form of the indexer. startingPage defaults to 0, onPageIndexed receives a
     * page index, and the outcome arrives through onSuccesfullyFinished or onError rather than as
     * a return value.
     */
    fun iosPopulateAssetFTSTable(
        startingPage: Int = 0,
        onPageIndexed: (pageIndex: Int) -> Unit,
        onSuccesfullyFinished: () -> Unit,
        onError: (Throwable) -> Unit
    )
    fun deleteAssetFTSIndex()
    fun updateAssetDetails(field: AssetDetailsField, value: String, uid: AssetUid)
    fun deleteAssetFieldValue(field: AssetDetailsField, uid: AssetUid)
    /**
     * Returns the OperationUid of the recorded change; postUpdateUseCase is optional and defaults
     * to null.
     */
    fun updateGGAsset(
        operationDescription: String,
        updatedField: AssetFieldValue,
        uid: AssetUid,
        postUpdateUseCase: PostAssetUpdateUseCase? = null,
    ): OperationUid
    fun updateAssetId(value: String, uid: AssetUid)
    fun getAssetAnnotations(assetUid: AssetUid): ListQuery<AssetMarkupModel>
    /**
     * searchQuery may be null and defaults to null, and the colors to use are passed as a list of
     * strings alongside the filter.
     */
    fun getAllAssetsByModel(
        searchQuery: String? = null,
        filterModel: AssetFilterModel,
        colors: List<String>,
    ): ListQuery<AssetIn3DModel>

    /**
     * Takes explicit asset uids rather than a search or filter, together with the colors to use.
     */
    fun getUpdatedAssetsByModel(
        assets: List<AssetUid>,
        availableColors: List<String>,
    ): ListQuery<AssetIn3DModel>

    fun assetHasLocation(uid: AssetUid): Boolean
    fun assetName(uid: AssetUid): String?
    fun allAssets(): ListQuery<AssetListModel>

    /**
     * Requires a non-null search string, unlike the filter variants below, whose searchQuery
     * defaults to null.
     */
    fun ggAllAssetsPaginatedSearchBy(
        searchQuery: String,
        pageSize: Int = PAGE_SIZE,
    ): PagingQueryDataSource<GGAssetListModel>

    fun ggAssetListSearchAndFilter(
        searchQuery: String? = null,
        filterModel: AssetFilterModel,
        pageSize: Int = PAGE_SIZE,
    ): PagingQueryDataSource<GGAssetListModel>

    fun ggAssetListSearchAndFilterWithOpenIssues(
        searchQuery: String? = null,
        filterModel: AssetFilterModel,
        pageSize: Int = PAGE_SIZE,
    ): PagingQueryDataSource<GGAssetListModel>

    fun assetListSearchBy(
        searchQuery: String? = null,
        filterModel: AssetFilterModel,
    ): ListQuery<AssetListModel>

    fun commitAsset(assetDetailModel: AssetDetailModel)
    /**
     * Takes raw HTTPResponseData rather than a model, unlike commitAsset above.
     */
    fun commitAssetRespons(data: HTTPResponseData)
    fun deleteAll()
    fun deleteAsset(uid: AssetUid)
    fun forUid(uid: AssetUid): OneQuery<AssetDetailModel?>
    fun forBarcode(barcode: String): OneQuery<AssetDetailModel?>
    /**
     * Returned as a OneQuery of Boolean, unlike assetHasLocation, which answers synchronously.
     */
    fun projectHasAssets(): OneQuery<Boolean>
    fun searchAssetsWithAnnotations(
        searchQuery: String? = null,
        sheetUid: String,
    ): PagingQueryDataSource<GGAssetSheetViewModel>

    fun ggAllAssets(): ListQuery<GGAssetListModel>
    fun ggForUid(uid: AssetUid): OneQuery<GGAssetDetailModel?>

    /**
     * Non-nullable result, unlike ggForUid, so the contract gives no null case for a missing uid.
     */
    fun getAssetBasicInfo(uid: AssetUid): OneQuery<GGAssetListModel>
    fun ggForUidList(uids: List<AssetUid>): ListQuery<GGAssetListModel>
    fun ggAssetMarkupLinks(
        uids: List<AssetUid>,
        separator: String,
    ): ListQuery<GGAssetMarkupLinkModel>

    /**
     * Returns a single nullable uid; ggAssetUidsWithBarcode below returns a list for the same
     * barcode instead.
     */
    fun ggAssetUidFromBarcode(
        barcode: String,
    ): OneQuery<AssetUid?>

    fun ggAssetUidsWithBarcode(barcode: String): ListQuery<AssetUid>
    fun createAsset(asset: GGAssetDetailModel, description: String): OperationUid
    fun createAssetFromModel(createModel: GGAssetCreateModel, description: String): OperationUid
    fun getAssetLocationUid(uid: AssetUid): OneQuery<AssetLocationUid?>
    fun countAssetsForLocationIds(locationIds: List<String>): OneQuery<Long>
    fun countAssetsWithLocation(): OneQuery<Long>
    fun countDifferentCategories(assetUids: List<AssetUid>): OneQuery<Long>

    /**
     * Takes an unsigned UInt object id and returns a non-nullable AssetUid query, so the contract
     * gives no null case for an id with no matching asset.
     */
    fun map3dObjectIdToAssetUid(
        objectId: UInt,
    ): OneQuery<AssetUid>

    /**
     * Returns the name of the asset with the given uid.
     */
    fun getAssetName(uid: AssetUid): OneQuery<AssetName?>

    /**
     * Knows if the scannedContent passed matches an Asset Barcode or an Asset Custom Attribute text value.
     *
     * @param scannedContent The string to check if there is an Asset Barcode or an Asset Custom Attribute text
     *                       value that matches it.
     * @return ListQuery<AssetUid?>
     *              Returns the Asset Uid in case it one of the two options has a match with the string.
     *              In case it is not match an empty ListQuery will be returned.
     */
    fun getAssetUidsByBarcodeOrTextCustomAttrs(
        scannedContent: String,
    ): ListQuery<AssetUid>

    companion object {
        // Default page size for the paged search methods above.
        const val PAGE_SIZE = 100
        // Preference key string; renaming it would stop any flag stored under the old key from
        // being read.
        const val ASSET_FTS_PREF_ENABLED_KEY = "asset_fts_enabled"
    }
}
