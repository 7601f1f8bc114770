package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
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

/**
 * As a Kotlin object there is one shared instance, and since it declares no fields, sharing it
 * carries no state from one call to the next.
 */
object FakeAssetRepository : AssetRepository {
    /**
     * None of the three callbacks is invoked for any startingPage: the NotImplementedError
     * propagates out of this call to the caller instead of being delivered through onError, and
     * onPageIndexed and onSuccesfullyFinished never fire.
     */
    override fun iosPopulateAssetFTSTable(
        startingPage: Int,
        onPageIndexed: (Int) -> Unit,
        onSuccesfullyFinished: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override val projectUid: ProjectUid
        get() = TODO("Not yet implemented")

    override fun allAssets(): ListQuery<AssetListModel> {
        TODO("Not yet implemented")
    }

    override fun ggAllAssets(): ListQuery<GGAssetListModel> {
        TODO("Not yet implemented")
    }

    /**
     * The throw comes before any paging source exists, so the result is the same for every
     * searchQuery and pageSize, including an empty query or a page size of zero.
     */
    override fun ggAllAssetsPaginatedSearchBy(
        searchQuery: String,
        pageSize: Int
    ): PagingQueryDataSource<GGAssetListModel> {
        TODO("Not yet implemented")
    }

    override fun forUid(uid: AssetUid): OneQuery<AssetDetailModel> {
        TODO("Not yet implemented")
    }

    override fun ggForUid(uid: AssetUid): OneQuery<GGAssetDetailModel> {
        TODO("Not yet implemented")
    }

    override fun getAssetName(uid: AssetUid): OneQuery<AssetName> {
        TODO("Not yet implemented")
    }

    override fun getAssetLocationUid(uid: AssetUid): OneQuery<AssetLocationUid> {
        TODO("Not yet implemented")
    }

    override fun ggForUidList(uids: List<AssetUid>): ListQuery<GGAssetListModel> {
        TODO("Not yet implemented")
    }

    /**
     * The separator is never read, and the call throws for any uids list, an empty one included.
     */
    override fun ggAssetMarkupLinks(
        uids: List<AssetUid>,
        separator: String
    ): ListQuery<GGAssetMarkupLinkModel> {
        TODO("Not yet implemented")
    }

    override fun forBarcode(barcode: String): OneQuery<AssetDetailModel> {
        TODO("Not yet implemented")
    }

    override fun ggAssetUidFromBarcode(barcode: String): OneQuery<AssetUid> {
        TODO("Not yet implemented")
    }

    override fun ggAssetUidsWithBarcode(barcode: String): ListQuery<AssetUid> {
        TODO("Not yet implemented")
    }

    override fun getAssetUidsByBarcodeOrTextCustomAttrs(scannedContent: String): ListQuery<AssetUid> {
        TODO("Not yet implemented")
    }

    /**
     * This returns Unit when it completes, but the throw here means no field value is written for
     * any field, value or uid.
     */
    override fun updateAssetDetails(field: AssetDetailsField, value: String, uid: AssetUid) {
        TODO("Not yet implemented")
    }

    override fun updateAssetId(value: String, uid: AssetUid) {
        TODO("Not yet implemented")
    }

    override fun deleteAssetFieldValue(field: AssetDetailsField, uid: AssetUid) {
        TODO("Not yet implemented")
    }

    /**
     * A caller that calls deleteAll to clear existing assets gets NotImplementedError here, and
     * nothing is removed.
     */
    override fun deleteAll() {
        TODO("Not yet implemented")
    }

    override fun deleteAsset(uid: AssetUid) {
        TODO("Not yet implemented")
    }

    override fun commitAsset(assetDetailModel: AssetDetailModel) {
        TODO("Not yet implemented")
    }

    /**
     * No OperationUid comes back, and neither asset nor description is examined before the throw.
     */
    override fun createAsset(
        asset: GGAssetDetailModel,
        description: String
    ): OperationUid {
        TODO("Not yet implemented")
    }

    override fun createAssetFromModel(
        createModel: GGAssetCreateModel,
        description: String
    ): OperationUid {
        TODO("Not yet implemented")
    }

    /**
     * The response data is never read, so nothing from the HTTP response is stored.
     */
    override fun commitAssetRespons(data: HTTPResponseData) {
        TODO("Not yet implemented")
    }

    override fun assetListSearchBy(
        searchQuery: String?,
        filterModel: AssetFilterModel
    ): ListQuery<AssetListModel> {
        TODO("Not yet implemented")
    }

    override fun ggAssetListSearchAndFilter(
        searchQuery: String?,
        filterModel: AssetFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<GGAssetListModel> {
        TODO("Not yet implemented")
    }

    override fun ggAssetListSearchAndFilterWithOpenIssues(
        searchQuery: String?,
        filterModel: AssetFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<GGAssetListModel> {
        TODO("Not yet implemented")
    }

    override fun updateGGAsset(
        operationDescription: String,
        updatedField: AssetFieldValue,
        uid: AssetUid,
        postUpdateUseCase: PostAssetUpdateUseCase?
    ): OperationUid {
        TODO("Not yet implemented")
    }

    override fun projectHasAssets(): OneQuery<Boolean> {
        TODO("Not yet implemented")
    }

    override fun countAssetsWithLocation(): OneQuery<Long> {
        TODO("Not yet implemented")
    }

    override fun countAssetsForLocationIds(locationIds: List<String>): OneQuery<Long> {
        TODO("Not yet implemented")
    }

    override fun countDifferentCategories(assetUids: List<AssetUid>): OneQuery<Long> {
        TODO("Not yet implemented")
    }

    override fun getAssetBasicInfo(uid: AssetUid): OneQuery<GGAssetListModel> {
        TODO("Not yet implemented")
    }

    override fun searchAssetsWithAnnotations(
        searchQuery: String?,
        sheetUid: String
    ): PagingQueryDataSource<GGAssetSheetViewModel> {
        TODO("Not yet implemented")
    }

    override fun getAssetAnnotations(assetUid: AssetUid): ListQuery<AssetMarkupModel> {
        TODO("Not yet implemented")
    }

    override fun deleteAssetFTSIndex() {
        TODO("Not yet implemented")
    }

    /**
     * The exception is raised when the coroutine reaches this body, before any suspension point.
     * onProgressUpdate is never called, so no progress count is ever
     * reported.
     */
    override suspend fun populateAssetFTSTable(
        onProgressUpdate: suspend (Int) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun assetName(uid: AssetUid): String {
        TODO("Not yet implemented")
    }

    override fun assetHasLocation(uid: AssetUid): Boolean {
        TODO("Not yet implemented")
    }

    override fun getAllAssetsByModel(
        searchQuery: String?,
        filterModel: AssetFilterModel,
        colors: List<String>
    ): ListQuery<AssetIn3DModel> {
        TODO("Not yet implemented")
    }

    override fun getUpdatedAssetsByModel(
        assets: List<AssetUid>,
        availableColors: List<String>
    ): ListQuery<AssetIn3DModel> {
        TODO("Not yet implemented")
    }

    /**
     * Every objectId, 0u included, leads to the same throw, because this object holds no mapping
     * from 3D object ids to asset uids.
     */
    override fun map3dObjectIdToAssetUid(objectId: UInt): OneQuery<AssetUid> {
        TODO("Not yet implemented")
    }
}
