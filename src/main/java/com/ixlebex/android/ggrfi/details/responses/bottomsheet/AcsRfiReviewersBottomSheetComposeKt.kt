/*
 * Shows a scrollable sheet of reviewer responses to an RFI, one card per response with a header
 * that can open into a read-only detail panel. BottomSheet holds the only state, the index of the
 * open card, and passes it to every ReviewerItem along with a callback that toggles it. Each
 * ReviewerItem compares that index with its own position to decide whether its details show.
 * Pending responses never open and show a pending badge where other cards show a chevron. An open
 * card shows the response type and text, attachments when parameters are supplied, and an optional
 * button that returns the response text through copyResponseClick and shows a toast.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.extensions.noRippleClickable
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.android.ggrfi.details.compose.ResponseStatus
import com.ixlebex.android.ggrfi.details.responses.fragment.ReviewerReponseDetailsHeader
import com.ixlebex.android.ggrfi.details.transitions.compose.DropdownField
import com.ixlebex.core.R as CoreR
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import kotlinx.collections.immutable.persistentListOf

/**
 * Draws one response card: a fixed-height header and, below it, a detail panel that fades in when
 * this card is the open one. The card owns no open/closed state. It reads expandedItem from its
 * caller and reports taps through onItemClicked, so the caller decides which card is open.
 */
