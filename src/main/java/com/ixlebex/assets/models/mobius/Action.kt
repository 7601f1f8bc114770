package com.ixlebex.assets.models.mobius

import com.evrinex.analyticslib.AnalyticsEvent
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPager
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetViewableModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Actions do not produce any changes in the state by themselves. They stay there, with
 * the sole purpose of being observed from update() functions in order to produce new state
 * transitions.
 */
sealed class Action {

    /**
     * Actions present on essential update() function (on all screens).
     */
    data class SetFeatureSource(val assetsFeatureSource: AssetsFeatureSource) : Action()
    data class OnError(val errorSource: AssetErrorSource) : Action()
    data class LogAnalyticEvent(val event: AnalyticsEvent) : Action()
    data class BarcodeDetected(val barcode: ScannerResult.BarcodeResult) : Action()
    data class AssetBarcodeFound(val asset: CompleteAssetInfo, val barcode: ScannerResult.BarcodeResult) : Action()
    data class BarcodeIsInvalid(val barcode: ScannerResult.BarcodeResult) : Action()
    object DeepLinkAssetNotFound : Action()
    data class SearchDeepLink(val providedAssetUid: AssetUid) : Action()

    /**
     * Actions present in update() function for handling events in the Home Screen.
     */
    data class SetAssetList(val assets: AssetsHomeListPager) : Action()
    /**
     * A data object prints just its name from toString, while plain `object` entries such as
     * ModelIconClicked print the class name plus a hash. Equality is the same for both, since each
     * is a single instance.
     */
    data object InvalidateAssetsList : Action()
    object ModelIconClicked : Action()
    object ScanBarcodeClicked : Action()
    data class OpenAsset(val asset: AssetUid, val isPortraitMode: Boolean) : Action()

    /**
     * Actions present in update() function for handling events in the Asset Info screen.
     */
    data class SetAssetPermissions(val permissions: GGAssetPermissionsModel?) : Action()
    /**
     * The scope, dispatcher and filter are all part of data-class equality, so two otherwise
     * identical requests built with different scopes are not equal. predefinedFilter can be left
     * out when there is no preset filter.
     */
    data class PrepareAssetListPager(
        val viewModelScope: CoroutineScope,
        val backgroundDispatcher: CoroutineDispatcher,
        val predefinedFilter: FilterWithSearchModel? = null
    ) : Action()

    /**
     * The default builds a new FilterWithSearchModel with its own default values, so this action
     * can be dispatched with no arguments.
     */
    data class LoadFilteredAssetList(val filterWithSearchModel: FilterWithSearchModel = FilterWithSearchModel()) : Action()
    data class FecthAssetViewableInfo(val asset: AssetUid) : Action()
    data class NotifyAssetViewableInfo(val asset: AssetUid, val viewableInfo: AssetViewableModel) : Action()
    data object InvalidateDetailsData : Action()
    data class OpenSystem(val systemUid: AssetSystemUid, val isPortraitMode: Boolean) : Action()
    data class OpenSystemFromAsset(val systemUid: AssetSystemUid) : Action()
    data class FecthAssetsByModel(val filterWithSearchModel: FilterWithSearchModel, val colors: List<String>) : Action()
    data class NotifyAssetsByModel(val assetsPayload: AssetsPayload) : Action()
    /**
     * This takes the uid as a plain String, unlike OpenAsset, which takes an AssetUid.
     */
    data class OpenAssetAsReference(val assetUid: String) : Action()

    /**
     *  Actions present in update() function for handling events in the Asset Scanner screen.
     */
    data class AssignBarcodeToSelectedAsset(val barcode: ScannerResult.BarcodeResult) : Action()
    data class AssignBarcodeToCustomAttr(val caName: String, val barcode: ScannerResult.BarcodeResult) : Action()
    data class AssignNfcTagToSelectedAsset(val nfcTag: ScannerResult.DetectedNfcTag) : Action()
    data class ScanForCustomAttribute(val caName: String, val cursorIndex: Int) : Action()

    /**
     * Actions present in update() function for editing actions in the Asset Info Screen.
     */
    data class ChangeDescription(val description: String, val assetId: String) : Action()
    data class ChangeName(val name: String, val assetId: String) : Action()
    data object EditBarcodeClicked : Action()
    data class ChangeStatus(val newStatus: GGAssetStatusModel) : Action()
    data class ChangeCategory(val newCategory: GGAssetCategoryModel) : Action()
    /**
     * Because the defaulted assetId comes before the required type, a caller that omits assetId
     * has to pass type by name.
     */
    data class ChangeCustomAttributeValue(
        val key: String,
        val value: String,
        val assetId: String? = null,
        val type: String
    ) : Action()

    /**
     * Actions present in update() function for handling events in the Models Screen.
     */
    object OpenSheetSelector : Action()

    /**
     * Actions present in update() function for handling events in the Sheet Sections screen.
     */
    data class OpenSheetWithMarkup(val assetMarkupModel: AssetMarkupModel) : Action()

    /**
     * Actions present in update() function for handling events in the Filters Screen.
     */
    object ClearIndex : Action()

    /**
     * Actions for handling Asset Picker use cases.
     */
    object PrepareReadPermission : Action()
    object PrepareAssetPermissionsAndToolbarActions : Action()
    data class SelectAssetRecentlyCreated(val asset: AssetUid, val filterWithSearchModel: FilterWithSearchModel) : Action()

    /** Where a selected asset came from */
    sealed interface AssetSelectionOrigin {
        object DeepLink : AssetSelectionOrigin
        object NfcScanner : AssetSelectionOrigin
        object AssetListInteraction : AssetSelectionOrigin
    }

    /**
     * Origin has no default, so every place that stores a selected asset must say which of the
     * AssetSelectionOrigin cases it came from. Because the interface is sealed, adding a case
     * breaks every exhaustive `when` over it until that `when` handles the new case.
     */
    data class SaveSelectedAssetToState(val selectedAsset: CompleteAssetInfo, val origin: AssetSelectionOrigin) : Action()

    /** Locations */
    data class UpdateAssetLocation(val locationUid: GGLocationUid) : Action()
    object ClearAssetLocation : Action()
    object ShowLocationPicker : Action()
    object ShowCategoryPicker : Action()

    /** References */
    object ReferenceDeleted : Action()
    data class DeleteAssetReference(
        val relationshipEntityUid: RelationshipEntityUid,
        val referenceType: ReferenceType?
    ) : Action()
    object AskReferenceRemoveConfirmation : Action()

    /** Set New Status in custom attributes */
    data class NewStatusSet(val statusSet: CompleteAssetStatusSet) : Action()

    /** Reload asset with updated data */
    data class ReloadAsset(val updatedAsset: CompleteAssetInfo) : Action()

    /**
     * The uid arrives here as a String along with the tag's supported tech list. Both are part of
     * equality, so the same uid with different techs makes a different action.
     */
    data class NfcTagDetected(val assetUid: String, val supportedTechs: List<String>) : Action()
}
