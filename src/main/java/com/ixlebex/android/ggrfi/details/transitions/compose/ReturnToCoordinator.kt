/*
 * Renders the return-to-coordinator transition form and sends it. State comes from the render
 * stream of transitionsMobius, and the body sets readyToChangeTransition to true on every
 * composition, so the header's return button is enabled whenever the form is shown. What a submit
 * does depends on returnToStatus: OPENREV1 submits at once when previous responses are kept and
 * otherwise asks for confirmation in a dialog, ANSWEREDREV1 always submits at once, and any other
 * status only writes a debug log. The body shows the coordinator, co-reviewers, due date, watchers
 * and comment fields plus an info line chosen by the same status.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.ggrfi.R
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.core.extensions.toRFITruncatedDisplayString
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import timber.log.Timber

/**
 * Dialog title text in h2 style, read from a string resource when composed.
 */
private val lambda1: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.return_to_reviewers_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Dialog body text in body style, read from a string resource when composed.
 */
private val lambda2: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.return_to_coordinator_dialog_text),
            style = AlloyTextStyle.body,
        )
    }

/**
 * Transition screen for returning an RFI to its coordinator. returnToStatus picks both the submit
 * behaviour and the info text. Back goes straight to onBackClick without clearing the transition
 * state.
 */
@Suppress("NestedBlockDepth")
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ReturnToCoordinator(
    onBackClick: () -> Unit,
    coReviewersClick: () -> Unit,
    dueDateClick: () -> Unit,
    watchersClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean,
    returnToStatus: RfiStatus,
    keepPrevResponsesEnabled: Boolean,
) {
    // Seeded with currentState so the first frame has values; each emission from the stream
    // recomposes the form.
    val transitionState by transitionsMobius.renderDataStream.subscribeAsState(transitionsMobius.currentState)
    AlloyTheme {
        // Remembered inside AlloyTheme; only the dialog buttons and its dismiss reset it.
        var showReturnAlert by remember { mutableStateOf(false) }
        Scaffold(
            topBar = {
                HeaderWithActions(
                    stringResource(R.string.status_box_cta_return_to_coordinator),
                    onBackClick,
                    stringResource(R.string.return_button),
                    { transitionState.readyToChangeTransition },
                    {
                        // Statuses other than OPENREV1 and ANSWEREDREV1 fall to the else branch,
                        // which logs the status and sends nothing, leaving the screen as it is.
                        when (returnToStatus) {
                            RfiStatus.OPENREV1 -> {
                                if (keepPrevResponsesEnabled) {
                                    showBanner.invoke(AcsRfiNavigationViewModel.TransitionName.ReturnToCoordinator)
                                    // In this branch the literal OPENREV1 equals returnToStatus.
                                    // The banner comes first, the transition second and the caller
                                    // callback last, as in the dialog's confirm button.
                                    transitionsMobius.performReturnToReviewersTransition(RfiStatus.OPENREV1)
                                    submitButtonClick.invoke()
                                } else {
                                    // Defers the submit to the dialog below, which its confirm
                                    // button completes.
                                    showReturnAlert = true
                                }
                            }

                            RfiStatus.ANSWEREDREV1 -> {
                                // From ANSWEREDREV1 no confirmation is asked, whatever
                                // keepPrevResponsesEnabled says.
                                showBanner.invoke(AcsRfiNavigationViewModel.TransitionName.ReturnToCoordinator)
                                transitionsMobius.performReturnToReviewersTransition(returnToStatus)
                                submitButtonClick.invoke()
                            }

                            else -> Timber.d("Return to coordinator button clicked with invalid status: ${returnToStatus.status}")
                        }
                    }
                )
            },
            content = {
                MaintenanceModeLayout(showMaintenanceBanner = showMaintenanceBanner) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimens.spacingM)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val context = LocalContext.current
                        // Called during every composition of the body, this marks the transition
                        // ready whatever the fields contain, since none of the fields here is
                        // checked before submit.
                        transitionsMobius.readyToChangeTransition(true)
                        // Top spacing and full width for the coordinator field.
                        val alloyEditTextMargin = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.spacingM)
                        // The coordinator field is display-only: it is disabled and ignores input.
                        // A null reviewersUsers shows an empty field. An empty string is passed as
                        // the third argument, where the other user fields pass the selected label.
                        AlloyEditText.AlloyEditTextOutline(
                            value = transitionState.reviewersUsers?.toRFITruncatedDisplayString(
                                context.resources,
                                transitionState.currentUserId,
                                ""
                            ) ?: "",
                            onValueChange = { },
                            modifier = alloyEditTextMargin,
                            label = stringResource(R.string.rfi_transition_coordinator_mandatory),
                            colors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
                                textSecondaryColor = AlloyTheme.colors.tertiary_07_900,
                                disabledIndicatorColor = AlloyTheme.colors.tertiary_07_500,
                                disabledLabelColor = AlloyTheme.colors.tertiary_07_900,
                                disabledTrailingIconColor = AlloyTheme.colors.tertiary_07_900
                            ),
                            maxLines = 1,
                            singleLine = true,
                            enabled = false
                        )
                        // Co-reviewers are optional and open the picker through coReviewersClick.
                        CoReviewersField(coReviewersClick, transitionState, context.resources)

                        if (showReturnAlert) {
                            // The dialog opens only from the OPENREV1 branch, so its confirm
                            // button sends OPENREV1 directly. Cancel, a back press or a tap
                            // outside only close it.
                            AlertDialog(
                                onDismissRequest = { showReturnAlert = false },
                                modifier = Modifier.padding(Dimens.spacingS),
                                properties = DialogProperties(
                                    dismissOnBackPress = true,
                                    dismissOnClickOutside = true
                                ),
                                backgroundColor = AlloyTheme.colors.background,
                                title = { Text(text = stringResource(id = R.string.return_to_reviewers)) },
                                text = {
                                    Text(text = stringResource(id = R.string.return_to_reviewers_dialog_message))
                                },
                                shape = RoundedCornerShape(Dimens.spacingXS),
                                confirmButton = {
                                    AlloyButton.AlloyButtonFlat(
                                        onClick = {
                                            showBanner.invoke(AcsRfiNavigationViewModel.TransitionName.ReturnToCoordinator)
                                            transitionsMobius.performReturnToReviewersTransition(RfiStatus.OPENREV1)
                                            submitButtonClick.invoke()
                                            showReturnAlert = false
                                        },
                                        text = stringResource(R.string.return_to_reviewers_dialog_button),
                                        colors = AlloyButtonDefaultColors.textButtonColors(
                                            contentColor = AlloyTheme.colors.primaryVariant,
                                            pressedContentColor = AlloyTheme.colors.primaryVariant
                                        )
                                    )
                                },
                                dismissButton = {
                                    AlloyButton.AlloyButtonFlat(
                                        onClick = { showReturnAlert = false },
                                        text = stringResource(R.string.cancel),
                                        colors = AlloyButtonDefaultColors.textButtonColors(
                                            contentColor = AlloyTheme.colors.primaryVariant
                                        )
                                    )
                                }
                            )
                        }

                        // On this screen the due date field is always shown, with no check against
                        // the RFI details.
                        DueDateField(dueDateClick, transitionState)
                        WatchersField(
                            watchersClick, transitionState, context.resources
                        )
                        // The comment is stored in the mobius state as it is typed.
                        CommentField(transitionsMobius, transitionState)
                        // The blurb follows the submit path: for OPENREV1 the text depends on
                        // whether previous responses are kept, ANSWEREDREV1 has its own text, and
                        // any other status gives an empty string.
                        val returnToCoordinatorBlurb = when (returnToStatus) {
                            RfiStatus.OPENREV1 -> {
                                stringResource(if (keepPrevResponsesEnabled) R.string.return_to_coordinator_info_keep_prev else R.string.return_to_coordinator_info)
                            }

                            RfiStatus.ANSWEREDREV1 -> stringResource(R.string.return_to_coordinator_answeredrev1_info)
                            else -> ""
                        }
                        // With an empty blurb the row still draws its info icon next to empty
                        // text.
                        InfoRow(returnToCoordinatorBlurb)
                    }
                }
            })
    }
}
