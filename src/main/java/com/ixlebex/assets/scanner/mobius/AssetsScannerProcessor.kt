/*
 * Turns scanner effects into scanner actions by sending each kind of effect to its own branch,
 * which queries the assets repository or logs analytics and maps the result into an action. The
 * function type lets the processor be applied directly to the effect stream, which it subscribes
 * to once and shares among all four branches. Barcode, NFC and reload branches convert repository
 * flows to observables and emit one action per emission. The analytics branch only causes a side
 * effect and emits nothing.
 */
package com.ixlebex.assets.scanner.mobius

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.assets.models.toUiModel
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.scanner.model.ScannedAsset
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo

import io.reactivex.Observable

import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

/**
 * The repository and analytics data source are injected; the processor holds no other state, so
 * each call to invoke builds independent pipelines.
 */
class AssetsScannerProcessor @Inject constructor(
    private val assetsRepository: AssetsRepository,
    private val analytics: ProjectScopedAnalyticsDatasource
) : (Observable<AssetsScannerEffect>) -> Observable<out AssetsScannerAction> {

    /**
     * publish gives the four branches one shared upstream subscription instead of one each; every
     * branch keeps only its effect type via ofType, so each effect reaches exactly one branch and
     * the merged outputs interleave in emission order.
     */
    override fun invoke(effectsOnBgThread: Observable<AssetsScannerEffect>): Observable<out AssetsScannerAction> =
        effectsOnBgThread.publish { shared ->
            Observable.merge(
                listOf(
                    shared.compose(searchMultipleAssetsByBarcode),
                    shared.compose(searchAssetByUid),
                    shared.compose(trackAnalyticEvent),
                    shared.compose(reloadAssets)
                )
            )
        }

    /**
     * switchMap drops the query for an earlier barcode when a new barcode effect arrives, so only
     * the latest scan yields actions; the repository flow may keep emitting, and each emission is
     * mapped again.
     */
    private val searchMultipleAssetsByBarcode: (Observable<AssetsScannerEffect>) -> Observable<AssetsScannerAction> =
        { shared ->
            shared.ofType(AssetsScannerEffect.SearchAssetByBarcode::class.java)
                .switchMap { barcodeEffect ->
                    assetsRepository.searchAssetsByBarcodeOrTextCustomAttrs(barcodeEffect.barcode)
                        .asObservable()
                        .map { assets ->
                            val result = ScannerResult.BarcodeResult(
                                content = barcodeEffect.barcode,
                                type = barcodeEffect.barcodeType
                            )
                            // The same barcode source is attached to whichever action is chosen
                            // below.
                            val barcode = ScanSourceType.BARCODE(result)
                            // The action depends on the match count: zero reports not found, one
                            // adds the asset directly, two or more let the user choose, e.g. three
                            // matches give a list of three ScannedAssets.
                            when {
                                // The not-found action here is built positionally from the source
                                // alone, with no asset data.
                                assets.isEmpty() -> AssetsScannerAction.ScannedAssetNotFound(barcode)
                                assets.size == 1 -> {
                                    // Both found cases set the resume flag so barcode scanning
                                    // continues after the result.
                                    AssetsScannerAction.AddAssetToScannedList(
                                        ScannedAsset(
                                            assetModel = assets.first().toUiModel(),
                                            scannedObject = result.copy(verifiedAssetUid = true),
                                            barcode = barcodeEffect.barcode
                                        ),
                                        resumeBarcodeScan = true,
                                        scanType = barcode
                                    )
                                }
                                else -> {
                                    // Every candidate is marked verifiedAssetUid = true because each one
                                    // matched the scanned code.
                                    val mapped =
                                        assets.map {
                                            // Every candidate carries the scanned barcode text,
                                            // not the barcode stored on the asset.
                                            ScannedAsset(
                                                assetModel = it.toUiModel(),
                                                scannedObject = result.copy(verifiedAssetUid = true),
                                                barcode = barcodeEffect.barcode
                                            )
                                        }
                                    // The multiple-match action names its resume flag
                                    // resumeBarcodeScanning rather than resumeBarcodeScan.
                                    AssetsScannerAction.ShowMultipleMatchingAssets(
                                        assets = mapped,
                                        resumeBarcodeScanning = true,
                                        scanType = barcode
                                    )
                                }
                            }
                        }
                }
        }

    /**
     * Reloads the already scanned assets by their uids, again cancelling any earlier reload when a
     * new one arrives.
     */
    private val reloadAssets: (Observable<AssetsScannerEffect>) -> Observable<AssetsScannerAction> = { shared ->
        shared.ofType(AssetsScannerEffect.ReloadAssetsList::class.java)
            .switchMap { reloadAssetsEffect ->
                assetsRepository.searchAssetsByAssetUids(
                    reloadAssetsEffect.assets.map { asset ->
                        asset.assetModel.uid
                    }
                )
                    .asObservable()
                    .map { newAssetsList ->
                        // Keep each scanned asset's scan data, refreshing only its model
                        val scannedAssetsWithUpdate = newAssetsList.map { newAsset ->
                            val scannedAssetWithUpdate = reloadAssetsEffect.assets.first {
                                // Relies on each returned uid being in the effect's list, since
                                // first throws if none matches; when uids repeat, the earliest
                                // entry is used.
                                it.assetModel.uid == newAsset.uid
                            }.copy(assetModel = newAsset.toUiModel())
                            // The result follows the repository's order and size, so assets it
                            // does not return are dropped from the list.
                            scannedAssetWithUpdate
                        }
                        // The whole scanned list is replaced, not merged entry by entry.
                        AssetsScannerAction.SetScannedAssetsList(scannedAssetsWithUpdate)
                    }
            }
    }

    /**
     * Looks up a single asset by the uid read from an NFC tag; the tag's text form becomes the
     * scanned content.
     */
    private val searchAssetByUid: (Observable<AssetsScannerEffect>) -> Observable<AssetsScannerAction> =
        { shared ->
            shared.ofType(AssetsScannerEffect.SearchAssetByNfcUid::class.java)
                .switchMap { nfcEffect ->
                    assetsRepository.searchAssetByAssetUid(nfcEffect.assetUid)
                        .asObservable()
                        .map { assetInfo ->
                            val nfcTag = ScannerResult.DetectedNfcTag(
                                content = nfcEffect.assetUid.uidString,
                                supportedTechs = nfcEffect.supportedTechs
                            )
                            // resumeBarcodeScan is left at its default of false for NFC results.
                            getCompleteAssetDetails(
                                assetInfo,
                                nfcTag,
                                scanSourceType = ScanSourceType.NFC(nfcEffect.supportedTechs)
                            )
                        }
                }
        }

    /**
     * Builds the add or not-found action from an optional lookup result, reading everything from
     * the asset detail.
     */
    private fun getCompleteAssetDetails(
        assetInfo: Optional<CompleteAssetInfo>,
        scannedObject: ScannerResult,
        resumeBarcodeScan: Boolean = false,
        scanSourceType: ScanSourceType
    ): AssetsScannerAction = if (assetInfo.isEmpty()) {
        // An empty Optional gives not found; only the source type travels with it.
        AssetsScannerAction.ScannedAssetNotFound(scanSourceType = scanSourceType)
    } else {
        // The model is filled field by field: a missing status gives empty label and colour
        // strings, a missing category gives a null name, and the barcode comes from the stored
        // asset, not from the scan.
        AssetsScannerAction.AddAssetToScannedList(
            ScannedAsset(
                assetModel = UIAssetListModel(
                    uid = assetInfo.get().assetDetail.uid,
                    assetDescription = assetInfo.get().assetDetail.assetDescription,
                    clientAssetId = assetInfo.get().assetDetail.clientAssetId,
                    status = assetInfo.get().assetDetail.status?.label ?: "",
                    statusColor = assetInfo.get().assetDetail.status?.color ?: "",
                    categoryName = assetInfo.get().assetDetail.category?.assetCategoryName
                ),
                scannedObject = scannedObject,
                barcode = assetInfo.get().assetDetail.barcode
            ),
            resumeBarcodeScan = resumeBarcodeScan,
            scanType = scanSourceType
        )
    }

    /**
     * Sends each analytics event to the data source as a side effect inside switchMap.
     */
    private val trackAnalyticEvent: (Observable<AssetsScannerEffect>) -> Observable<AssetsScannerAction> =
        { shared ->
            shared.ofType(AssetsScannerEffect.TrackAnalyticEvent::class.java)
                .switchMap { assetsEffectScannerEffect ->
                    analytics.logAnalyticsEvent(assetsEffectScannerEffect.event)
                    // Emitting nothing means analytics effects never reach the update loop; the
                    // inner stream completes at once.
                    Observable.empty<AssetsScannerAction>()
                }
        }
}
