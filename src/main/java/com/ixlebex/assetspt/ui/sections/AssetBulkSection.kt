/*
 * Shows the bulk-edit header for a set of selected annotations: a title with the selection count
 * and back and apply actions, then duplicate and delete buttons, then a divider. Each button's
 * visibility comes from a view model permission check, read again on every recomposition. The
 * delete confirmation dialog appears only while the latest event from the view model's relay is a
 * request to delete annotations.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.android.components.compose.subscribeAsSaveable
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import com.ixlebex.assetspt.mobius.bulk.BulkEvent
import com.ixlebex.assetspt.ui.composables.AssetBulkTitle
import com.ixlebex.assetspt.ui.composables.AssetTrackingButtons
import com.ixlebex.assetspt.ui.composables.BulkDeleteConfirmDialog

@Composable
fun AssetBulkSection(
    viewModel: AssetsBulkViewModel,
    annotationUids: List<String>,
    backClicked: () -> Unit,
    applyClicked: () -> Unit,
    duplicateClicked: () -> Unit,
    deleteClicked: () -> Unit,
) {
    // The state starts as NO_OP until the relay emits, so the delete dialog stays hidden on first
    // composition.
    val eventState by viewModel.eventRelay.subscribeAsSaveable(BulkEvent.NO_OP)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AssetBulkTitle(
            assetsToEdit = annotationUids.size,
            backClicked,
            applyClicked
        )
        AssetTrackingButtons(
            showDuplicateButton = viewModel.canCreateAssets(),
            duplicateClicked,
            showDeleteButton = viewModel.canBulkDeleteAssetMarkups(),
            deleteClicked
        )
        AlloyDivider.AlloyHorizontalDivider()
        if (eventState is BulkEvent.AskForDeleteAnnotations) {
            // The dialog gets the same uid list whose size the title shows as the number of assets
            // being edited.
            BulkDeleteConfirmDialog(viewModel, annotationUids)
        }
    }
}
