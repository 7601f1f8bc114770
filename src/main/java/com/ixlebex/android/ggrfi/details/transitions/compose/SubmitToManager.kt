/*
 * Composable screen for submitting an RFI to a manager, drawn from the state that
 * `transitionsMobius` streams and recomposed each time that stream emits. The header's back action
 * clears the Mobius state before handing off to the caller. Its submit action requests the
 * SUBMITTED transition, then shows the SubmitToManager banner, then runs the caller's callback.
 * The body shows the type, the chosen manager, the due date and an explanation row. The manager
 * text also decides whether the submit button is enabled, through
 * `toggleTransitionSubmissionButton`, so each recomposition updates both the field and the button.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.extensions.noRippleClickable
import com.ixlebex.android.core.extensions.toRFITruncatedDisplayString
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * The Scaffold content lambda below ignores the inner padding it receives, which this lint would
 * otherwise flag.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SubmitToManager(
    onBackClick: () -> Unit,
    managersClick: () -> Unit,
    dueDateClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (transitionType: AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean
) {
    val context = LocalContext.current
    // Seeding with `currentState` gives the first composition a model before the stream emits
    // anything.
    val model by transitionsMobius.renderDataStream.subscribeAsState(transitionsMobius.currentState)
    val resources = context.resources

    AlloyTheme {
        // The submit button's enabled state is read through a lambda from
        // `model.readyToChangeTransition`. The transition is requested before the banner and the
        // caller's callback, so both run after the SUBMITTED request has been made.
        Scaffold(
            topBar = {
                HeaderWithActions(
                    title = stringResource(id = R.string.status_box_cta_submit_to_review),
                    onBackClick = {
                        transitionsMobius.clearState()
                        onBackClick.invoke()
                    },
                    buttonTitle = stringResource(id = R.string.submit_button),
                    transitionState = { model.readyToChangeTransition },
                    submitButtonClick = {
                        transitionsMobius.performTransition(RfiStatus.SUBMITTED)
                        showBanner.invoke(AcsRfiNavigationViewModel.TransitionName.SubmitToManager)
                        submitButtonClick.invoke()
                    }
                )
            }
        ) {
            // The form is placed inside MaintenanceModeLayout, which receives the
            // showMaintenanceBanner flag as given.
            MaintenanceModeLayout(showMaintenanceBanner) {
                // Vertical scrolling keeps every field reachable when the form is taller than the
                // screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.spacingM)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The target status is passed so the type field matches the SUBMITTED
                    // transition this screen performs.
                    TypeField(model, transitionsMobius, RfiStatus.SUBMITTED)
                    // A null reviewer list gives an empty string through `orEmpty`, and the
                    // current user id is passed on to the formatter.
                    val managerName = model.reviewersUsers?.toRFITruncatedDisplayString(
                        resources,
                        model.currentUserId,
                        ""
                    ).orEmpty()

                    // For example, with no reviewers chosen the name is empty, so the field shows
                    // the "unspecified" text while the toggle below receives an empty string.
                    val finalManagerName = if (managerName.isEmpty()) stringResource(R.string.unspecified) else managerName

                    // The "unspecified" placeholder counts as no manager selected
                    toggleTransitionSubmissionButton(transitionsMobius, finalManagerName.takeIf { it != stringResource(R.string.unspecified) } ?: "")

                    // The field is disabled and read-only, and `onValueChange` does nothing. The
                    // text changes only through the model, and taps reach `managersClick` through
                    // `noRippleClickable`.
                    AlloyEditText.AlloyEditTextOutline(
                        value = finalManagerName,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable { managersClick.invoke() }
                            .padding(top = Dimens.spacingM),
                        label = stringResource(R.string.rfi_manager_mandatory),
                        leadingIcon = painterResource(com.ixlebex.core.R.drawable.ic_person),
                        colors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
                            unfocusedIndicatorColor = AlloyTheme.colors.tertiary_07_900,
                            unfocusedLabelColor = AlloyTheme.colors.tertiary_07_500,
                            leadingIconColor = AlloyTheme.colors.tertiary_07_900,
                            textColor = AlloyTheme.colors.tertiary_07_900
                        ),
                        maxLines = 1,
                        readOnly = true,
                        singleLine = false,
                        enabled = false
                    )

                    // Due Date field

                    DueDateField(dueDateClick, model)

                    // The explanation row always closes the form, below the due date field.
                    InfoRow(stringResource(R.string.transition_submit_to_manager_explanation))
                }
            }

        }
    }
}