@Composable
fun ReviewerItem(
    item: AcsRfiNavigationViewModel.ReviewersResponseData,
    index: Int,
    copyResponseClick: (AcsRfiNavigationViewModel.ReviewersResponseData, String) -> Unit,
    showCopy: Boolean = false,
    context: Context,
    toastMessage: String,
    isPending: Boolean = false,
    onItemClicked: () -> Unit,
    expandedItem: Int,
    attachmentComponentParams: AttachmentComponentParams? = null,
    onAttachmentClicked: () -> Unit,
    projectUid: ProjectUid
) {
    // Both conditions must hold: with expandedItem = 2, the item at index 2 opens only if it is
    // not pending. A pending item never opens, even when its index matches.
    val isExpanded = expandedItem == index && !isPending

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolved once here and used as the fallback text when the due date is empty.
        val unspecified = stringResource(id = R.string.unspecified)

        // The header height stays at 140dp whether or not the on-behalf line is shown. Taps on a
        // pending card are ignored, so only non-pending cards can toggle.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .noRippleClickable { if (!isPending) onItemClicked() }
                .background(AlloyTheme.colors.tertiary_07_050)
                .padding(start = Dimens.spacingM, end = Dimens.spacingM)
        ) {

            // Six references are created, but submittedOnBehalfOf, badge and icon are only
            // attached when their conditions below hold.
            val (title, submittedOnBehalfOf, dueDate, status, icon, badge) = createRefs()

            // The displayed name prefers onBehalfName and falls back to responseCreatorName,
            // adding the company in parentheses when it is set. For example, an empty
            // onBehalfName, creator "X" and company "Y" give "X (Y)", while an empty company gives
            // just "X".
            val name = if (item.company.isNotEmpty()) {
                item.onBehalfName.ifEmpty {
                    item.responseCreatorName
                } + " (" + item.company + ")"
            } else item.onBehalfName.ifEmpty { item.responseCreatorName }

            AlloyText.AlloyTextView(
                text = name,
                modifier = Modifier
                    .constrainAs(title) {
                        // The title spans the full width. Its end padding of spacingL keeps the
                        // text clear of the badge or chevron, which is pinned to the parent's end
                        // on the same row.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = 0.dp,
                        top = Dimens.spacingM,
                        end = Dimens.spacingL,
                        bottom = 0.dp
                    ),
                maxLines = 2,
                style = AlloyTextStyle.headLineBold,
                overflow = TextOverflow.Ellipsis
            )

            // This line appears only for submitted responses that name someone on whose behalf
            // they were made, and it shows the creator who actually submitted them.
            if (item.onBehalfName.isNotEmpty() && item.state == RfiResponseState.SUBMITTED) AlloyText.AlloyTextView(
                text = stringResource(id = R.string.submitted_on_behalf) + " " + item.responseCreatorName,
                modifier = Modifier
                    .constrainAs(submittedOnBehalfOf) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = 0.dp,
                        top = Dimens.spacingXXS,
                        end = Dimens.spacingL,
                        bottom = 0.dp
                    ),
                maxLines = 1,
                style = AlloyTextStyle.body,
                overflow = TextOverflow.Ellipsis
            )

            AlloyText.AlloyTextView(
                text = if (isPending) {
                    // A pending card shows the due date, or the "unspecified" text when the date
                    // is empty. Any other card shows the responded label followed by
                    // submittedDate.
                    stringResource(id = R.string.rfi_due_date) + ": " + if (item.rfiDueDate.isEmpty()) unspecified else item.rfiDueDate.toString()
                } else stringResource(id = R.string.status_box_responded) + " " + item.submittedDate,
                modifier = Modifier
                    .constrainAs(dueDate) {
                        // This uses the same condition as the on-behalf line above, so the due
                        // date links below that line only when it is placed. If the two conditions
                        // drift apart, the date would link to a reference that has no constraints.
                        top.linkTo(if (item.onBehalfName.isNotEmpty() && item.state == RfiResponseState.SUBMITTED) submittedOnBehalfOf.bottom else title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 0.dp, top = Dimens.spacingXXS, end = 0.dp, bottom = Dimens.spacingXXS),
                style = AlloyTextStyle.body
            )

            // The status row sits under the due date. It gets the response type's status only for
            // submitted responses and an empty string in every other state.
            ResponseStatus(
                modifier = Modifier
                    .constrainAs(status) {
                        top.linkTo(dueDate.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(bottom = Dimens.spacingM),
                status = if (item.state == RfiResponseState.SUBMITTED) item.responseType.status
                else "",
            )

            // The trailing element depends on the pending flag: a pending card gets an outlined
            // pending badge, and any other card gets a chevron. Either one is centred vertically
            // on the title.
            if (isPending) {
                AlloyBadge.AlloyBadgeOutline(text = stringResource(id = R.string.status_box_pending),
                    modifier = Modifier
                        .constrainAs(badge) {
                            top.linkTo(title.top)
                            bottom.linkTo(title.bottom)
                            end.linkTo(parent.end)
                        }
                        .background(AlloyTheme.colors.background)
                )
            } else {
                // The chevron points up when the card is open and down when it is closed. It has
                // no content description, so accessibility services skip it.
                Icon(
                    painter = painterResource(
                        id = if (isExpanded) {
                            CoreR.drawable.ic_chevron_up
                        } else CoreR.drawable.ic_chevron_down
                    ),
                    modifier = Modifier.constrainAs(icon) {
                        top.linkTo(title.top)
                        bottom.linkTo(title.bottom)
                        end.linkTo(parent.end)
                    },
                    contentDescription = null,
                    tint = AlloyTheme.colors.tertiary_07_700
                )
            }

        }

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The name is fully qualified because inside Column's scope the unqualified call would
            // resolve to the ColumnScope variant. The panel fades in, and its exit uses the
            // library default.
            androidx.compose.animation.AnimatedVisibility(
                visible = isExpanded,
                enter = fadeIn(),
            ) {
                // The bottom padding shrinks to spacingXXS when the copy button follows, because
                // the button adds its own top padding.
                Column(
                    modifier = Modifier
                        .background(AlloyTheme.colors.background)
                        .padding(
                            start = Dimens.spacingM,
                            top = Dimens.spacingM,
                            end = Dimens.spacingM,
                            bottom = if (showCopy) Dimens.spacingXXS else Dimens.spacingM
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The response type is shown through a dropdown with no items and no-op
                    // callbacks, so it displays the current value but cannot change it.
                    val response = DropdownField(item.responseType.status)

                    // Read-only display of the response type
                    AlloyDropdown.AlloyExposedFieldDropdown(
                        value = response,
                        onValueChange = {},
                        label = stringResource(R.string.rfi_response_type),
                        items = persistentListOf(),
                        dropdownItem = { _, _, _ -> AlloyText.AlloyTextView(text = item.responseType.status) },
                        contentField = null,
                        onItemClick = {},
                        onFieldClick = {},
                        onDismissRequest = {},
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = painterResource(id = CoreR.drawable.ic_chevron_down),
                    )

                    // The response text is read-only and disabled, with no line limit, so long
                    // responses show in full and cannot be edited.
                    AlloyEditText.AlloyEditTextOutline(
                        value = item.response,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.spacingM),
                        label = stringResource(id = R.string.reviewers_response_details_header_no_asterisk),
                        singleLine = false,
                        maxLines = Int.MAX_VALUE,
                        readOnly = true,
                        enabled = false,
                    )

                    // Attachments appear only when the caller supplied attachment parameters. They
                    // are scoped to this response's responseId as an RFI response attachment under
                    // the RFI domain.
                    if (!isPending && isExpanded && attachmentComponentParams != null) {
                        // The component reuses the caller's nav controller and back stack entry.
                        // It allows adding through a picker, with in-memory creation mode, and
                        // forwards clicks to onAttachmentClicked.
                        AttachmentsComponent(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Dimens.spacingM),
                            dependencies = attachmentComponentParams.attachmentsComponentDependencies,
                            arguments = AttachmentsComponentArguments(
                                projectUid = projectUid,
                                domainEntityId = item.responseId,
                                entityName = stringResource(R.string.attachment_component_rfis_response),
                                attachmentType = AttachmentType.RFI_RESPONSE,
                                attachmentDomain = AttachmentDomain.RFI,
                            ),
                            properties = AttachmentsComponentProperties(
                                headerStyle = AttachmentsComponentProperties.HeaderStyle.INTEGRATED,
                                actionItem = AttachmentsComponentProperties.ActionItem.ADD_PICKER,
                                isAddEnabled = true,
                                creationMode = AttachmentsCreationMode.IN_MEMORY
                            ),
                            navController = attachmentComponentParams.navController,
                            backStackEntry = attachmentComponentParams.backStackEntry,
                            onAttachmentClicked = { onAttachmentClicked() }
                        )
                    }


                    // Tapping the button passes the whole item and its response text to
                    // copyResponseClick, then shows the caller's toast message using the context
                    // handed down from BottomSheet.
                    if (showCopy) AlloyButton.AlloyButtonFlat(
                        onClick = {
                            copyResponseClick(item, item.response)
                            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier
                            .padding(top = Dimens.spacingXXS)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.add_this_response)
                    )
                }
            }
        }
    }
}

