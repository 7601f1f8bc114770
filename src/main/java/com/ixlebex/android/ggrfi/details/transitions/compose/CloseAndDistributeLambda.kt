/*
 * Builds the Compose form for closing and distributing an RFI. The form holds an official response
 * type dropdown, the official response text with a confirmed clear action, an optional button for
 * picking a submitted response, official response attachments, watchers, a comment and a
 * no-attachments alert. CloseAndDistributeContent wraps the incoming Mobius state with
 * rememberUpdatedState, then builds a CloseAndDistributeLambda and invokes it at once inside the
 * maintenance-mode layout. The form reads current values through transitionState.value and sends
 * each change to AcsRfiMRTransitionsMobius instead of changing that state itself. Remembered local
 * flags drive only the dropdown and the clear dialog, while the alert flag is a MutableState owned
 * by the caller.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.ggrfi.R
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import androidx.compose.runtime.rememberUpdatedState
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds everything the form needs so that invoke() can compose it. managerCannotEdit disables the
 * dropdown and the official response field, hides the clear action and stops attachment editing.
 * statusToTransitionTo is used only by the close performed from the no-attachments alert. The
 * official response field and the attachment check always use RfiStatus.CLOSED.
 */
class CloseAndDistributeLambda(
    private val managerCannotEdit: Boolean,
    private val transitionsMobius: AcsRfiMRTransitionsMobius,
    private val viewSubmittedResponsesClick: () -> Unit,
    private val orAttachmentsPhase2Enabled: Boolean,
    private val orAttachmentsEnabled: Boolean,
    private val attachmentComponentParams: AttachmentComponentParams?,
    private val watchersClick: () -> Unit,
    private val resources: Resources?,
    private val transitionState: State<AcsRfiMRTransitionsMobius.State>,
    private val showNoAttachmentsAlert: MutableState<Boolean>,
    private val statusToTransitionTo: RfiStatus,
    private val showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    private val submitButtonClick: () -> Unit
) {
	/**
	 * Called like a function from CloseAndDistributeContent. Each section reads
	 * transitionState.value when it composes, so a new Mobius state recomposes the form with
	 * current data. Remembered values here are tied to the call position in the composition and
	 * not to this instance, so they survive the new instance built on each recomposition.
	 */
	@Composable
	operator fun invoke() {
        /**
        Add parent container to all fields in this section
         **/
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.spacingM)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            /**
            Maintain dropdown menu state
             **/
            val dropDownItems = listOf(
                RfiOfficialResponseStatusDropdownField(
                    text = stringResource(id = R.string.response_type_answered),
                    responseType = RfiOfficialResponseStatus.ANSWERED,
                ),
                RfiOfficialResponseStatusDropdownField(
                    text = stringResource(id = R.string.response_type_rejected),
                    responseType = RfiOfficialResponseStatus.REJECTED,
                )
            )
            // Keeps the list from the first composition, so the labels offered as items are the
            // strings resolved at that time.
            val dropDownFields = remember { dropDownItems }
            // The initial selection matches the current official response status and falls back to
            // the first item (Answered) when nothing matches, including a null status. Because it
            // is remembered, later state changes do not reselect it; only onValueChange
            // does.
            var rfiOrsDropdownMenuField by remember {
                // Reads the Mobius state once, when the selection is first remembered. For
                // example, with a REJECTED status the second item starts selected.
                mutableStateOf(
                    dropDownItems.find { it.responseType == transitionState.value.officialResponseStatus }
                        ?: dropDownItems[0]
                )
            }
            // The flag that says whether the menu is expanded. Tapping the field flips it and a
            // dismiss request clears it. onValueChange leaves it unchanged.
            var rfiOrsDropdownMenuValue by remember { mutableStateOf(false) }

            /**
            official response dropdown field selector
             **/
            AlloyDropdown.AlloyExposedFieldDropdown(
                modifier = Modifier
                    .fillMaxWidth(),
                value = rfiOrsDropdownMenuField,
                onValueChange = {
                    rfiOrsDropdownMenuField = it
                    transitionsMobius.setOfficialResponseStatus(it.responseType)
                },
                enabled = !managerCannotEdit,
                label = stringResource(id = R.string.official_response_type_asterisk),
                items = dropDownFields.toImmutableList(),
                contentField = if (rfiOrsDropdownMenuField.text?.isNotEmpty() == true) {
                    { _, _ ->
                        ROfficialResponseStatusDropdownFieldText(
                            field = rfiOrsDropdownMenuField
                        )
                    }
                } else {
                    // When the selected label is null or empty, no custom content composable is
                    // passed for the field.
                    null
                },
                expanded = rfiOrsDropdownMenuValue,
                trailingIcon = painterResource(id = com.ixlebex.core.R.drawable.ic_chevron_down),
                onDismissRequest = { rfiOrsDropdownMenuValue = false },
                onItemClick = null,
                onFieldClick = { rfiOrsDropdownMenuValue = !rfiOrsDropdownMenuValue },
                dropdownItem = { _, field, _ -> ROfficialResponseStatusDropdownFieldText(field = field) }
            )

            /**
            Divider --
             **/
            AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(top = Dimens.spacingM))

            /**
            Official Response --
             **/
            OfficialResponseField(
                transitionState = transitionState.value,
                transitionsMobius = transitionsMobius,
                statusToMoveTo = RfiStatus.CLOSED,
                isEnabled = !managerCannotEdit
            )

            // Visibility of the clear confirmation is UI-only state and is never sent to the
            // Mobius state.
            val showClearDetailsConfirmation = remember { mutableStateOf(false) }

            // In read-only mode neither the Clear button nor its dialog is composed, so the dialog
            // stays hidden even if its flag is set.
            if (!managerCannotEdit) {
                /**
                clear --
                 **/
                if (transitionState.value.officialResponse.isNotEmpty()) {
                    // Shown only while there is official response text. Tapping it only opens the
                    // confirmation, and nothing is cleared yet.
                    AlloyButton.AlloyButtonFlat(
                        text = stringResource(id = R.string.clear),
                        onClick = { showClearDetailsConfirmation.value = true }
                    )
                }
                /**
                Clear confirmation dialog
                 **/
                if (showClearDetailsConfirmation.value) {
                    // Only the confirm button clears the response, and it does so before hiding
                    // the dialog. Cancel, the back button and a tap outside all just hide it.
                    AlertDialog(
                        modifier = Modifier.padding(Dimens.spacingS),
                        onDismissRequest = { showClearDetailsConfirmation.value = false },
                        dismissButton = {
                            Button(
                                onClick = { showClearDetailsConfirmation.value = false }
                            ) {
                                // The dialog labels and texts are literal strings and do not come
                                // from resources.
                                Text(text = "CANCEL")
                            }
                        },
                        confirmButton = {
                            Button(
                                onClick = {
                                    transitionsMobius.clearOfficialResponse()
                                    showClearDetailsConfirmation.value = false
                                })
                            {
                                Text(text = "CLEAR")
                            }
                        },
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = true
                        ),
                        title = {
                            Text(text = "Clear this official response?")
                        },
                        text = {
                            Text(text = "Any details you've provided for this official response will be deleted.")
                        },
                        shape = RoundedCornerShape(Dimens.spacingXS),
                        backgroundColor = AlloyTheme.colors.background
                    )
                }
            }

            // Both conditions must hold: the RFI has at least one domain response and uses the US
            // workflow. A null rfiModel makes isNullOrEmpty true, so the button stays hidden.
            if (!transitionState.value.rfiModel?.domainResponses.isNullOrEmpty() &&
                transitionState.value.rfiModel?.rfiDetailsModel?.workflowType == RfiWorkflowType.US
            ) {
                // The click is handed to the caller through viewSubmittedResponsesClick. This form
                // does not change state for it.
                AlloyButton.AlloyButtonOutline(
                    onClick = viewSubmittedResponsesClick,
                    text = stringResource(id = R.string.select_a_response),
                    leadingIcon = painterResource(id = R.drawable.ic_plus),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.spacingM),
                )
            }

            // The elvis binds tighter than &&, so this is the phase-2 flag AND the details model's
            // answer. A missing rfiModel or details model counts as false.
            val showOr = orAttachmentsPhase2Enabled && transitionState.value.rfiModel?.rfiDetailsModel?.canManualyAddTextToOfficialResponse(
                transitionTo = RfiStatus.CLOSED
            ) ?: false

            // The attachments section exists only when the attachments feature flag is on.
            if(orAttachmentsEnabled) {
                // Any one condition is enough. For example, with 0 existing attachments, 2 copied
                // from a response and showOr false, the section shows the 2 copied files
                // read-only, because canEditAttachments is false.
                if(transitionState.value.oRAttachmentsData.numberOfExistingORAttachments > 0 || transitionState.value.oRAttachmentsData
                        .attachmentsCopiedFromResponse.isNotEmpty() || showOr) {
                        // Attachments copied from a response are passed in as initial attachments.
                        // Attachments can be added only where the official response can be edited.
                        ORAttachments(
                            attachmentsComponentDependencies = attachmentComponentParams?.attachmentsComponentDependencies,
                            navController = attachmentComponentParams?.navController,
                            arguments = attachmentComponentParams?.arguments?.copy(initialAttachments = transitionState.value.oRAttachmentsData.attachmentsCopiedFromResponse.toList()),
                            backStackEntry = attachmentComponentParams?.backStackEntry,
                            canEditAttachments = showOr && !managerCannotEdit,
                            onAttachmentsCreated = { transitionsMobius.userAddedORAttachment(it) },
                            onAttachmentsDeleted = { transitionsMobius.userRemovedORAttachment(it) },
                            onAttachmentClicked = { transitionsMobius.userOpenedORAttachment(RfiORAttachmentsOriginScreen.CLOSE_AND_DISTRIBUTE_TRANSITION) }
                        )
                }
            }

            /**
            Divider --
             **/
            AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(top = Dimens.spacingM))

            // The force unwrap requires resources to be non-null here. CloseAndDistributeContent
            // takes a non-null Resources, so it holds on that path.
            WatchersField(
                watchersClick = watchersClick,
                transitionState = transitionState.value,
                resources = resources!!
            )

            /**
            Comment --
             **/
            CommentField(
                transitionsMobius = transitionsMobius,
                transitionState = transitionState.value
            )

            // The info row is always shown, whatever the edit mode.
            InfoRow(text = stringResource(id = R.string.close_distributed_info))
            // Continuing closes without attachments, as the header action does when attachments
            // exist, and hides the alert. Dismissing only hides the alert.
            if (showNoAttachmentsAlert.value) {
                // The close transition is dispatched first, then the Close banner is requested,
                // then the submit callback runs. The alert flag is reset last. Because the flag
                // belongs to the caller, the caller decides when the alert opens.
                DontIncludeAttachmentsDialog(
                    onContinueClick = {
                        transitionsMobius.performCloseTransition(statusToTransitionTo)
                        showBanner(AcsRfiNavigationViewModel.TransitionName.Close)
                        submitButtonClick()
                        showNoAttachmentsAlert.value = false
                    },
                    onDismissRequest = { showNoAttachmentsAlert.value = false }
                )
            }
        }
    }
}

