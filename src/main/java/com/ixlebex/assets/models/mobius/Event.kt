/*
 * Declares the closed set of event values the loop can receive: data classes carry a payload and
 * get value-based equality, while objects are single payload-free instances. Because the class is
 * sealed, a `when` over Event can cover every subclass without an else branch, so adding a
 * subclass makes such exhaustive matches fail to compile until they handle it.
 */
package com.ixlebex.assets.models.mobius

import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.modelViewer.ModelOpenerRequest
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetViewableModel

/**
 * Events of the assets Mobius loop
 */
sealed class Event {
    data class LoadingSystem(val systemUid: AssetSystemUid) : Event()
    data class AssetViewableInfoFetched(val asset: AssetUid, val viewableInfo: AssetViewableModel) : Event()
    data class NotifyAssetsByModel(val assetsPayload: AssetsPayload) : Event()
    /**
     * The found-by variants carry no data and are singletons, so they are matched by identity and
     * only tell which lookup route succeeded.
     */
    object AssetFoundByNFC : Event()
    object AssetFoundByBarcode : Event()
    object AssetFoundByDeeplink : Event()
    object NoAssetMatchingBarcode : Event()
    object DeepLinkAssetNotFound : Event()
    object LoadingAsset : Event()

    data class LoadingMoreChanged(val loadingMore: Boolean) : Event()
    /**
     * A null emptyReason is a legal value here, and nothing in this class restricts which reasons
     * may be passed.
     */
    data class SetupToolbarAllowedActions(
        val emptyReason: AssetsEmptyReason?
    ) : Event()

    data class BulkActionsExecuted(val editedAssetsCount: Int) : Event()

    data class OpenModelViewer(val data: ModelOpenerRequest) : Event()
    data class OpenSheetViewer(val data: AssetMarkupModel) : Event()
    data class OpenSheetSelector(val sheets: List<AssetMarkupModel>) : Event()
    /**
     * The null default lets callers send the event with no selection, and two such events compare
     * equal.
     */
    data class OnCategoryClicked(val selectedElement: NestedElement? = null) : Event()
    data class OnLocationClicked(val selectedElement: NestedElement? = null) : Event()
    data class SetupCreateAssetButton(val ableToCreateAsset: Boolean) : Event()

    object OpenScanFragmentForSearching : Event()
    object OpenScanFragmentForReading : Event()

    /**
     * Both values are stored as given, with no range check on cursorIndex.
     */
    data class ScanForCustomAttribute(val caName: String, val cursorIndex: Int) : Event()

    object OnReferenceRemoved : Event()
    data class ShowRemoveReferenceDialog(val assetName: String) : Event()
    data class ShowUnknownError(val source: AssetErrorSource) : Event()
    data class NavigateToSystem(val systemUid: AssetSystemUid) : Event()
    object PopBackStack : Event()
}