/**
 * Lists every response in data under a header with a back action and tracks which single card is
 * open. The Scaffold content ignores its padding parameter, which is why the lint suppression is
 * needed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BottomSheet(
    data: List<AcsRfiNavigationViewModel.ReviewersResponseData>,
    onBackClick: () -> Unit,
    copyResponseClick: (AcsRfiNavigationViewModel.ReviewersResponseData, String) -> Unit,
    showCopy: Boolean = false,
    attachmentComponentParams: AttachmentComponentParams? = null,
    onAttachmentClicked: () -> Unit,
    projectUid: ProjectUid
) {
    // The context and toast text are resolved once at this level and passed to every item, rather
    // than being looked up inside each card.
    val context = LocalContext.current
    val toastMessage = stringResource(id = R.string.copy_response_button_toast)
    // Starts at the first response that is not pending, or -1 when there is none
    var expandedItem by remember {
        // The remember call has no keys, so this start index is computed only on first composition
        // and is not recalculated if data changes later. For example, [pending, submitted,
        // submitted] starts at 1, and an all-pending list starts at -1, which leaves every card
        // closed.
        mutableStateOf(
            data.indexOfFirst { !it.isPending }
        )
    }
    // The top bar is the shared response details header, and its back tap is forwarded to
    // onBackClick.
    Scaffold(modifier = Modifier.fillMaxWidth(),
        topBar = {
            ReviewerReponseDetailsHeader(
                title = stringResource(R.string.reviewers_response_header),
                onBackClick = { onBackClick() },
            )
        }
    ) {

        // This connection lets the lazy list's scrolling cooperate with a hosting view-based
        // container, such as a bottom sheet, so nested scrolls are passed between them.
        val connection = rememberNestedScrollInteropConnection()

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(connection)
        ) {
            // Items have no explicit keys, so expandedItem refers to a position in data rather
            // than to a particular response.
            itemsIndexed(data) { index, item ->
                ReviewerItem(
                    item = item,
                    index = index,
                    copyResponseClick = copyResponseClick,
                    showCopy = showCopy,
                    context = context,
                    toastMessage = toastMessage,
                    isPending = item.isPending,
                    onItemClicked = {
                        expandedItem = if (expandedItem == index) -1 else index
                    },
                    expandedItem = expandedItem,
                    attachmentComponentParams = attachmentComponentParams,
                    onAttachmentClicked = onAttachmentClicked,
                    projectUid = projectUid
                )
            }
        }
    }


}
