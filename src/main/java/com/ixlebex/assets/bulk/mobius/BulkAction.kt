/*
 * Defines the closed set of events for the bulk-edit screen: each subclass is one input, and a
 * data class carries its payload while an object carries none. Because the class is sealed, every
 * subclass is declared here, so a `when` over BulkAction can be exhaustive without an else branch.
 * Documents, issues and sheets each have Load, Set, SetShared and Remove forms. Load forms carry
 * plain string uids, while Set and SetShared forms carry resolved models.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.SharedCAValuesData
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

/**
 * Data class subclasses get structural equality, so two events with equal payloads compare equal.
 */
sealed class BulkAction {
    /**
     * Holds whole Document models; the form that carries only uid strings is
     * LoadDocumentReferences.
     */
    data class SetDocumentReferences(val documentUids: Collection<Document>) : BulkAction()
    data class SetSharedDocumentReferences(val documentUids: Collection<Document>) : BulkAction()
    data class RemoveDocumentReference(val document: DocumentDetailItem) : BulkAction()
    data class LoadDocumentReferences(val documentUids: Collection<String>) : BulkAction()
    object ScannedNfcAssetNotFound: BulkAction()
    data class SetupBulkScreenForAssetsList(val assets: List<String>): BulkAction()
    data class LoadIssuesReferences(val issues: Collection<String>) : BulkAction()
    data class SetIssuesReferences(val issues: Collection<IssueModel>): BulkAction()
    data class SetSharedIssuesReferences(val issues: Collection<IssueModel>): BulkAction()
    data class SearchAssetByUid(val assetUid: AssetUid): BulkAction()
    data class RemoveIssueReference(val issue: IssueModel): BulkAction()
    data class SetSheetsReferences(val sheets: List<SheetListItem>): BulkAction()
    data class SetSharedSheetsReferences(val sheets: List<SheetListItem>): BulkAction()
    data class LoadSheetsReferences(val selectedUids: List<String>): BulkAction()
    data class RemoveSheetReference(val sheet: SheetListItem): BulkAction()
    data class SetSharedDescription(val description: String): BulkAction()
    /**
     * The text travels with an Int cursor index, so a handler gets both the new value and the
     * caret position from one event.
     */
    data class ChangeAssetsDescription(val description: String, val cursorIndex: Int): BulkAction()
    data class PerformBulkOperations(val descriptionProvider : AssetsPushDescriptionProvider) : BulkAction()
    /**
     * Keyed and valued by id types, AssetUid to AssetStatusUid, unlike SetNewStatuses below, which
     * pairs full UIAssetListModel and GGAssetStatusModel objects.
     */
    data class HandleNewStatuses(val newAssetStatuses: Map<AssetUid, AssetStatusUid>): BulkAction()
    data class BulkOperationsCompleted(val operationsCompleted: List<AssetBulkOperation>): BulkAction()
    object ShowCategoryPicker: BulkAction()

    data class UpdateSelectedCategory(val category: GGAssetCategoryModel): BulkAction()
    data class SetSharedCategory(val sharedCategoryModel: GGAssetCategoryModel): BulkAction()
    data class AddAssetToBulkList(val asset: UIAssetListModel): BulkAction()
    /**
     * Adds a batch in one event, carrying beside the assets a map from each AssetUid to its
     * starting AssetStatusUid and a distinct category count supplied by the sender rather than
     * computed from the list here.
     */
    data class AddAssetListToBulkList(val assets: List<UIAssetListModel>, val initialStatuses : Map<AssetUid, AssetStatusUid>, val distinctCategoriesCount: Int): BulkAction()
    data class RemoveAssetFromBulkList(val asset: UIAssetListModel): BulkAction()
    object LoadSharedProperties: BulkAction()
    object SetMultipleCategories: BulkAction()
    data class SetTargetStatus(val status: GGAssetStatusModel): BulkAction()
    data class UpdateSelectedLocation(val location: GGLocationModel): BulkAction()
    data class SetSharedLocation(val location: GGLocationModel): BulkAction()
    object SetMultipleLocations: BulkAction()
    object SetMultipleDescriptions: BulkAction()
    data class SetSharedStatus(val status: GGAssetStatusModel): BulkAction()
    data class SetNewStatuses(val newAssetsWithModels: Map<UIAssetListModel, GGAssetStatusModel>): BulkAction()
    data class SetSharedCustomAttributes(val sharedData: SharedCAValuesData): BulkAction()
    /**
     * Key, value and type are all plain strings, so the attribute is chosen by key, whereas the
     * Reset and Empty variants take a GGAssetCustomAttributeModel.
     */
    data class ChangeCustomAttributeValue(val key: String, val value: String, val type: String, val cursorIndex: Int) : BulkAction()
    data class ResetCustomAttributeValue(val customAttribute: GGAssetCustomAttributeModel): BulkAction()
    data class SetFeatureSource(val assetsFeatureSource: AssetsFeatureSource) : BulkAction()

    /**
     * Objects are singletons with no payload, so every dispatch of one is the same instance and
     * equal to any other.
     */
    object ShowMultiStatusSelector: BulkAction()
    object ExecuteBulkActionsClicked: BulkAction()
    object ShowLocationPicker: BulkAction()
    object ClearLocation: BulkAction()
    object ClearBulkChanges: BulkAction()
    object ResetCurrentStatus: BulkAction()

    // CA means "Custom Attributes"
    data class SetCustomAttributes(val customAttributes: List<GGAssetCustomAttributeModel>): BulkAction()
    data class EmptyCustomAttributeValue(val customAttribute: GGAssetCustomAttributeModel): BulkAction()
    /**
     * Carries the full list of GGAssetStatusModel values, unlike SetTargetStatus and
     * SetSharedStatus, which each carry a single status.
     */
    data class SetStatuses(val statuses: List<GGAssetStatusModel>): BulkAction()

    object OpenBulkOperationsUI: BulkAction()

}
