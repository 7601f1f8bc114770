/*
 * Renders the return-for-review transition form and sends it. The composable subscribes to the
 * render stream of transitionsMobius, seeded with its current state, so every field redraws from
 * the latest state. Fields write back only through mobius calls or through the navigation
 * callbacks passed in. The header's return button is enabled from readyToChangeTransition, which
 * the reviewers field sets on each composition through toggleTransitionSubmissionButton. A submit
 * either runs banner, transition and caller callback at once when keepPrevResponsesEnabled is
 * true, or first opens a confirmation dialog whose confirm button runs the same three steps in the
 * same order.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.extensions.noRippleClickable
import com.ixlebex.android.core.extensions.toDisplayUserStringPlusMore
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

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
            text = stringResource(R.string.return_to_reviewers_dialog_text),
            style = AlloyTextStyle.body,
        )
    }

/**
 * Transition screen for returning an RFI to its reviewers. statusToTransitionTo is both the target
 * passed to performReturnToReviewersTransition and the status used for the due-date check. The
 * click callbacks only open pickers, and picked values come back through the mobius state. Back
 * first calls transitionsMobius.clearState and then onBackClick, so leaving discards what was
 * entered.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun ReturnForReview(
    onBackClick: () -> Unit,
    reviewersClick: () -> Unit,
    coReviewersClick: () -> Unit,
    dueDateClick: () -> Unit,
    watchersClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    statusToTransitionTo: RfiStatus,
    showMaintenanceBanner: Boolean,
    keepPrevResponsesEnabled: Boolean
) {
    // The initial value covers the first frame before the stream emits; after that each emission
    // recomposes the screen with the new state.
    val transitionState by transitionsMobius.renderDataStream.subscribeAsState(transitionsMobius.currentState)
    AlloyTheme {
        // Remembered inside AlloyTheme, so the flag survives recomposition. Only the dialog
        // buttons or a dismiss reset it to false.
        var showReturnAlert by remember { mutableStateOf(false) }

        Scaffold(
            topBar = {
                val titleText = if (transitionState.isWorkflowB()) {
                    // In workflow B the header uses the return-to-reviewer title; every other
                    // workflow uses the return-for-review title.
                    stringResource(R.string.status_box_cta_return_to_reviewer_mr)
                } else {
                    stringResource(R.string.status_box_cta_return_for_review)
                }

                HeaderWithActions(
                    title = titleText,
                    onBackClick = {
                        transitionsMobius.clearState()
                        onBackClick()
                    },
                    buttonTitle = stringResource(id = R.string.return_button),
                    transitionState = { transitionState.readyToChangeTransition },
                    submitButtonClick = {
                        if (keepPrevResponsesEnabled) {
                            // Reached only when previous responses are kept, so no warning is
                            // asked for. The banner is shown before the transition starts and the
                            // caller's submitButtonClick runs last, matching the dialog's confirm
                            // path.
                            showBanner(AcsRfiNavigationViewModel.TransitionName.ReturnForReview)
                            transitionsMobius.performReturnToReviewersTransition(
                                statusToTransitionTo
                            )
                            submitButtonClick()
                        } else {
                            // Without keeping previous responses the submit is deferred: the flag
                            // opens the AlertDialog below, and nothing is sent until its confirm
                            // button is pressed.
                            showReturnAlert = true
                        }
                    }
                )
            }
        ) {
            // The optional maintenance banner is drawn above the form inside the same column.
            MaintenanceModeLayout(showMaintenanceBanner = showMaintenanceBanner) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.spacingM)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Resources are needed to build the display string of user names.
                    val resources = LocalContext.current.resources
                    val reviewers = transitionState.returnToReviewersUsers

                    // Only UserModel.Build.User entries are kept for display; other kinds of
                    // UserModel in the list are dropped. A null list is passed on as null to
                    // toDisplayUserStringPlusMore, together with the current user id used in that
                    // formatting.
                    val reviewerNames = reviewers?.filterIsInstance<UserModel.Build.User>().toDisplayUserStringPlusMore(
                        resources = resources,
                        currentUserString = transitionState.currentUserId
                    )

                    // Runs on every composition. An empty names string sets
                    // readyToChangeTransition(false) and disables the return button, and any
                    // non-empty one enables it. The array spread matches the vararg parameter.
                    toggleTransitionSubmissionButton(transitionsMobius, *arrayOf(reviewerNames))
                    // The field is disabled and onValueChange ignores input, so it only displays
                    // names. An empty names string is replaced here by the unspecified label,
                    // while the toggle call above still sees the empty string.
                    AlloyEditText.AlloyEditTextOutline(
                        value = if (reviewerNames.isEmpty()) stringResource(R.string.unspecified) else reviewerNames,
                        onValueChange = { },
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable {
                                // Taps reach reviewersClick only while
                                // returnToReviewersSelectionEnabled is true; otherwise the field
                                // stays inert.
                                if (transitionState.returnToReviewersSelectionEnabled) {
                                    reviewersClick()
                                }
                            }
                            .padding(top = Dimens.spacingM),
                        label = stringResource(id = R.string.rfi_reviewers_mandatory),
                        leadingIcon = painterResource(id = com.ixlebex.core.R.drawable.ic_person),
                        colors =
                            if (transitionState.returnToReviewersSelectionEnabled) {
                                // When selection is allowed, the disabled field gets darker text,
                                // label and icon colours so it reads as tappable; otherwise
                                // default colours are used.
                                AlloyEditTextColorsDefault.outlinedTextFieldColors(
                                    textSecondaryColor = AlloyTheme.colors.tertiary_07_900,
                                    disabledIndicatorColor = AlloyTheme.colors.tertiary_07_500,
                                    disabledLabelColor = AlloyTheme.colors.tertiary_07_900,
                                    disabledLeadingIconColor = AlloyTheme.colors.tertiary_07_900,
                                )
                            } else {
                                AlloyEditTextColorsDefault.outlinedTextFieldColors()
                            },
                        maxLines = 1,
                        singleLine = true,
                        enabled = false
                    )

                    // The confirm button repeats the immediate-submit steps in the same order and
                    // then clears the flag. Cancel, a back press or a tap outside only clear the
                    // flag and send nothing.
                    if (showReturnAlert) {
                        AlertDialog(
                            modifier = Modifier
                                .padding(Dimens.spacingS),
                            title = { Text(text = stringResource(id = R.string.return_to_reviewers_title_dialog)) },
                            text = { Text(text = stringResource(id = R.string.return_to_reviewers_description_dialog)) },
                            confirmButton = {
                                AlloyButton.AlloyButtonFlat(
                                    onClick = {
                                        showBanner(AcsRfiNavigationViewModel.TransitionName.ReturnForReview)
                                        transitionsMobius.performReturnToReviewersTransition(
                                            statusToTransitionTo
                                        )
                                        submitButtonClick()
                                        showReturnAlert = false
                                    },
                                    text = stringResource(id = R.string.return_to_reviewers_dialog_button),
                                    colors = AlloyButtonDefaultColors.textButtonColors(
                                        contentColor = AlloyTheme.colors.primaryVariant,
                                        pressedContentColor = AlloyTheme.colors.primaryVariant
                                    )
                                )
                            },
                            dismissButton = {
                                AlloyButton.AlloyButtonFlat(
                                    onClick = { showReturnAlert = false },
                                    text = stringResource(id = R.string.cancel),
                                    colors = AlloyButtonDefaultColors.textButtonColors(
                                        contentColor = AlloyTheme.colors.primaryVariant,
                                    )
                                )
                            },
                            onDismissRequest = {
                                showReturnAlert = false
                            },
                            properties = DialogProperties(
                                dismissOnBackPress = true,
                                dismissOnClickOutside = true
                            ),
                            shape = RoundedCornerShape(Dimens.spacingXS),
                            backgroundColor = AlloyTheme.colors.background,
                        )
                    }

                    // Co-reviewers, watchers and comment are optional here and never change the
                    // submit button's state.
                    CoReviewersField(coReviewersClick, transitionState, resources)

                    // The due date shows only when the RFI details allow editing it for the target
                    // status. A null rfiModel or details gives null, which is not true, so the
                    // field is hidden.
                    if (transitionState.rfiModel?.rfiDetailsModel?.canEditDueDateInReturnToReviewTransition(
                            transitionTo = statusToTransitionTo
                        ) == true
                    ) {
                        DueDateField(dueDateClick, transitionState)
                    }

                    WatchersField(watchersClick, transitionState, resources)

                    CommentField(transitionsMobius, transitionState)

                    // The info text matches the submit path: the keep-previous wording goes with
                    // the immediate submit, and the other wording goes with the confirmation
                    // dialog.
                    InfoRow(
                        text = stringResource(
                            id =
                            if (keepPrevResponsesEnabled) {
                                R.string.return_for_review_info_keep_prev
                            } else {
                                R.string.return_for_review_info
                            }
                        )
                    )
                }
            }
        }
    }
}
