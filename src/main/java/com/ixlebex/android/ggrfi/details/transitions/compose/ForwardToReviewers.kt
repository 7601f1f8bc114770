/*
 * Renders the screen that forwards an item to reviewers, with its state driven by the transitions
 * Mobius render stream. A header holds the back and forward actions, and a body that respects
 * maintenance mode scrolls through the reviewer field, the co-reviewer field and an info row.
 * Pressing forward calls showBanner, then performTransition(RfiStatus.OPENREV2), then the caller's
 * submitButtonClick, in that order. The forward action is gated on readyToChangeTransition, which
 * the body turns on once a reviewers display string exists.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.rxjava2.subscribeAsState
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.core.extensions.toDisplayUserStringPlusMore
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * The lint check is suppressed because the Scaffold content lambda ignores the padding value that
 * Scaffold passes in.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ForwardToReviewers(
    onBackClick: () -> Unit,
    reviewersClick: () -> Unit,
    coReviewersClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean
) {
    // Seeding with currentState lets the first frame show the last known state before the stream
    // emits. Each later emission triggers a recomposition.
    val transitionState by
        transitionsMobius.renderDataStream.subscribeAsState(transitionsMobius.currentState)
    AlloyTheme(false) {
        // The context is read once here, and its resources feed the reviewer string check and both
        // user fields.
        val localContext = LocalContext.current
        Scaffold(
            topBar = {
                HeaderWithActions(
                    stringResource(R.string.status_box_cta_forward_to_reviewers),
                    onBackClick,
                    stringResource(id = R.string.forward_button),
                    transitionState = { transitionState.readyToChangeTransition },
                    submitButtonClick = {
                        showBanner(AcsRfiNavigationViewModel.TransitionName.ForwardToReviewers)
                        transitionsMobius.performTransition(RfiStatus.OPENREV2)
                        submitButtonClick()
                    })
            },
            content = {
                MaintenanceModeLayout(showMaintenanceBanner = showMaintenanceBanner) {
                    // Padding comes before verticalScroll, so the padding stays fixed outside the
                    // scrolling content.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimens.spacingM)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This check runs during composition, so it repeats on every
                        // recomposition. The shown code only ever passes true, so an empty
                        // reviewer list never turns readiness off here.
                        if (transitionState.reviewersUsers.toDisplayUserStringPlusMore(
                                localContext.resources,
                                transitionState.currentUserId
                            ).isNotEmpty()
                        )
                            transitionsMobius.readyToChangeTransition(true)

                        // Only the reviewers field receives transitionsMobius, together with the
                        // mandatory label text.
                        ReviewersField(
                            reviewersClick,
                            transitionState,
                            localContext.resources,
                            transitionsMobius,
                            stringResource(R.string.rfi_reviewers_mandatory)
                        )
                        CoReviewersField(
                            coReviewersClick,
                            transitionState,
                            localContext.resources
                        )
                        InfoRow(stringResource(R.string.forward_info))
                    }
                }
            }
        )
    }
}
