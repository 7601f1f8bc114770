/*
 * Defines the closed set of events for the bulk-asset flow: payload-free cases are singleton
 * objects, and the rest are data classes holding their values.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel

/**
 * Because the class is sealed, all subtypes are declared here, so a when over a BulkEvent can
 * cover every case without an else branch.
 */
sealed class BulkEvent {

    object OpenBulkOperationsUI : BulkEvent()

    object ScannedNfcAssetNotFound : BulkEvent()

    data class BulkOperationsCompleted(
        val assetsUpdatedCount: Int
    ) : BulkEvent()

    data class InvalidBulkRequest(val reason: InvalidBulkReason) : BulkEvent()

    /**
     * selectedCategoryUid defaults to null, so callers may omit it.
     */
    data class ShowMultiStatusSelector(
        val assets: List<UIAssetListModel>,
        val selectedStatuses: List<GGAssetStatusModel>,
        val selectedCategoryUid: String? = null
    ) : BulkEvent()

    data class AskBulkActionsConfirmation(
        val changes: BulkChangesCounter
    ) : BulkEvent()

    /**
     * One event type carries both states through its Boolean.
     */
    data class ToggleLoading(val loading: Boolean): BulkEvent()

    /**
     * Both picker events take an optional NestedElement that defaults to null.
     */
    data class ShowLocationPicker(val selectedElement: NestedElement? = null): BulkEvent()

    data class ShowCategoryPicker(val selectedElement: NestedElement? = null): BulkEvent()
}
