/*
 * Asks the user to confirm deleting an annotation from an asset and turns the choice into tracking
 * actions for the view model. Cancel sends CancelDeleteAnnotation. Proceed sends
 * ConfirmDeleteAnnotation with the annotation uid and a localized operation description.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModel
import com.ixlebex.assetspt.mobius.tracking.TrackingAction
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

@Composable
fun ConfirmationDeleteAnnotationDialog(
    asset: GGAssetListModel,
    annotationUid: String,
    viewModel: AssetTrackingViewModel
) {
    // The description is resolved here during composition because stringResource is composable and
    // can't be called inside the click lambda, which captures the resolved text.
    val description =
        stringResource(R.string.assets_pt_delete_annotation_operation_description)
    ConfirmationDialog(
        configuration = DialogConfiguration(
            title = stringResource(R.string.assets_pt_delete_title),
            subtitle = stringResource(R.string.assets_pt_delete_message, asset.clientAssetId),
            cancelButtonText = stringResource(R.string.cancel).uppercase(),
            cancelClicked = { viewModel.action(TrackingAction.CancelDeleteAnnotation) },
            proceedButtonText = stringResource(R.string.asset_pt_delete).uppercase(),
            proceedClicked = {
                viewModel.action(
                    TrackingAction.ConfirmDeleteAnnotation(
                        annotationUid = annotationUid,
                        operationDescription = description
                    )
                )
            }
        )
    )
}
