/*
 * Renders the close-and-distribute screen for an RFI transition by subscribing to the Mobius
 * render stream and laying out a header with a close action above CloseAndDistributeContent. The
 * screen renders nothing when the details model is missing. The header action either raises a
 * no-attachments alert or runs the close steps in a fixed order: perform the transition, show the
 * banner, then call submitButtonClick. The alert flag is remembered here and the same state object
 * is passed to the content composable along with the callbacks. Three private composable lambdas
 * draw a dropdown row's text and the title and body of a clear-response dialog.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import timber.log.Timber
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * The suppression is needed because the Scaffold content lambda below ignores the padding values
 * Scaffold provides.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CloseAndDistribute(
    onBackClick: () -> Unit,
    viewSubmittedResponsesClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    watchersClick: () -> Unit,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    statusToTransitionTo: RfiStatus,
    showMaintenanceBanner: Boolean,
    orAttachmentsEnabled: Boolean,
    orAttachmentsPhase2Enabled: Boolean,
    attachmentComponentParams: AttachmentComponentParams?

) {
    // Seeding with currentState gives the first composition a value before the stream emits, and
    // each later emission recomposes the screen.
    val state by transitionsMobius.renderDataStream.subscribeAsState(
        initial = transitionsMobius.currentState
    )

    val rfiModel = state.rfiModel
    val detailsOrNull = rfiModel?.rfiDetailsModel
    //Nothing to show without the details model, so return if details is null
    if(detailsOrNull == null) {
        Timber.e("Details model is null in CloseAndDistribute screen")
        return
    }

    // True when either of the two workflow checks reports that the manager cannot edit the
    // official response.
    val ggrfiCannotEdit = detailsOrNull.wfBManagerCannotEditOfficialResponse() || detailsOrNull.wfAManagerCannotEditOfficialResponse()

    //If the manager cannot edit the official response, the transition is ready right away
    if(ggrfiCannotEdit) {
        // This call sits in the composable body, so it runs on every recomposition while
        // ggrfiCannotEdit is true, not just once.
        transitionsMobius.readyToChangeTransition(true)
    }

    // Controls whether the "No Attachments" alert is shown
    val showNoAttachmentsAlert = remember { mutableStateOf(false) }

    AlloyTheme {
        // Resources are read from the current context inside the theme and handed down to the
        // content composable.
        val resources = LocalContext.current.resources
        Scaffold(
            topBar = {
                val title = stringResource(id = R.string.status_box_cta_close_and_distribute)
                val cta = stringResource(id = R.string.status_box_cta_close_rfi)
                val enabledState =
                    remember(state) { { state.readyToChangeTransition } }
                HeaderWithActions(
                    title,
                    onBackClick,
                    cta,
                    enabledState
                ) {
                    // For example, with phase 2 on, zero attachments, an empty
                    // copied-from-response list and an editable response, only the alert is raised
                    // and no transition happens. A single copied attachment, phase 2 off, or a
                    // non-editable response goes to the close branch instead.
                    when {
                        // User somehow attempted to close without any attachments, display a warning
                        orAttachmentsPhase2Enabled && state.oRAttachmentsData.numberOfAttachments == 0 && state.oRAttachmentsData.attachmentsCopiedFromResponse.isEmpty() && !ggrfiCannotEdit -> {
                            // Only sets the flag. The content composable gets the same state
                            // object, so the alert is shown from there.
                            showNoAttachmentsAlert.value = true
                        }

                        else -> {
                            // The transition is started before the banner and the submit callback
                            // run.
                            transitionsMobius.performCloseTransition(statusToTransitionTo)
                            showBanner(AcsRfiNavigationViewModel.TransitionName.Close)
                            submitButtonClick()
                        }
                    }
                }
            }
        ) {
            // Receives the shared state, the alert flag and all callbacks, so the header and the
            // content work on the same data.
            CloseAndDistributeContent(
                showMaintenanceBanner = showMaintenanceBanner,
                ggrfiCannotEdit = ggrfiCannotEdit,
                transitionsMobius = transitionsMobius,
                viewSubmittedResponsesClick = viewSubmittedResponsesClick,
                orAttachmentsPhase2Enabled = orAttachmentsPhase2Enabled,
                orAttachmentsEnabled = orAttachmentsEnabled,
                attachmentComponentParams = attachmentComponentParams,
                watchersClick = watchersClick,
                resources = resources,
                state = state,
                showNoAttachmentsAlert = showNoAttachmentsAlert,
                statusToTransitionTo = statusToTransitionTo,
                showBanner = showBanner,
                submitButtonClick = submitButtonClick
            )

        }
    }
}

// Dropdown row for an official response status
private val lambda1: @Composable (Int, RfiOfficialResponseStatusDropdownField, AlloyStateColors) -> Unit =
    { _: Int, item: RfiOfficialResponseStatusDropdownField, _: AlloyStateColors ->
        AlloyText.AlloyTextView(
            item.text ?: "",
            Modifier.padding(bottom = Dimens.spacingXXS),
            style = AlloyTextStyle.body,
        )
    }

/**
 * Draws the clear-response dialog title in the h2 style.
 */
private val lambda2: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Draws the clear-response dialog body in the body style.
 */
private val lambda3: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_body),
            style = AlloyTextStyle.body,
        )
    }
