/*
 * Builds a read-only Compose screen for one reviewer response, with all displayed values taken
 * from responseData. ResponseDetailsScreen wraps its content in a Scaffold whose top bar is
 * ReviewerReponseDetailsHeader, titled with the display form of rfiCustomId. Below the bar is a
 * scrolling column. It starts with a ConstraintLayout block that places the identifier, creator
 * name, company, calendar icon and due date relative to each other. Three disabled outlined fields
 * follow, then an attachments component that appears only when its parameters carry non-null
 * arguments. The only actions passed back to the caller are the back callback and the attachment
 * click callback.
 */
package com.ixlebex.android.ggrfi.details.responses.fragment

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.extensions.toDisplayIdentifierString
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties.ActionItem
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties.HeaderStyle
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * The Scaffold content lambda below ignores the padding values it receives, so the lint check for
 * that unused parameter is suppressed here.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ResponseDetailsScreen(
    responseData: AcsRfiNavigationViewModel.ReviewersResponseData,
    onBackClick: () -> Unit,
    attachmentComponentParams: AttachmentComponentParams?,
    onAttachmentClicked: (AttachmentModel) -> Unit = {},
) {
    // Resources are read once from the current context and used for both the top bar title and the
    // identifier text, so those two strings always match.
    val resources = LocalContext.current.resources
    Scaffold(
        topBar = {
            ReviewerReponseDetailsHeader(
                title = responseData.rfiCustomId.toDisplayIdentifierString(resources),
                onBackClick = onBackClick
            )
        }
    ) {
        // Padding is applied before verticalScroll, so the spacing stays outside the scrolling
        // region; rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.spacingM)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Each of these six references is bound to exactly one child through constrainAs
                // below, and the children link to one another only through these references.
                val (
                    requestor,
                    dueDate,
                    rfiNumber,
                    rfiTitle,
                    divider,
                    dueDateIcon
                ) = createRefs()
                // The creator name shares a row with the identifier: it is centred vertically on
                // rfiNumber, starts spacingL after the identifier's end and stretches to the
                // parent end. A long name is therefore cut to one ellipsized line instead of
                // widening the row.
                AlloyText.AlloyTextView(
                    text = responseData.responseCreatorName,
                    style = AlloyTextStyle.h4,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(requestor) {
                            centerVerticallyTo(rfiNumber)
                            start.linkTo(rfiNumber.end, Dimens.spacingL)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                )
                AlloyText.AlloyTextView(
                    style = AlloyTextStyle.h4,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    text = responseData.rfiDueDate,
                    modifier = Modifier
                        .constrainAs(dueDate) {
                            // Because both start and end are linked and the width is wrapContent,
                            // the due date is centred in the gap between the icon's end and the
                            // parent's end.
                            start.linkTo(dueDateIcon.end)
                            end.linkTo(parent.end)
                            // Linking both top and bottom to the icon centres the text vertically
                            // on the calendar icon.
                            top.linkTo(dueDateIcon.top)
                            bottom.linkTo(dueDateIcon.bottom)
                            height = Dimension.wrapContent
                            width = Dimension.wrapContent
                        }
                )
                // The identifier is pinned to the top-start corner, and the creator name and
                // company text are positioned relative to it; this text has no line limit.
                AlloyText.AlloyTextView(
                    text = responseData.rfiCustomId.toDisplayIdentifierString(resources),
                    style = AlloyTextStyle.h4,
                    modifier = Modifier
                        .constrainAs(rfiNumber) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                )
                // The company text is bound to the rfiTitle reference and sits spacingM below the
                // identifier. With both sides linked and its default width, it is centred
                // horizontally when it is narrower than the parent.
                AlloyText.AlloyTextView(
                    text = responseData.company,
                    overflow = TextOverflow.Ellipsis,
                    style = AlloyTextStyle.h1,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(rfiTitle) {
                        top.linkTo(rfiNumber.bottom, Dimens.spacingM)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                )
                // The calendar icon starts the due-date row, spacingM below the company text and
                // aligned to the parent start.
                Icon(
                    painter = painterResource(id = com.ixlebex.core.R.drawable.ic_calendar),
                    contentDescription = "retrieved due date icon",
                    modifier = Modifier.constrainAs(dueDateIcon) {
                        top.linkTo(rfiTitle.bottom, Dimens.spacingM)
                        start.linkTo(parent.start)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                )
                // The divider spans the full width under the icon row through fillToConstraints;
                // padding(0.dp) adds no space.
                AlloyDivider.AlloyHorizontalDivider(
                    modifier = Modifier
                        .padding(0.dp)
                        .constrainAs(divider) {
                            top.linkTo(dueDateIcon.bottom, Dimens.spacingM)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                )
            }
            // This second divider lies outside the ConstraintLayout and is inset horizontally by
            // spacingM.
            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.spacingM)
            )
            // Every field here is disabled and has a no-op onValueChange, so the fields only
            // display values and nothing typed reaches responseData.
            AlloyEditText.AlloyEditTextOutline(
                value = responseData.submittedDate,
                label = stringResource(R.string.response_responded),
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.spacingL),
                leadingIcon = painterResource(id = com.ixlebex.core.R.drawable.ic_calendar),
                enabled = false,
            )
            // Only the status string of responseType is shown. The chevron icon is decoration,
            // since the field is disabled.
            AlloyEditText.AlloyEditTextOutline(
                value = responseData.responseType.status,
                label = stringResource(R.string.rfi_response_type),
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.spacingL),
                leadingIcon = painterResource(id = com.ixlebex.core.R.drawable.ic_chevron_down),
                enabled = false,
            )

            // singleLine false and an unbounded maxLines let the field grow to the full response
            // text; the column's vertical scroll handles the extra height.
            AlloyEditText.AlloyEditTextOutline(
                value = responseData.response,
                label = stringResource(R.string.reviewers_response_details_header_no_asterisk),
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.spacingL),
                singleLine = false,
                maxLines = Int.MAX_VALUE,
                enabled = false,
            )

            // The safe call fails the check when either the parameters or their arguments are
            // null, and the component is then skipped. Passing the check also makes
            // attachmentComponentParams non-null inside the block.
            if (attachmentComponentParams?.arguments != null) {
                // The component uses an integrated header, an add-picker action item and the
                // IN_MEMORY creation mode. Its navigation uses the navController and
                // backStackEntry supplied by the caller, and clicks on attachments go to
                // onAttachmentClicked.
                AttachmentsComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.spacingM),
                    dependencies = attachmentComponentParams.attachmentsComponentDependencies,
                    arguments = attachmentComponentParams.arguments,
                    properties = AttachmentsComponentProperties(
                        headerStyle = HeaderStyle.INTEGRATED,
                        actionItem = ActionItem.ADD_PICKER,
                        creationMode = AttachmentsCreationMode.IN_MEMORY,
                    ),
                    navController = attachmentComponentParams.navController,
                    backStackEntry = attachmentComponentParams.backStackEntry,
                    onAttachmentClicked = onAttachmentClicked,
                )
            }
        }
    }

}

/**
 * Top bar showing a title ellipsized to one line and a back arrow that calls onBackClick; the
 * background comes from the Alloy theme and the elevation from the Material default.
 */
@Composable
fun ReviewerReponseDetailsHeader(
    title: String,
    onBackClick: () -> Unit,
) {
    TopAppBar(
        title =
        { AlloyText.AlloyTextView(title, Modifier.fillMaxWidth(), maxLines = 1, style = AlloyTextStyle.h2, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The content description is the text accessibility services read for this icon.
                Icon(Icons.Filled.ArrowBack, "backIcon")
            }
        },
        backgroundColor = AlloyTheme.colors.background,
        elevation = AppBarDefaults.TopAppBarElevation,
    )
}