/**
 * A dropdown row's text: the official response status label, empty when it has none.
 */
@Composable
private fun ROfficialResponseStatusDropdownFieldText(field: RfiOfficialResponseStatusDropdownField) {
    // A null label is rendered as an empty string, so the row still takes its padding.
    AlloyText.AlloyTextView(
        field.text ?: "",
        Modifier.padding(bottom = Dimens.spacingXXS),
        style = AlloyTextStyle.body,
    )
}

/**
 * The body of the close-and-distribute screen: the form inside the maintenance-mode layout. The
 * state is handed to the form as a State that follows each new value.
 */
@Composable
internal fun CloseAndDistributeContent(
    showMaintenanceBanner: Boolean,
    ggrfiCannotEdit: Boolean,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    viewSubmittedResponsesClick: () -> Unit,
    orAttachmentsPhase2Enabled: Boolean,
    orAttachmentsEnabled: Boolean,
    attachmentComponentParams: AttachmentComponentParams?,
    watchersClick: () -> Unit,
    resources: Resources,
    state: AcsRfiMRTransitionsMobius.State,
    showNoAttachmentsAlert: MutableState<Boolean>,
    statusToTransitionTo: RfiStatus,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    submitButtonClick: () -> Unit
) {
    // Gives one stable State whose value is replaced by the newest state on every recomposition,
    // so the form always reads the latest state.
    val transitionState = rememberUpdatedState(state)
    // How the maintenance banner is shown is decided by MaintenanceModeLayout. The form is its
    // content.
    MaintenanceModeLayout(showMaintenanceBanner) {
        // ggrfiCannotEdit becomes managerCannotEdit. A new instance is built and invoked on each
        // composition of this content, and the trailing () calls invoke().
        CloseAndDistributeLambda(
            ggrfiCannotEdit,
            transitionsMobius,
            viewSubmittedResponsesClick,
            orAttachmentsPhase2Enabled,
            orAttachmentsEnabled,
            attachmentComponentParams,
            watchersClick,
            resources,
            transitionState,
            showNoAttachmentsAlert,
            statusToTransitionTo,
            showBanner,
            submitButtonClick
        )()
    }
}
