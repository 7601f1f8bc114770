/*
 * Holds the pending edits of a bulk asset change as one immutable value and reports whether any
 * edit is present.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

/**
 * The location change is tracked by the hasNewLocation flag rather than by newLocation, so a null
 * newLocation with the flag set still counts as an edit; assetsCount never affects hasChanges.
 */
data class BulkChangesCounter(
    val assetsCount: Int,
    val newCategory: GGAssetCategoryModel?,
    val newDescription: String?,
    val newStatus: GGAssetStatusModel?,
    val newStatuses : Map<UIAssetListModel, GGAssetStatusModel>?,
    val newLocation: GGLocationModel?,
    val hasNewLocation: Boolean,
    val newCustomAttributes: Map<String, CustomAttributeValueWrapper?>,
    val newDocumentRefs: List<String>,
    val newIssueRefs: List<String>,
    val newSheetRefs: List<String>,
    val removedDocumentRefs: List<String>,
    val removedIssueRefs: List<String>,
    val removedSheetRefs: List<String>
) {

    /**
     * True as soon as one field is set. Scalars count when non-null, lists and custom attributes
     * when non-empty, even if every attribute value is null. newStatuses counts when non-null, so
     * an empty map alone returns true.
     */
    fun hasChanges() =
        newDescription != null
                || newCategory != null
                || hasNewLocation
                || newStatus != null
                || newStatuses != null
                || newCustomAttributes.isNotEmpty()
                || newDocumentRefs.isNotEmpty()
                || newSheetRefs.isNotEmpty()
                || newIssueRefs.isNotEmpty()
                || removedDocumentRefs.isNotEmpty()
                || removedIssueRefs.isNotEmpty()
                || removedSheetRefs.isNotEmpty()
}
