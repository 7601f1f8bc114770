/*
 * Renders a Compose screen for submitting a response. It shows a header whose action submits, an
 * optional reviewer picker for submitting on someone's behalf, a response-type picker, a
 * multi-line response field, an optional attachments section, a button to view submitted responses
 * and an info message. All displayed data comes from the responsesMobius render stream, collected
 * as Compose state. Every edit goes back into responsesMobius through a setter. Most edits then
 * call toggleTransitionSubmissionButton with the current response text and type name, and the
 * on-behalf value only when on-behalf submission is available. The header reads
 * readyToChangeTransition from that same state.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.extensions.getNameWithStatusForMR
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiResponsesMobius
import com.ixlebex.android.ggrfi.details.transitions.compose.HeaderWithActions
import com.ixlebex.android.ggrfi.details.transitions.compose.InfoRow
import com.ixlebex.android.ggrfi.details.transitions.compose.MaintenanceModeLayout
import com.ixlebex.android.ggrfi.details.transitions.compose.ResponseTypeDropdownField
import com.ixlebex.android.ggrfi.details.transitions.compose.ReviewerDropdownField
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus

import kotlinx.collections.immutable.toImmutableList

/**
 * When attachmentComponentParams is null, the attachments section is never shown.
 * keepPrevResponsesEnabled makes the response-type picker follow the model and can skip the
 * on-behalf re-check. The three click callbacks only notify the caller; submitting itself goes
 * through responsesMobius.
 */
