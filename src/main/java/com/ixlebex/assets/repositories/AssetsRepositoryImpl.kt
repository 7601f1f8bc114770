/*
 * Adapts several asset repositories and a data source into the AssetsRepository interface,
 * exposing queries and changes as Kotlin Flows. Eight methods use the flow {} builder, so their
 * work runs only when the flow is collected, and runs again on every collection. Three return
 * flows derived from query or stream objects instead. Full asset details come from
 * assetsFoundationDataSource, while list and barcode lookups go through pgfAssetRepository, often
 * in two steps: first fetch uids, then load list models for them. Updates and creation pass along
 * an operation description built by descriptionProvider.
 */
package com.ixlebex.assets.repositories

import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.assets.AssetsFoundationDataSource
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.domain.sqldelight.flow
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.useCases.assetUpdate.PostAssetUpdateUseCase
import com.squareup.anvil.annotations.ContributesBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.reactive.asFlow
import javax.inject.Inject

/**
 * Anvil binds this class as the AssetsRepository implementation in the ActivityScope graph.
 */
@ContributesBinding(ActivityScope::class)
class AssetsRepositoryImpl @Inject constructor(
    private val pgfAssetRepository: AssetRepository,
    private val statusStepSetRepository: AssetStatusStepSetRepository,
    private val categoryRepository: AssetCategoryRepository,
    private val statusRepository: AssetStatusRepository,
    private val assetsFoundationDataSource: AssetsFoundationDataSource,
    private val descriptionProvider: AssetsPushDescriptionProvider,
) : AssetsRepository {
    override fun getAssetDetailModel(uid: AssetUid): Flow<CompleteAssetInfo> = flow {
        // The non-null assertion makes collection fail with a NullPointerException when the data
        // source returns null for this uid.
        emit(assetsFoundationDataSource.getCompleteAssetInfo(uid)!!)
    }

    override fun searchAssetsByAssetUids(uids: List<AssetUid>): Flow<List<GGAssetListModel>> = flow {
        val result: List<GGAssetListModel> = pgfAssetRepository.ggForUidList(uids).list()
        emit(result)
    }

    /**
     * Unlike getAssetDetailModel, this path wraps the data source result in Optional without a
     * non-null assertion.
     */
    override fun searchAssetByAssetUid(uid: AssetUid): Flow<Optional<CompleteAssetInfo>> = flow {
        emit(searchDeepLinkCompleteInfo(uid))
    }

    private fun searchDeepLinkCompleteInfo(uid: AssetUid): Optional<CompleteAssetInfo> {
        return Optional.of(assetsFoundationDataSource.getCompleteAssetInfo(uid))
    }

    override fun getStatusSetByCategoryId(uid: AssetCategoryUid): Flow<CompleteAssetStatusSet> {
        // Returns the query's own flow rather than a one-shot flow {}. Choosing between the
        // category's set and the default set happens inside the repository.
        return statusStepSetRepository.getStatusSetByCategoryOrDefault(uid).flow()
    }

    override fun updateAssetField(
        uid: AssetUid,
        field: AssetDetailsField,
        newValue: String?,
        postAssetUpdateUseCase: PostAssetUpdateUseCase?,
        assetName: String,
    ): Flow<CompleteAssetInfo> = flow {
        // Maps the field enum to its typed value, with TITLE becoming an AssetDescription. Any
        // other field throws IllegalArgumentException during collection, before any update call is
        // made.
        val fieldValue = when(field) {
            AssetDetailsField.CUSTOM_ATTRIBUTES -> AssetFieldValue.CustomAttributes(newValue)
            AssetDetailsField.STATUS -> AssetFieldValue.Status(newValue)
            AssetDetailsField.CATEGORY -> AssetFieldValue.Category(newValue)
            AssetDetailsField.BARCODE -> AssetFieldValue.Barcode(newValue)
            AssetDetailsField.CLIENT_ASSET_ID -> AssetFieldValue.ClientAssetId(newValue)
            AssetDetailsField.TITLE -> AssetFieldValue.AssetDescription(newValue)
            AssetDetailsField.LOCATION -> AssetFieldValue.LocationId(newValue)
            else -> { throw IllegalArgumentException("Not supported")}
        }
        // The description is built from the field and assetName. postAssetUpdateUseCase may be
        // null and is passed through unchanged.
        pgfAssetRepository.updateGGAsset(
            operationDescription = descriptionProvider.getUpdateOperation(field, assetName),
            updatedField = fieldValue,
            uid = uid,
            postUpdateUseCase = postAssetUpdateUseCase
        )
        // Re-reads the asset after the update call returns, so the emitted info comes from a fresh
        // read. As in getAssetDetailModel, a null result fails the flow.
        emit(assetsFoundationDataSource.getCompleteAssetInfo(uid)!!)
    }

    override fun searchAssetByBarcode(barcode: String): Flow<Optional<CompleteAssetInfo>> = flow {
        // maybe() gives null when no asset has this barcode. That case emits an empty Optional
        // instead of failing.
        val result: AssetUid? = pgfAssetRepository.ggAssetUidFromBarcode(barcode).maybe()
        if (result == null) {
            emit(Optional.empty())
        } else {
            emit(Optional.of(assetsFoundationDataSource.getCompleteAssetInfo(result)!!))
        }
    }

    override fun searchAssetsByBarcode(barcode: String): Flow<List<GGAssetListModel>> = flow {
        // Two-step lookup: uids matching the barcode, then their list models. An empty uid list is
        // passed to ggForUidList as is.
        val uidListWithBarcode = pgfAssetRepository.ggAssetUidsWithBarcode(barcode).list()
        val result = pgfAssetRepository.ggForUidList(uidListWithBarcode).list()
        emit(result)
    }

    override fun searchAssetsByBarcodeOrTextCustomAttrs(scannedContent: String): Flow<List<GGAssetListModel>> = flow {
        // Same two steps as searchAssetsByBarcode, but the first query matches the content against
        // barcodes or text custom attributes.
        val uidListWithBarcode = pgfAssetRepository.getAssetUidsByBarcodeOrTextCustomAttrs(scannedContent).list()
        val result = pgfAssetRepository.ggForUidList(uidListWithBarcode).list()
        emit(result)
    }

    override fun createAsset(newAsset: GGAssetDetailModel): Flow<OperationUid> = flow {
        // The operation description is built from the new asset's clientAssetId.
        val operationUid =
            pgfAssetRepository.createAsset(newAsset, descriptionProvider.getCreateOperation(newAsset.clientAssetId))
        emit(operationUid)
    }

    override fun isProjectSetup(): Boolean {
        // Not a flow: the check runs synchronously on the caller's thread.
        return categoryRepository.isProjectSetup()
    }

    override fun hasAssets(): Flow<Boolean> {
        // Converts the reactive stream into a coroutine Flow through kotlinx-coroutines-reactive.
        return pgfAssetRepository.projectHasAssets().flowable().asFlow()
    }

    override fun getAllStatusSteps(): Flow<List<CompleteAssetStatusSet>> {
        return statusStepSetRepository.ggGetAllStatusSet().flowList()
    }

}
