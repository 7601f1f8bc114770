/*
 * Shows the tracking details of one asset by collecting two view model streams: the render state
 * picks between a loader, the asset details with action buttons, or an error message, and the
 * event stream decides whether the delete confirmation dialog is shown. Button clicks go back to
 * the view model as actions, and whatever it then emits on these streams recomposes the section.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.assets.compose.InitialLoader
import com.ixlebex.android.components.compose.subscribeAsSaveable
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModel
import com.ixlebex.assetspt.mobius.tracking.TrackingAction
import com.ixlebex.assetspt.mobius.tracking.TrackingEvent
import com.ixlebex.assetspt.mobius.tracking.TrackingState
import com.ixlebex.assetspt.ui.composables.AssetTrackingButtons
import com.ixlebex.assetspt.ui.composables.ConfirmationDeleteAnnotationDialog

@Composable
fun AssetTrackingSection(viewModel: AssetTrackingViewModel, annotationUid: String) {
    // Seeding with the view model's initial state gives the first composition a value before the
    // stream emits anything.
    val state: TrackingState by viewModel.renderDataStream.subscribeAsState(viewModel.initialState)
    // Starting at NO_OP keeps the delete dialog hidden until an event actually arrives.
    val eventState by viewModel.eventRelay.subscribeAsSaveable(TrackingEvent.NO_OP)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (state) {
            TrackingState.Loading -> {
                InitialLoader()
            }
            is TrackingState.AssetDetails -> {
                // The explicit cast is needed because state is a delegated property, which Kotlin
                // cannot smart cast even inside the is branch.
                val tracking = (state as TrackingState.AssetDetails).asset
                AssetTrackingTitle(title = tracking.clientAssetId)

                AlloyDivider.AlloyHorizontalDivider()

                // Each button appears only when its view model check returns true. Clicking only
                // sends an action; deletion itself goes through the confirmation dialog below.
                AssetTrackingButtons(
                    showDuplicateButton = viewModel.canCreateAssets(),
                    duplicateClicked = {
                        viewModel.action(TrackingAction.DuplicateAssetAnnotation)
                    },
                    showDeleteButton = viewModel.canDeleteAssets(),
                    deleteClicked = {
                        viewModel.action(TrackingAction.AskForDeleteAnnotation)
                    }
                )

                AlloyDivider.AlloyHorizontalDivider()

                // The dialog stays up only while the latest event is AskForDeleteAnnotation, and
                // it gets the annotationUid passed into this section.
                if (eventState is TrackingEvent.AskForDeleteAnnotation) {
                    ConfirmationDeleteAnnotationDialog(
                        asset = tracking,
                        annotationUid = annotationUid,
                        viewModel = viewModel
                    )
                }
            }
            is TrackingState.ErrorFetchingAsset -> {
                // The error text is centered in the whole available space, not placed at the top
                // like the details.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    AlloyText.AlloyTextView(
                        text = stringResource(id = R.string.assets_error_getting_asset_details)
                    )
                }
            }
            else -> {}
        }
    }
}

@Composable
fun AssetTrackingTitle(title: String) {
    // The title is limited to one line and ellipsized, so a long client asset id cannot push the
    // buttons down.
    AlloyText.AlloyTextView(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingM),
        style = AlloyTextStyle.h6,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
