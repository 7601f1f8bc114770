/*
 * Declares asset lookups and edits as Kotlin Flows. These cover searches by barcode, scanned text
 * or uid, loading full asset info, creating assets, updating a single field, and reading status
 * sets by category. Single-asset searches wrap their result in Optional, while the list barcode
 * search may emit null.
 */
package com.ixlebex.assets.interfaces

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.useCases.assetUpdate.PostAssetUpdateUseCase

import kotlinx.coroutines.flow.Flow

interface AssetsRepository {
  /**
   * The list type here is nullable, unlike the other search flows, so callers must handle null
   * separately from an empty list.
   */
  fun searchAssetsByBarcode(barcode: String): Flow<List<GGAssetListModel>?>


  fun searchAssetsByBarcodeOrTextCustomAttrs(scannedContent: String): Flow<List<GGAssetListModel>>

  fun searchAssetByAssetUid(uid: AssetUid): Flow<Optional<CompleteAssetInfo>>

  fun searchAssetByBarcode(barcode: String): Flow<Optional<CompleteAssetInfo>>

  fun searchAssetsByAssetUids(uids: List<AssetUid>): Flow<List<GGAssetListModel>>

  fun getAssetDetailModel(
    uid: AssetUid,
  ): Flow<CompleteAssetInfo>

  fun createAsset(newAsset: GGAssetDetailModel): Flow<OperationUid>

  /**
   * postAssetUpdateUseCase defaults to null, so callers may omit it; newValue may also be null.
   */
  fun updateAssetField(
    uid: AssetUid,
    field: AssetDetailsField,
    newValue: String?,
    postAssetUpdateUseCase: PostAssetUpdateUseCase? = null,
    assetName: String,
  ): Flow<CompleteAssetInfo>

  fun getStatusSetByCategoryId(uid: AssetCategoryUid): Flow<CompleteAssetStatusSet>

  fun getAllStatusSteps(): Flow<List<CompleteAssetStatusSet>>

  /**
   * Returns a plain Boolean synchronously, unlike hasAssets, which is a Flow.
   */
  fun isProjectSetup(): Boolean

  fun hasAssets(): Flow<Boolean>
}
