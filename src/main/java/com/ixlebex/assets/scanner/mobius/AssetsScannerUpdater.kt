/*
 * Reduces scanner actions from barcode and NFC input into the next AssetsScannerState, and queues
 * effects (asset searches, list reloads, analytics) and events (finish with a result, navigation,
 * camera and UI toggles) on the Next.Builder. Each handler reads currentState, adds effects and
 * events, and returns the state to keep. Most branching depends on isMultipleScan: in single-scan
 * mode a detected code usually finishes at once with a FinishWithScannedContent event, while in
 * multiple-scan mode codes are searched and matches build up in the assets set.
 */
package com.ixlebex.assets.scanner.mobius

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.scanner.model.ScannedAsset
import com.ixlebex.assets.utils.toAnalyticsType
import com.ixlebex.pgfoundation.AssetUid
import javax.inject.Inject

class AssetsScannerUpdater @Inject constructor(
    projectFlags: ProjectFlags
) : NextUpdater<AssetsScannerState, AssetsScannerAction, AssetsScannerEffect, AssetsScannerEvent> {

    /**
     * Dispatches each action to one handler; handlers that only queue events or effects return
     * currentState unchanged.
     */
    override fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.next(
        action: AssetsScannerAction
    ): AssetsScannerState = when (action) {
        is AssetsScannerAction.ToggleMultipleScan -> toggleMultipleScan(action)
        is AssetsScannerAction.BarcodeDetected -> handleBarcodeDetected(action)
        is AssetsScannerAction.NfcTagDetected -> handleNtfTagDetected(action)
        is AssetsScannerAction.AddAssetToScannedList -> addAssetToScannedList(action)
        is AssetsScannerAction.ScannedAssetNotFound -> scannedAssetNotFound(action)
        is AssetsScannerAction.OpenBulkOperationsUI -> openBulkOperationsUI()
        is AssetsScannerAction.ResetAssetScannerState -> {
            // A freshly built state with its default values, so scanned assets and mode flags from
            // the session are discarded.
            AssetsScannerState()
        }
        is AssetsScannerAction.BarcodeScannerTabClicked -> onBarcodeTabClicked()
        is AssetsScannerAction.NFCScannerTabClicked -> onNFCTabClicked()
        is AssetsScannerAction.ShowMultipleMatchingAssets -> handleMultipleAssetsFound(action)
        is AssetsScannerAction.TryDisambiguateAsset -> tryDisambiguateAsset(action)
        is AssetsScannerAction.ReloadScannedAssetsList -> reloadScannedAssetsList()
        is AssetsScannerAction.UserDismissedAssetsList -> currentState.handleDismissAssetsList()
        is AssetsScannerAction.SetScannedAssetsList -> currentState.copy(assets = action.assets.toSet())
        is AssetsScannerAction.RemoveAssetFromScannedList -> currentState.removeScannedAsset(action)
        is AssetsScannerAction.SetIsSearchingAssets -> currentState.copy(isSearchingAssets = action.isSearchingAssets)
    }

    private fun AssetsScannerState.handleDismissAssetsList() =
        copy(assets = setOf())

    /**
     * Leaves state as is and asks for a reload of exactly the assets currently held.
     */
    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.reloadScannedAssetsList(): AssetsScannerState {
        addEffect(AssetsScannerEffect.ReloadAssetsList(currentState.assets))

        return currentState
    }

    /**
     * In single-scan mode, picking an asset that is already in the list finishes the scanner with
     * its scanned object; otherwise, including every multiple-scan case, it opens the asset's
     * detail screen.
     */
    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.tryDisambiguateAsset(
        action: AssetsScannerAction.TryDisambiguateAsset
    ): AssetsScannerState {

        if (!currentState.isMultipleScan && currentState.assets.any { it.assetModel.uid == action.asset.uid }) {
            val asset = currentState.assets.first { it.assetModel.uid == action.asset.uid }
            val result = if (asset.scannedObject is ScannerResult.BarcodeResult) {
                val barcode = asset.scannedObject
                // Barcode results are returned with their content swapped for the asset's uid
                // string, so the caller gets the uid rather than the raw barcode text.
                barcode.copy(content = asset.assetModel.uid.uidString)
            } else {
                asset.scannedObject
            }
            addEvent(AssetsScannerEvent.FinishWithScannedContent(result))
        } else {
            addEvent(AssetsScannerEvent.NavigateToAssetDetail(action.asset))
        }

        return currentState
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.handleMultipleAssetsFound(
        action: AssetsScannerAction.ShowMultipleMatchingAssets
    ): AssetsScannerState {
        // The search spinner is turned off first, whatever else follows.
        addEvent(AssetsScannerEvent.ToggleSearchingAssets(false))
        if (!currentState.isMultipleScan) {
            addEvent(AssetsScannerEvent.ShowMultipleAssetsFound)
        }
        if (action.resumeBarcodeScanning) addEvent(AssetsScannerEvent.ResumeBarcodeScanning)

        addEffect(
            AssetsScannerEffect.TrackAnalyticEvent(
                AnalyticsEvents.AssetListBarcodeScan(
                    barcodeExists = true,
                    scanningMultiple = currentState.isMultipleScan,
                    multipleMatches = true,
                    codeType = action.scanType.barcode.type.toAnalyticsType()
                )
            )
        )

        // Multiple-scan mode merges the matches into the existing set; single-scan mode replaces
        // the set with just these matches.
        return currentState.modifyStateWith(
            when (currentState.isMultipleScan) {
                true -> addAssets(action.assets)
                false -> replaceAssets(action.assets)
            }
        )
    }

    private fun addAssets(assets: List<ScannedAsset>): (AssetsScannerState) -> AssetsScannerState =
        { it.copy(assets = it.assets + assets) }

    private fun replaceAssets(assets: List<ScannedAsset>): (AssetsScannerState) -> AssetsScannerState =
        { it.copy(assets = assets.toSet()) }

    private fun AssetsScannerState.modifyStateWith(f: (AssetsScannerState) -> AssetsScannerState): AssetsScannerState =
        f(this)

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.scannedAssetNotFound(
        action: AssetsScannerAction.ScannedAssetNotFound
    ): AssetsScannerState {
        // Chooses the analytics payload by scan source; both branches record that nothing was
        // found.
        val event = when (action.scanSourceType) {
            is ScanSourceType.NFC -> AssetsScannerEffect.TrackAnalyticEvent(
                AnalyticsEvents.AssetListNFCScan(
                    scanMultipleAssetsFlag = currentState.isMultipleScan,
                    supportedTechs = action.scanSourceType.supportedTechs,
                    assetFound = false
                )
            )
            is ScanSourceType.BARCODE -> AssetsScannerEffect.TrackAnalyticEvent(
                AnalyticsEvents.AssetListBarcodeScan(
                    barcodeExists = false,
                    scanningMultiple = currentState.isMultipleScan,
                    multipleMatches = false,
                    codeType = action.scanSourceType.barcode.type.toAnalyticsType()
                )
            )
        }

        addEffect(event)
        addEvent(AssetsScannerEvent.ToggleSearchingAssets(false))
        // The same not-found event and spinner reset follow for both NFC and barcode sources.
        addEvent(AssetsScannerEvent.ScannedNfcAssetNotFound)
        return currentState
    }

    private fun AssetsScannerState.removeScannedAsset(
        action: AssetsScannerAction.RemoveAssetFromScannedList
    ): AssetsScannerState {
        // first throws NoSuchElementException if no asset has this uid string, so the action must
        // name an asset that is in the set.
        val asset = assets.first { it.assetModel.uid.uidString == action.assetUid }
        return copy(assets = assets - asset)
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.onNFCTabClicked(): AssetsScannerState {
        addEvent(AssetsScannerEvent.StopCamera)
        return currentState
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.onBarcodeTabClicked(): AssetsScannerState {
        addEvent(AssetsScannerEvent.StartCamera)
        return currentState
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.openBulkOperationsUI(): AssetsScannerState {
        // Exactly one scanned asset finishes the scanner with it, as tryDisambiguateAsset does;
        // zero or two or more open bulk operations with the whole list, for example an empty list
        // when nothing was scanned.
        addEvent(
            when (currentState.assets.size) {
                1 -> {
                    val asset = currentState.assets.first()
                    val result = if (asset.scannedObject is ScannerResult.BarcodeResult) {
                        val barcode = asset.scannedObject
                        barcode.copy(content = asset.assetModel.uid.uidString)
                    } else {
                        asset.scannedObject
                    }
                    AssetsScannerEvent.FinishWithScannedContent(result)
                }
                else -> {
                    AssetsScannerEvent.OpenBulkOperationsUI(currentState.assets.toList())
                }
            }
        )
        return currentState
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.addAssetToScannedList(
        action: AssetsScannerAction.AddAssetToScannedList
    ): AssetsScannerState {
        // Analytics payload recording a successful match, chosen by scan source.
        val event = when (action.scanType) {
            is ScanSourceType.NFC -> AssetsScannerEffect.TrackAnalyticEvent(
                AnalyticsEvents.AssetListNFCScan(
                    scanMultipleAssetsFlag = currentState.isMultipleScan,
                    supportedTechs = action.scanType.supportedTechs,
                    assetFound = true
                )
            )
            is ScanSourceType.BARCODE -> AssetsScannerEffect.TrackAnalyticEvent(
                AnalyticsEvents.AssetListBarcodeScan(
                    barcodeExists = true,
                    scanningMultiple = currentState.isMultipleScan,
                    multipleMatches = false,
                    codeType = action.scanType.barcode.type.toAnalyticsType()
                )
            )
        }

        // newAssets becomes the whole new set, not a delta: the matched asset if it is new, then
        // the old assets only in multiple-scan mode.
        val newAssets = mutableListOf<ScannedAsset>()
        // A set, so the spinner reset is queued once and the later events are added in insertion
        // order after it.
        val events = mutableSetOf<AssetsScannerEvent>(AssetsScannerEvent.ToggleSearchingAssets(false))

        when {
            // Single-scan barcode matches finish immediately with the uid as content; the asset is
            // not added, and since the old assets are not kept in this mode the resulting set is
            // empty.
            !currentState.isMultipleScan && action.asset.scannedObject is ScannerResult.BarcodeResult -> {
                val barcode = action.asset.scannedObject
                events.add(
                    AssetsScannerEvent.FinishWithScannedContent(
                        barcode.copy(content = action.asset.assetModel.uid.uidString)
                    )
                )
            }
            // Reached for multiple-scan mode or single-scan NFC; uids are compared through
            // toString. Example: in multiple-scan mode with two held assets and a new match, the
            // result holds three with the new one first; a repeat leaves the two unchanged.
            currentState.assets.none { it.assetModel.uid.toString() == action.asset.assetModel.uid.toString() } -> {
                newAssets.add(action.asset)
                if (action.resumeBarcodeScan) events.add(AssetsScannerEvent.ResumeBarcodeScanning)
            }
        }

        // In single-scan mode old assets are dropped, so a new NFC match leaves a set of one and a
        // repeated one leaves an empty set.
        if (currentState.isMultipleScan) {
            newAssets.addAll(currentState.assets)
        }

        // Events are queued before the analytics effect.
        events.forEach { addEvent(it) }
        addEffect(event)

        return currentState.copy(assets = newAssets.toSet())
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.handleBarcodeDetected(
        action: AssetsScannerAction.BarcodeDetected
    ): AssetsScannerState {
        // Surrounding whitespace is trimmed before comparison and search, so " ABC " is looked up
        // as "ABC".
        val barcode = action.barcodeDetected.content.trim()
        if (currentState.isMultipleScan) {
            // A barcode already matched to a held asset is reported and not searched again.
            if (currentState.assets.any { it.barcode == barcode }) {
                addEvent(AssetsScannerEvent.AssetAlreadyScanned)
                return currentState
            }

            addEvent(AssetsScannerEvent.ToggleSearchingAssets(true))
            addEffect(
                AssetsScannerEffect.SearchAssetByBarcode(
                    barcode,
                    action.barcodeDetected.type
                )
            )
        } else if (!currentState.isSearchingAssets) {
            val result = action.barcodeDetected.copy(content = barcode)
            addEvent(AssetsScannerEvent.FinishWithScannedContent(result))
        } else {
            // Single-scan mode while isSearchingAssets is true starts a lookup instead of
            // finishing.
            addEvent(AssetsScannerEvent.ToggleSearchingAssets(true))
            addEffect(
                AssetsScannerEffect.SearchAssetByBarcode(
                    barcode,
                    action.barcodeDetected.type
                )
            )
        }

        return currentState
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.handleNtfTagDetected(
        action: AssetsScannerAction.NfcTagDetected
    ): AssetsScannerState {
        when (currentState.isMultipleScan) {
            true -> {
                // The raw tag value is wrapped as an AssetUid so it can be compared to held
                // assets' uids and passed to the search.
                val assetUid = AssetUid(action.scannedTagValue)

                if (currentState.assets.any { it.assetModel.uid == assetUid }) {
                    addEvent(AssetsScannerEvent.AssetAlreadyScanned)
                } else {
                    addEffect(
                        AssetsScannerEffect.SearchAssetByNfcUid(
                            assetUid,
                            action.supportedTechs
                        )
                    )
                }
            }
            // Single-scan mode returns the raw tag value and its techs without any lookup.
            false -> {
                addEvent(
                    AssetsScannerEvent.FinishWithScannedContent(
                        ScannerResult.DetectedNfcTag(action.scannedTagValue, action.supportedTechs)
                    )
                )
            }
        }

        return currentState
    }

    private fun Next.Builder<AssetsScannerState, AssetsScannerEffect, AssetsScannerEvent>.toggleMultipleScan(
        action: AssetsScannerAction.ToggleMultipleScan
    ): AssetsScannerState {
        // The UI event carries the new mode and whether the list is empty; the assets themselves
        // are kept across the toggle.
        addEvent(
            AssetsScannerEvent.ToggleMultipleScanUI(
                action.isMultipleScan,
                currentState.assets.isEmpty()
            )
        )
        // This analytics event is sent on every toggle, whether multiple-scan is being switched on
        // or off.
        addEffect(
            AssetsScannerEffect.TrackAnalyticEvent(
                AnalyticsEvents.AssetListBarcodeScanMultiple()
            )
        )
        return currentState.copy(isMultipleScan = action.isMultipleScan)
    }
}