@Composable
internal fun SubmitResponse(
    onBackClick: () -> Unit,
    viewSubmittedResponsesClick: () -> Unit,
    responsesMobius: AcsRfiResponsesMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean,
    keepPrevResponsesEnabled: Boolean,
    attachmentComponentParams: AttachmentComponentParams? = null,
) {
    // The stream is seeded with currentState so the first composition already has data before any
    // emission, and each later emission recomposes the screen.
    val transitionState by responsesMobius.renderDataStream.subscribeAsState(initial = responsesMobius.currentState)
    // Needed by getNameWithStatusForMR when building reviewer labels below.
    val resources = LocalContext.current.resources
    // These labels are read here because remember's calculation lambda is not composable and
    // cannot call stringResource itself.
    val answer = stringResource(id = R.string.response_type_answer)
    val reject = stringResource(id = R.string.response_type_reject)

    AlloyTheme {
        Scaffold(
            topBar = {
                HeaderWithActions(
                    title = stringResource(id = R.string.status_box_cta_submit_response),
                    onBackClick = onBackClick,
                    buttonTitle = stringResource(id = R.string.submit_button),
                    transitionState = { transitionState.readyToChangeTransition }
                ) {
                    // Order: the response is submitted first, then the banner for the
                    // SubmitResponse transition is shown, and only then is the caller's callback
                    // invoked.
                    responsesMobius.submitResponse()
                    showBanner(AcsRfiNavigationViewModel.TransitionName.SubmitResponse)
                    submitButtonClick()
                }
            }
        ) {

            // The whole form sits inside the maintenance layout, which is given the banner flag
            // passed in by the caller.
            MaintenanceModeLayout(showMaintenanceBanner = showMaintenanceBanner) {
                // Start padding is zero because each child adds its own start padding of spacingM.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = Dimens.spacingM,
                            end = Dimens.spacingM,
                            bottom = Dimens.spacingM,
                        )
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Label for the on-behalf picker before any reviewer is chosen.
                    val notSpecified = stringResource(id = R.string.unspecified)

                    // Elements are used as keys into a map built from oxygenId, so they are
                    // assignee ids, not user objects; a missing model gives an empty list.
                    val reviewerUserList =
                        transitionState.rfiModel?.rfiDetailsModel?.notRespondedAssignees()
                            ?: emptyList()

                    // Null entries are dropped so associateBy below never sees a null user.
                    val reviewerUsers =
                        transitionState.reviewersUsers?.filterNotNull() ?: emptyList()

                    // A null permission counts as false, and both the id list and the user list
                    // must be non-empty. For example, permission true with three pending ids but
                    // no loaded users still hides the picker.
                    val canSubmitOnBehalf = (transitionState.rfiModel?.rfiDetailsModel?.canCreateResponseOnBehalf == true) && reviewerUsers.isNotEmpty() && reviewerUserList.isNotEmpty()

                    // Built once and kept across recompositions; later code relies on index 0
                    // being answer and index 1 being reject.
                    val responseTypes = remember {
                        listOf(
                            ResponseTypeDropdownField(answer, RfiResponseStatus.ANSWERED),
                            ResponseTypeDropdownField(reject, RfiResponseStatus.REJECTED)
                        )
                    }

                    // Drop-down open or closed for the response type; starts closed.
                    var isExpandedResponseType by remember {
                        mutableStateOf(false)
                    }
                    // Starts on answer; may be overwritten on every recomposition when
                    // keepPrevResponsesEnabled is true.
                    var defaultValueResponseType by remember {
                        mutableStateOf(responseTypes[0])
                    }

                    if (canSubmitOnBehalf) {
                        // If two users share an oxygenId, associateBy keeps the last one.
                        val userIdToReviewerMap = reviewerUsers.associateBy { it.oxygenId }

                        // One entry per pending id, in that list's order. An id with no loaded
                        // user still yields an entry, with null text and null reviewer. The
                        // drop-down shows it as empty text, and choosing it clears the on-behalf
                        // reviewer.
                        val reviewerDropDown = reviewerUserList.map {
                            val reviewer = userIdToReviewerMap[it]
                            if (reviewer != null) {
                                // With a company the label becomes the name-with-status followed
                                // by the company name in parentheses; without one it is the
                                // name-with-status alone.
                                val nameText = if (reviewer.company != null) {
                                    "${reviewer.getNameWithStatusForMR(resources)} (${reviewer.company?.name})"
                                } else {
                                    reviewer.getNameWithStatusForMR(resources)
                                }
                                ReviewerDropdownField(
                                    text = nameText,
                                    reviewer = reviewer,
                                )
                            } else {
                                ReviewerDropdownField(text = null, reviewer = null)
                            }
                        }

                        // Because this state is remembered inside the if branch, it is discarded
                        // when canSubmitOnBehalf turns false. Both the open flag and the selection
                        // restart from their initial values if the branch returns.
                        var isExpandedSubmitOnBehalf by remember {
                            mutableStateOf(false)
                        }
                        var defaultValueSubmitOnBehalf by remember {
                            // The initial placeholder has a null reviewer and is not among the
                            // items, so nothing is set on the model until the user picks someone.
                            mutableStateOf(ReviewerDropdownField(notSpecified, null))
                        }

                        // On selection the local value is updated, then the reviewer is passed to
                        // setOnBehalf. Next prefillDraftResponse gets that reviewer's autodeskId,
                        // or an empty string for a null reviewer. Last comes the conditional
                        // re-check.
                        AlloyDropdown.AlloyExposedFieldDropdown(
                            value = defaultValueSubmitOnBehalf,
                            onValueChange = {
                                defaultValueSubmitOnBehalf = it
                                responsesMobius.setOnBehalf(it.reviewer)
                                responsesMobius.prefillDraftResponse(it.reviewer?.autodeskId ?: "")

                                if (!keepPrevResponsesEnabled || transitionState.responseData.responseState != RfiResponseState.DRAFT) {
                                    // This re-check is skipped only when previous responses are
                                    // kept and the current response is a draft. This call also
                                    // passes the on-behalf value, with an empty string when none is set.
                                    responsesMobius.toggleTransitionSubmissionButton(
                                        transitionState.responseData.response,
                                        transitionState.responseData.responseType.name,
                                        transitionState.responseData.submitOnBehalf ?: "",
                                    )
                                }
                            },
                            label = stringResource(id = R.string.submit_on_behalf),
                            items = reviewerDropDown.toImmutableList(),
                            contentField = if (defaultValueSubmitOnBehalf.text.isNullOrEmpty().not()) {
                                { _, _ ->
                                    AlloyText.AlloyTextView(text = defaultValueSubmitOnBehalf.text ?: "",
                                            modifier = Modifier.padding(bottom = Dimens.spacingXXS),
                                            style = AlloyTextStyle.body)
                                }
                            } else {
                                // When the selected entry has no text, no custom field content is
                                // supplied.
                                null
                            },
                            dropdownItem = { _, option, _ ->
                                AlloyText.AlloyTextView(text = option.text ?: "")
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = Dimens.spacingM),
                            expanded = isExpandedSubmitOnBehalf,
                            trailingIcon = if (isExpandedSubmitOnBehalf) {
                                // Chevron points up while the list is open and down while closed.
                                painterResource(id = R.drawable.ic_chevron_up)
                            } else {
                                painterResource(id = R.drawable.ic_chevron_down)
                            },
                            onFieldClick = {
                                isExpandedSubmitOnBehalf = isExpandedSubmitOnBehalf.not()
                            },
                            onItemClick = {
                                isExpandedSubmitOnBehalf = false
                            },
                            onDismissRequest = {
                                isExpandedSubmitOnBehalf = false
                            },
                        )
                    }

                    // With previous responses kept, the model's responseType overrides the local
                    // selection on each recomposition. For example, ANSWERED selects
                    // responseTypes[0], and REJECTED or any other status selects responseTypes[1].
                    if (keepPrevResponsesEnabled) {
                        defaultValueResponseType = if (transitionState.responseData.responseType == RfiResponseStatus.ANSWERED) {
                            responseTypes[0]
                        } else {
                            responseTypes[1]
                        }
                    }

                    // Selecting a type stores it locally and in the model through setResponseType,
                    // then re-checks submission. The on-behalf argument is only passed when the
                    // on-behalf picker is shown.
                    AlloyDropdown.AlloyExposedFieldDropdown(
                        value = defaultValueResponseType,
                        onValueChange = {
                            defaultValueResponseType = it
                            responsesMobius.setResponseType(it.responseType)
                            if (canSubmitOnBehalf) {
                                // The on-behalf value falls back to an empty string when none is
                                // set in the response data.
                                responsesMobius.toggleTransitionSubmissionButton(
                                    transitionState.responseData.response,
                                    transitionState.responseData.responseType.name,
                                    transitionState.responseData.submitOnBehalf ?: "",
                                )
                            } else {
                                // Without on-behalf submission, the two-argument form is used and
                                // no on-behalf value is sent.
                                responsesMobius.toggleTransitionSubmissionButton(
                                    transitionState.responseData.response,
                                    transitionState.responseData.responseType.name,
                                )
                            }
                        },
                        label = stringResource(id = R.string.response_type_asterisk),
                        items = responseTypes.toImmutableList(),
                        contentField = if (defaultValueResponseType.text.isNullOrEmpty().not()) {
                            { _, _ ->
                                AlloyText.AlloyTextView(text = defaultValueResponseType.text ?: "",
                                        modifier = Modifier.padding(bottom = Dimens.spacingXXS),
                                        style = AlloyTextStyle.body)
                            }
                        } else {
                            null
                        },
                        dropdownItem = { _, option, _ ->
                            AlloyText.AlloyTextView(text = option.text ?: "")
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = Dimens.spacingM, top = Dimens.spacingM),
                        expanded = isExpandedResponseType,
                        trailingIcon = if (isExpandedResponseType) {
                            painterResource(id = R.drawable.ic_chevron_up)
                        } else {
                            painterResource(id = R.drawable.ic_chevron_down)
                        },
                        onFieldClick = {
                            isExpandedResponseType = isExpandedResponseType.not()
                        },
                        onItemClick = {
                            isExpandedResponseType = false
                        },
                        onDismissRequest = {
                            isExpandedResponseType = false
                        },
                    )

                    // This scroll state is separate from the column's and only drives vertical
                    // scrolling of the response field below.
                    val scrollState = rememberScrollState()

                    // The field shows the model's response text, so typed characters appear once
                    // the model's state reflects setResponse. The re-check passes the new text it
                    // directly rather than reading the response back from transitionState.
                    AlloyEditText.AlloyEditTextOutline(
                        value = transitionState.responseData.response,
                        onValueChange = {
                            responsesMobius.setResponse(it)
                            if (canSubmitOnBehalf) {
                                // Same argument rule as the response-type picker: the on-behalf
                                // value is included, or an empty string, only when on-behalf
                                // submission is available.
                                responsesMobius.toggleTransitionSubmissionButton(
                                    it,
                                    transitionState.responseData.responseType.name,
                                    transitionState.responseData.submitOnBehalf ?: "",
                                )
                            } else {
                                responsesMobius.toggleTransitionSubmissionButton(
                                    it,
                                    transitionState.responseData.responseType.name,
                                )
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = Dimens.spacingM, top = Dimens.spacingM)
                            .scrollable(scrollState, Orientation.Vertical),
                        label = stringResource(id = R.string.reviewers_response_details_header),
                        singleLine = false,
                        maxLines = 4,
                    )

                    // Attachment option
                    val attachmentId = transitionState.responseData.responseId
                    // Attachments need both the caller's params and an existing responseId. The
                    // id's uidString becomes the entity id, and new attachments are created in
                    // memory with an add picker. Created, deleted and opened events are forwarded
                    // to responsesMobius.
                    if (attachmentComponentParams != null && attachmentId != null) {
                        AttachmentsComponent(
                            arguments = AttachmentsComponentArguments(
                                projectUid = responsesMobius.projectUid,
                                domainEntityId = attachmentId.uidString,
                                entityName = stringResource(id = R.string.attachment_component_rfis_response),
                                attachmentType = AttachmentType.RFI_RESPONSE,
                                attachmentDomain = AttachmentDomain.RFI,
                            ),
                            dependencies = attachmentComponentParams.attachmentsComponentDependencies,
                            properties = AttachmentsComponentProperties(
                                actionItem = AttachmentsComponentProperties.ActionItem.ADD_PICKER,
                                creationMode = AttachmentsCreationMode.IN_MEMORY,
                            ),
                            navController = attachmentComponentParams.navController,
                            backStackEntry = attachmentComponentParams.backStackEntry,
                            modifier = Modifier
                                .padding(top = Dimens.spacingM),
                            onAttachmentsCreated = {
                                responsesMobius.userAddedResponseAttachment(it)
                            },
                            onAttachmentsDeleted = {
                                responsesMobius.userRemovedResponseAttachment(it)
                            },
                            onAttachmentClicked = {
                                responsesMobius.userOpenedResponseAttachment()
                            }
                        )
                    }
                    //end attachment option

                    val responses = transitionState.rfiModel?.domainResponses

                    // The view-submitted button appears only when the model has at least one
                    // domain response; null or empty hides it.
                    if (responses.isNullOrEmpty().not()) {
                        // In the master-detail split layout the button wraps its content;
                        // otherwise it spans the full width.
                        val buttonModifier = if (LocalContext.current.resources.getBoolean(R.bool.is_master_detail_split)) {
                            Modifier
                                .wrapContentWidth()
                                .padding(top = Dimens.spacingM)
                        } else {
                            Modifier
                                .fillMaxWidth()
                                .padding(top = Dimens.spacingM)
                        }
                        AlloyButton.AlloyButtonFlat(
                            onClick = viewSubmittedResponsesClick,
                            modifier = buttonModifier,
                            text = stringResource(id = R.string.reviewers_response_view_submitted),
                        )
                    }

                    // Only a workflow type named "US" selects the wfa message; any other name, or
                    // a missing model or workflow type, falls to the wfb message.
                    val infoMessage = when (transitionState.rfiModel?.rfiDetailsModel?.workflowType?.name) {
                        "US" -> {
                            stringResource(id = R.string.submit_response_info_wfa)
                        }
                        else -> {
                            stringResource(id = R.string.submit_response_info_wfb)
                        }
                    }

                    // The info message always renders last, with a larger top gap than the other
                    // fields.
                    InfoRow(infoMessage, modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.spacingL, start = Dimens.spacingM))
                }
            }
        }
    }
}
