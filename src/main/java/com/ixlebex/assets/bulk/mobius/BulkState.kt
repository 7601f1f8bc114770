/*
 * Holds the full state for editing several assets at once. It carries the selected assets and the
 * category, status and location being applied, along with per-asset statuses, document, issue and
 * sheet references, custom attribute values, the names of changed attributes, a mutable map of
 * analytics events keyed by string, a validity flag and a cursor index. initialAssetsState keeps
 * the starting values, so later fields can be compared against them, as the category check does.
 * The defaults describe an untouched state: empty lists and maps, an empty description, and null
 * for values not yet set.
 */
package com.ixlebex.assets.bulk.mobius

import com.evrinex.analyticslib.AnalyticsEvent
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.pgfoundation.feature.assets.SharedCAValuesData
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

/**
 * copy() is shallow, so the collection fields are shared between a state and its
 * copies. Changing one in place changes it in every copy. equals() compares those collections by
 * their contents at the time it is called.
 */
data class BulkState(
    val initialAssetsState: InitialAssetsState = InitialAssetsState(),
    val assets: List<UIAssetListModel> = emptyList(),
    val currentDescription: String? = "",
    val customAttributes: List<GGAssetCustomAttributeModel> = emptyList(),
    val statuses: List<GGAssetStatusModel> = emptyList(),
    val currentCategory: GGAssetCategoryModel? = null,
    val currentStatus: GGAssetStatusModel? = null,
    val currentStatuses: Map<UIAssetListModel, GGAssetStatusModel>? = null,
    val currentLocation: GGLocationModel? = null,
    val selectedAssetDocumentReferences: List<Document>? = null,
    val selectedAssetIssueReferences: List<IssueModel>? = null,
    val selectedAssetSheetReferences: List<SheetListItem>? = null,
    val customAttributesWithValues: Map<String, CustomAttributeValueWrapper>? = null,
    val changedCustomAttributes: List<String> = emptyList(),
    val currentFieldCursorIndex: Int = 0,
    val changedCustomAttributesAnalyticEvents : MutableMap<String, AnalyticsEvent> = mutableMapOf(),
    val isStatusInvalid: Boolean = false,
    val multipleValuesMap: Map<AssetDetailsField, Boolean> = emptyMap(),
    val sharedCAValuesData: SharedCAValuesData? = null,
    val assetsFeatureSource: AssetsFeatureSource = AssetsFeatureSource.ASSETS
) {
    /**
     * Compares the current category with the starting one through equals rather than tracking user
     * actions, so picking a category and then picking the original again gives false. Equal
     * values, including two nulls, give false. A set starting category with a null current one
     * gives true.
     */
    fun userHasSelectedAcategory(): Boolean {
        return initialAssetsState.category != currentCategory
    }
}
