/*
 * Shows a confirmation dialog for deleting a batch of annotations and sends each button's choice
 * to the view model as a BulkAction. The number of annotationUids is the format argument for the
 * title, subtitle and operation description, so three uids put 3 into each string.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import com.ixlebex.assetspt.mobius.bulk.BulkAction
import java.util.Locale

@Composable
fun BulkDeleteConfirmDialog(viewModel: AssetsBulkViewModel, annotationUids: List<String>) {
    // This is resolved during composition because stringResource is composable and cannot be
    // called inside the proceed lambda, which only captures the finished string.
    val deleteAnnotationsOperation = stringResource(
        id = R.string.assets_pt_delete_annotations_operation_description,
        annotationUids.size,
    )
    ConfirmationDialog(
        DialogConfiguration(
            title = stringResource(
                id = R.string.assets_pt_bulk_delete_title,
                annotationUids.size,
            ),
            subtitle = stringResource(
                id = R.string.assets_pt_bulk_delete_message,
                annotationUids.size,
            ),
            cancelButtonText = stringResource(id = R.string.cancel).uppercase(Locale.ROOT),
            cancelClicked = { viewModel.action(BulkAction.CancelDeleteAnnotations) },
            proceedButtonText = stringResource(id = R.string.asset_pt_delete).uppercase(Locale.ROOT),
            proceedClicked = {
                viewModel.action(
                    BulkAction.ConfirmDeleteAnnotations(
                        annotationUids,
                        deleteAnnotationsOperation,
                    )
                )
            }
        )
    )
}
