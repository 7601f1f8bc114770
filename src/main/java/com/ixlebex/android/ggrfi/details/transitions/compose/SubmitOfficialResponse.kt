/*
 * Renders the submit-official-response transition form and sends it with ANSWEREDMANAGER as the
 * target. State comes from the render stream of transitionsMobius. The user picks a response type,
 * edits or clears the official response text, can open the submitted responses list and, when
 * enabled, manages official response attachments; every change goes back through mobius setters.
 * Submit readiness is driven by toggleTransitionSubmissionButton calls from the response field,
 * the type dropdown and the clear dialog. With the second attachments phase on, a submit with no
 * attachments at all first opens DontIncludeAttachmentsDialog, whose continue button runs the same
 * banner, transition and callback steps as a direct submit.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.ggrfi.R
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import kotlinx.collections.immutable.toImmutableList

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
 * Dialog title text in h2 style, read from a string resource when composed.
 */
private val lambda2: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Dialog body text in body style, read from a string resource when composed.
 */
private val lambda3: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_body),
            style = AlloyTextStyle.body,
        )
    }

/**
 * Transition screen for submitting the official response. orAttachmentsEnabled decides whether
 * attachments can appear at all. orAttachmentsPhase2Enabled lets the user edit them and adds the
 * no-attachments check before submit. attachmentComponentParams defaults to null, and without it
 * no attachments component is drawn.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SubmitOfficialResponse(
    onBackClick: () -> Unit,
    viewSubmittedResponsesClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean,
    orAttachmentsEnabled: Boolean,
    orAttachmentsPhase2Enabled: Boolean,
    attachmentComponentParams: AttachmentComponentParams? = null,
) {
    // Seeded with currentState so the first frame has values; each emission from the stream
    // recomposes the form.
    val transitionState by transitionsMobius.renderDataStream.subscribeAsState(
        transitionsMobius.currentState
    )
    // Declared outside AlloyTheme but still remembered in this composable, so the flag survives
    // recomposition until the dialog clears it.
    var showNoAttachmentsAlert by remember {
        mutableStateOf(false)
    }
    AlloyTheme {
        Scaffold(
            topBar = {
                HeaderWithActions(
                    title = stringResource(R.string.status_box_cta_submit_official_response),
                    buttonTitle = stringResource(R.string.submit_button),
                    onBackClick = onBackClick,
                    transitionState = { transitionState.readyToChangeTransition },
                    submitButtonClick = {
                        if (orAttachmentsPhase2Enabled
                            && transitionState.oRAttachmentsData.numberOfAttachments == 0
                            && transitionState.oRAttachmentsData
                                .attachmentsCopiedFromResponse.isEmpty()) {
                            // Reached only with phase 2 on, zero attachments and an empty copied
                            // list. For example, one attachment copied from a response skips this
                            // dialog and submits directly.
                            showNoAttachmentsAlert = true
                        } else {
                            // Banner, transition, then the caller's callback. onContinueClick in the
                            // dialog below repeats the same three steps in the same order, so keep
                            // the two paths in step.
                            showBanner(
                                AcsRfiNavigationViewModel.TransitionName.SubmitOfficialResponse
                            )
                            // The target status is fixed to ANSWEREDMANAGER, the same value given
                            // to OfficialResponseField below.
                            transitionsMobius.performTransition(
                                statusToMoveTo = RfiStatus.ANSWEREDMANAGER
                            )
                            submitButtonClick()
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
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The labels are resolved here because the remember blocks below may not
                        // call composables. Those blocks have no keys, so they keep the labels
                        // read on first composition.
                        val dropDownFlatResponseType = stringResource(R.string.response_type_answered)
                        val dropDownRejectedResponseType = stringResource(
                            R.string.response_type_rejected
                        )
                        // Two fixed choices in this order: ANSWERED first, then REJECTED.
                        val dropDownItems = remember {
                            listOf(
                                RfiOfficialResponseStatusDropdownField(
                                    text = dropDownFlatResponseType,
                                    responseType = RfiOfficialResponseStatus.ANSWERED
                                ),
                                RfiOfficialResponseStatusDropdownField(
                                    text = dropDownRejectedResponseType,
                                    responseType = RfiOfficialResponseStatus.REJECTED
                                )
                            )
                        }
                        // The selection starts at ANSWERED only locally. setOfficialResponseStatus
                        // runs just when the user picks an item, so until then the mobius keeps
                        // whatever status its own state holds.
                        var defaultValueResponseType by remember {
                            mutableStateOf(
                                RfiOfficialResponseStatusDropdownField(
                                    text = dropDownFlatResponseType,
                                    responseType = RfiOfficialResponseStatus.ANSWERED
                                )
                            )
                        }
                        // Open state of the dropdown menu; the chevron below points up while it is
                        // open and down otherwise.
                        var isExpanded by remember {
                            mutableStateOf(false)
                        }
                        val label = stringResource(R.string.official_response_type_asterisk)
                        val icon = if (isExpanded) {
                            painterResource(id = R.drawable.ic_chevron_up)
                        } else {
                            painterResource(id = R.drawable.ic_chevron_down)
                        }
                        // contentField is null when the selected text is null or empty, so the
                        // field then draws no content. Picking an item stores it locally, sends
                        // its status to the mobius, and rechecks readiness against the official
                        // response text from the state read in this composition. Tapping the field
                        // flips the menu open or shut, and picking or dismissing closes it.
                        AlloyDropdown.AlloyExposedFieldDropdown(
                            value = defaultValueResponseType,
                            items = dropDownItems.toImmutableList(),
                            label = label,
                            contentField = if (defaultValueResponseType.text.isNullOrEmpty())null else {
                                { _, _ ->
                                    AlloyText.AlloyTextView(
                                        text = defaultValueResponseType.text ?: "",
                                        style = AlloyTextStyle.body,
                                        modifier = Modifier.padding(bottom = Dimens.spacingXXS)
                                    )
                                }
                            },
                            dropdownItem = { _, item, _ ->
                                AlloyText.AlloyTextView(
                                    text = item.text ?: "",
                                    style = AlloyTextStyle.body,
                                )
                            },
                            trailingIcon = icon,
                            expanded = isExpanded,
                            onValueChange = {
                                defaultValueResponseType = it
                                transitionsMobius.setOfficialResponseStatus(it.responseType)
                                toggleTransitionSubmissionButton(
                                    transitionsMobius,
                                    transitionState.officialResponse
                                )
                            },
                            onFieldClick = {
                                isExpanded = !isExpanded
                            },
                            onDismissRequest = {
                                isExpanded = false
                            },
                            onItemClick = {
                                isExpanded = false
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // The official response field runs its own readiness check and decides its
                        // own editability for the ANSWEREDMANAGER target.
                        OfficialResponseField(
                            transitionState = transitionState,
                            transitionsMobius = transitionsMobius,
                            statusToMoveTo = RfiStatus.ANSWEREDMANAGER,
                        )
                        // Controls the clear-response dialog; remembered inside the column so it
                        // survives recomposition.
                        var showDeleteAlert by remember {
                            mutableStateOf(false)
                        }
                        // The clear button appears only while there is official response text to
                        // clear.
                        if (transitionState.officialResponse.isNotEmpty()) {
                            val textButtonDescription = stringResource(id = R.string.clear)
                            AlloyButton.AlloyButtonFlat(
                                onClick = {
                                    showDeleteAlert = true
                                },
                                text = textButtonDescription,
                            )
                        }
                        // Confirm clears the response in the mobius, then passes an empty string
                        // to toggleTransitionSubmissionButton, which disables submit at once
                        // without waiting for the new state. Cancel, a back press and a tap
                        // outside only close the dialog.
                        if (showDeleteAlert) {
                            val shape = RoundedCornerShape(Dimens.spacingXS)
                            AlertDialog(
                                modifier = Modifier.padding(Dimens.spacingS),
                                onDismissRequest = {
                                    showDeleteAlert = false
                                },
                                confirmButton = {
                                    val confirmButtonDescription = stringResource(
                                        id = R.string.clear
                                    )
                                    AlloyButton.AlloyButtonFlat(
                                        onClick = {
                                            transitionsMobius.clearOfficialResponse()
                                            toggleTransitionSubmissionButton(
                                                transitionsMobius,
                                                ""
                                            )
                                            showDeleteAlert = false
                                        },
                                        text = confirmButtonDescription,
                                        colors = AlloyButtonDefaultColors.textButtonColors(
                                            contentColor = AlloyTheme.colors.primaryVariant,
                                            pressedContentColor = AlloyTheme.colors.primaryVariant
                                        )
                                    )
                                },
                                dismissButton = {
                                    val confirmButtonDescription = stringResource(id = R.string.cancel)
                                    AlloyButton.AlloyButtonFlat(
                                        onClick = { showDeleteAlert = false },
                                        text = confirmButtonDescription,
                                        colors = AlloyButtonDefaultColors.textButtonColors(
                                            contentColor = AlloyTheme.colors.primaryVariant
                                        )
                                    )
                                },
                                title = {
                                    AlloyText.AlloyTextView(
                                        text = stringResource(R.string.clear_transition_field),
                                        modifier = Modifier.fillMaxWidth(),
                                        style = AlloyTextStyle.headline,
                                        textAlign = TextAlign.Center
                                    )
                                },
                                text = {
                                    AlloyText.AlloyTextView(
                                        text = stringResource(id = R.string.clear_transition_body),
                                        style = AlloyTextStyle.body,
                                    )
                                },
                                shape = shape,
                                backgroundColor = AlloyTheme.colors.background,
                                properties = DialogProperties(
                                    dismissOnBackPress = true,
                                    dismissOnClickOutside = true
                                )
                            )
                        }
                        // The response picker button shows only when the RFI details list at least
                        // one response. A null rfiModel, details or list hides it.
                        if (!transitionState.rfiModel?.rfiDetailsModel?.responses.isNullOrEmpty()) {
                            AlloyButton.AlloyButtonOutline(
                                onClick = viewSubmittedResponsesClick,
                                text = stringResource(R.string.select_a_response),
                                modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingM),
                                leadingIcon = painterResource(R.drawable.ic_plus),
                            )
                        }
                        // Attachments show when the feature is on and either editing is allowed or
                        // some already exist. For example, with the feature on, phase 2 off and 2
                        // existing attachments, they are shown with adding disabled; with 0
                        // existing, nothing is shown.
                        if (orAttachmentsEnabled && (orAttachmentsPhase2Enabled ||
                                    transitionState.oRAttachmentsData.numberOfExistingORAttachments > 0)
                        ) {
                            // Any null part of attachmentComponentParams is passed on as null, and
                            // ORAttachments then draws nothing. The arguments are copied with the
                            // attachments copied from a response as the initial list. Each
                            // callback forwards to a mobius method; on a click only the origin
                            // screen is sent, not the clicked attachment.
                            ORAttachments(
                                attachmentsComponentDependencies = attachmentComponentParams?.attachmentsComponentDependencies,
                                navController = attachmentComponentParams?.navController,
                                arguments = attachmentComponentParams?.arguments?.copy(
                                    initialAttachments = transitionState.oRAttachmentsData
                                        .attachmentsCopiedFromResponse.toList()
                                ),
                                backStackEntry = attachmentComponentParams?.backStackEntry,
                                canEditAttachments = orAttachmentsPhase2Enabled,
                                onAttachmentsCreated = {
                                    transitionsMobius.userAddedORAttachment(it)
                                },
                                onAttachmentsDeleted = {
                                    transitionsMobius.userRemovedORAttachment(it)
                                },
                                onAttachmentClicked = {
                                    transitionsMobius.userOpenedORAttachment(
                                        RfiORAttachmentsOriginScreen.SUBMIT_OR_TRANSITION
                                    )
                                }
                            )
                        }
                        // Fixed info text below the form.
                        InfoRow(text = stringResource(R.string.submit_official_response_info))
                        // Continue repeats the direct-submit steps in the same order and then
                        // closes the dialog; dismissing only closes it and sends nothing.
                        if (showNoAttachmentsAlert) {
                            DontIncludeAttachmentsDialog(
                                onContinueClick = {
                                    showBanner(
                                        AcsRfiNavigationViewModel.TransitionName.SubmitOfficialResponse
                                    )
                                    transitionsMobius.performTransition(
                                        statusToMoveTo = RfiStatus.ANSWEREDMANAGER
                                    )
                                    submitButtonClick()
                                    showNoAttachmentsAlert = false
                                },
                                onDismissRequest = {
                                    showNoAttachmentsAlert = false
                                }
                            )
                        }
                    }
                }
            }
        )
    }
}
