/*
 * Builds the Compose screen for submitting an RFI for review. It renders the latest state from the
 * transitions Mobius loop and recomposes whenever that loop emits. A workflow B check picks the
 * screen title, reviewers header, explanation text and target status. Field taps go to caller
 * callbacks. The back action clears the loop's state before calling the caller, and submit runs
 * the transition, then shows the banner, then calls the caller.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

// The padding passed in by the Scaffold is not applied to the content.
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SubmitForReview(
    onBackClick: () -> Unit,
    reviewersClick: () -> Unit,
    coReviewersClick: () -> Unit,
    watchersClick: () -> Unit,
    dueDateClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean
) {
    // The current state is the initial value, so the first composition has data before the stream
    // emits. The delegate always yields the latest emitted state.
    val transitionState by transitionsMobius.renderDataStream.subscribeAsState(transitionsMobius.currentState)

    // Read once per composition and passed to the reviewers, co-reviewers and watchers fields.
    val resources = LocalContext.current.resources

    AlloyTheme {
        // The header gets readiness as a lambda, so the enabled check reads whatever state is
        // current when it runs.
        Scaffold(
            topBar = {
                val title = if (transitionState.isWorkflowB()) {
                    // The same workflow B check also drives the reviewers header, the explanation
                    // and the submit status. Keep all four branches in step when changing this
                    // rule.
                    stringResource(R.string.status_box_cta_submit_to_coordinator)
                } else {
                    stringResource(R.string.status_box_cta_submit_to_review)
                }

                val buttonText = stringResource(R.string.submit_button)

                HeaderWithActions(
                    title = title,
                    onBackClick = {
                        transitionsMobius.clearState()
                        onBackClick()
                    },
                    buttonTitle = buttonText,
                    transitionState = { transitionState.readyToChangeTransition },
                    submitButtonClick = {
                        if (transitionState.isWorkflowB()) {
                            // Order matters here: the transition is requested first, then the
                            // SubmitReview banner is shown, then the caller's callback runs.
                            transitionsMobius.performTransition(RfiStatus.OPENREV1)
                        } else {
                            // Any state that is not workflow B submits to OPEN.
                            transitionsMobius.performTransition(RfiStatus.OPEN)
                        }
                        showBanner(AcsRfiNavigationViewModel.TransitionName.SubmitReview)
                        submitButtonClick()
                    }
                )
            }
        ) {
            // The maintenance flag is passed straight through, and the form is the content of that
            // layout.
            MaintenanceModeLayout(showMaintenanceBanner) {
                // Padding comes before verticalScroll, so the spacing sits outside the scrolling
                // area.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(Dimens.spacingM)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Along with the state, this field also gets the Mobius loop itself.
                    TypeField(
                        transitionState = transitionState,
                        transitionsMobius = transitionsMobius,
                        transitionTo = RfiStatus.OPEN
                    )

                    val reviewersHeaderText = if (transitionState.isWorkflowB()) {
                        stringResource(R.string.rfi_transition_coordinator_mandatory)
                    } else {
                        stringResource(R.string.rfi_reviewers_mandatory)
                    }

                    // Besides the type field, this is the only field that gets the Mobius loop.
                    // The title switches between the coordinator and reviewers wording.
                    ReviewersField(
                        reviewersClick = reviewersClick,
                        transitionState = transitionState,
                        resources = resources,
                        mobius = transitionsMobius,
                        title = reviewersHeaderText
                    )

                    // Like the due date and watchers fields, this gets only its click callback
                    // plus state, and the caller handles the tap.
                    CoReviewersField(
                        coReviewersClick = coReviewersClick,
                        transitionState = transitionState,
                        resources = resources
                    )

                    DueDateField(
                        dueDateClick = dueDateClick,
                        transitionState = transitionState
                    )

                    WatchersField(
                        watchersClick = watchersClick,
                        transitionState = transitionState,
                        resources = resources
                    )

                    // The closing info row explains the result of the transition chosen by the
                    // same workflow B check.
                    val explanation = if (transitionState.isWorkflowB()) {
                        stringResource(id = R.string.transition_open_coordinator_explanation)
                    } else {
                        stringResource(id = R.string.transition_open_explanation)
                    }

                    InfoRow(explanation)
                }
            }
        }
    }
}
