/*
 * Builds the Compose screen for the reopen transition. It has a header with an action and a
 * scrollable body holding a comment field and an explanation row. The state comes from
 * transitionsMobius: renderDataStream is collected as Compose state, and each emission recomposes
 * the screen. The header reads readyToChangeTransition from the latest render data through a
 * lambda. The header's action lambda runs three steps in a fixed order: the Reopen banner
 * callback, performReopenTransition with the target status, then submitButtonClick.
 * MaintenanceModeLayout wraps the body and receives the showMaintenanceBanner flag.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * The Scaffold content lambda below never uses the PaddingValues it is given, so this lint is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@SuppressWarnings("LongParameterList")
@Composable
fun Reopen(
    onBackClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    statusToTransitionTo: RfiStatus,
    showMaintenanceBanner: Boolean
) {
    // The stream is seeded with currentState, so the first composition has render data before the
    // stream emits.
    val renderData by transitionsMobius.renderDataStream.subscribeAsState(
        transitionsMobius.currentState
    )

    AlloyTheme {
        Scaffold(
            topBar = {
                HeaderWithActions(
                    stringResource(R.string.status_box_cta_reopen),
                    onBackClick,
                    stringResource(R.string.status_box_cta_reopen),
                    { renderData.readyToChangeTransition },
                    {
                        // The banner is requested before the transition starts, and
                        // submitButtonClick runs only after performReopenTransition has been
                        // called.
                        showBanner(AcsRfiNavigationViewModel.TransitionName.Reopen)
                        transitionsMobius.performReopenTransition(statusToTransitionTo)
                        submitButtonClick()
                    }
                )
            }
        ) {
            MaintenanceModeLayout(showMaintenanceBanner) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.spacingM)
                        .verticalScroll(rememberScrollState())
                ) {
                    // CommentField gets both the Mobius object and the current render data, so it
                    // can read state and also act on transitionsMobius.
                    CommentField(transitionsMobius, renderData)
                    InfoRow(stringResource(R.string.transition_reopen_explanation))
                }
            }
        }
    }
}
