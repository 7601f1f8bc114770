/*
 * Compose building blocks for a submittal details screen: expandable section headers, labelled
 * value rows, a status badge row, assignee rows, a bordered final-response card and attachment
 * rows. The header, text-item and status-item composables each come as a pair, where the
 * @StringRes overload resolves the string and delegates to the String version, so the layout is
 * defined once. The response card draws each attachment through GGSubmittalDetailsAttachment and
 * passes its click callback straight through. composeResponseColor turns a response model into a
 * color that callers can hand to the assignee row's responseColor. None of these functions keep
 * state, so every change on screen comes from the arguments passed at recomposition.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar.AlloySingleAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge.AlloyBadgeLine
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge.AlloyBadgeOutline
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider.AlloyHorizontalDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage.AlloyIconView
import com.ixlebex.alloy.compose.widget.image.AlloyImage.AlloyImageView
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText.AlloyTextView
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.documents.toApp
import com.ixlebex.android.components.submittalsgg.GGSubmittalStatusDisplay
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.core.extensions.toHighlightedDisplayString
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel

import java.util.Calendar
import java.util.Date

/**
 * Resolves the string resource while composing and delegates to the String overload, so both entry
 * points give the same layout and defaults.
 */
@Composable
internal fun GGSubmittalsSectionHeader(
        @StringRes text: Int,
        isExpanded: Boolean?,
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {},
) = GGSubmittalsSectionHeader(
        text = stringResource(text),
        isExpanded = isExpanded,
        modifier = modifier,
        onClick = onClick,
)

/**
 * Draws a full-width header row between two dividers. isExpanded is three-state. With null, no
 * chevron is drawn and the text is primary. With false, the text is secondary and the chevron
 * points right. With true, the text is primary and the chevron points down. The caller's modifier
 * goes on the inner Row, not on the outer Column, so it sits between the dividers.
 */
@Composable
internal fun GGSubmittalsSectionHeader(
        text: String,
        isExpanded: Boolean?,
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {},
) {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AlloyHorizontalDivider()

        // clickable is placed before padding, so the whole padded row area reacts to taps. The
        // default onClick does nothing, but it still leaves the row clickable.
        Row(
                modifier = modifier
                        .fillMaxWidth()
                        .background(AlloyTheme.colors.tertiary_07_050)
                        .clickable(onClick = onClick)
                        .padding(Dimens.spacingM),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            AlloyTextView(
                    text = text,
                    modifier = Modifier.padding(end = Dimens.spacingXS),
                    style = AlloyTextStyle.headLineBold,
                    color = when (isExpanded) {
                        false -> AlloyTextColor.secondary
                        else -> AlloyTextColor.primary
                    },
            )
            // No icon is drawn for a header that cannot be expanded, so SpaceBetween leaves the
            // title alone on the left.
            if (isExpanded != null) {
                val icon = when (isExpanded) {
                    true -> R.drawable.ic_chevron_down
                    else -> R.drawable.ic_chevron_right
                }

                AlloyImageView(
                        imageResId = icon,
                )
            }
        }

        AlloyHorizontalDivider()
    }
}

/**
 * Resolves the title resource and forwards every other argument unchanged to the String overload
 * below.
 */
@Composable
internal fun GGSubmittalsDetailsTextItem(
        @StringRes title: Int,
        text: String?,
        annotatedText: AnnotatedString? = null,
        subtext: String? = null,
        textColor: AlloyStateColors = AlloyTextColor.primary,
        textStyle: TextStyle = AlloyTextStyle.headline,
        subtextColor: AlloyStateColors = AlloyTextColor.primary,
        expandOnClick: (() -> Unit)? = null,
        annotationOnClick: ((Int) -> Unit)? = null,
) = GGSubmittalsDetailsTextItem(
        title = stringResource(title),
        text = text,
        annotatedText = annotatedText,
        subtext = subtext,
        textColor = textColor,
        textStyle = textStyle,
        subtextColor = subtextColor,
        expandOnClick = expandOnClick,
        annotationOnClick = annotationOnClick,
)

/**
 * Draws a caption title, then a value line, then an optional subtext. The value comes from
 * annotatedText when it is given, and falls back to text otherwise. When expandOnClick is present,
 * the whole block becomes clickable and shows a trailing right chevron. When it is null, the block
 * is not clickable and shows no chevron.
 */
@Composable
internal fun GGSubmittalsDetailsTextItem(
        title: String,
        text: String?,
        annotatedText: AnnotatedString? = null,
        subtext: String? = null,
        textColor: AlloyStateColors = AlloyTextColor.primary,
        textStyle: TextStyle = AlloyTextStyle.headline,
        subtextColor: AlloyStateColors = AlloyTextColor.primary,
        expandOnClick: (() -> Unit)? = null,
        annotationOnClick: ((Int) -> Unit)? = null,
) {
    // The click modifier comes before both paddings, so the tap area includes the padding. It is
    // turned off through enabled rather than removed, which keeps the modifier chain the same
    // shape either way.
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = expandOnClick != null) { expandOnClick?.invoke() }
                    .padding(vertical = Dimens.spacingS)
                    .padding(horizontal = Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AlloyTextView(
                text = title,
                modifier = Modifier.padding(bottom = Dimens.spacingXXS),
                style = AlloyTextStyle.caption,
                color = AlloyTextColor.secondary,
        )

        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // annotatedText takes priority over text. When both are passed, text is ignored.
            if (annotatedText != null) {
                if (annotationOnClick != null) {
                    // ClickableText passes the character offset of the tap to annotationOnClick.
                    // The caller uses that offset to find which annotation was hit. This path
                    // styles the text only through textStyle and does not use textColor.
                    ClickableText(
                            text = annotatedText,
                            modifier = Modifier.weight(1f),
                            style = textStyle,
                            onClick = annotationOnClick,
                    )
                } else {
                    AlloyTextView(
                            text = annotatedText,
                            modifier = Modifier.weight(1f),
                            style = textStyle,
                            color = textColor,
                    )
                }
            } else {
                // A null text shows as an empty line instead of removing the row, so the title
                // still has a value line under it.
                AlloyTextView(
                        text = text ?: "",
                        modifier = Modifier.weight(1f),
                        style = textStyle,
                        color = textColor,
                )
            }

            if (expandOnClick != null) {
                AlloyImageView(
                        imageResId = R.drawable.ic_chevron_right,
                )
            }
        }

        // The subtext is drawn only when it is non-null. An empty string still adds an empty
        // caption line.
        if (subtext != null) {
            AlloyTextView(
                    text = subtext,
                    style = AlloyTextStyle.caption,
                    color = subtextColor,
            )
        }
    }
}

/**
 * Builds the bordered final-response card from top to bottom. It holds a header with the response
 * value, an optional comment, a scrollable list of attachments, and a footer line naming the
 * responder. Missing values fall back to the "unspecified" string, or to an empty response value
 * in the header.
 */
@Composable
internal fun GGSubmittalDetailsFinalResponse(
        response: GGSubmittalCustomResponseModel?,
        responseComment: String?,
        attachments: List<GGSubmittalV2DetailsMobius.SubmittalAttachment>,
        respondedBy: UserModel.Build.User?,
        respondedAt: AbsoluteDateTime?,
        viewAllClosedSubmittals: Boolean,
        onClick: (GGSubmittalV2AttachmentModel) -> Unit,
) {
    // This value is read once and used both as the placeholder inside the user display string and
    // as the fallback when respondedBy is null.
    val unspecified = stringResource(R.string.unspecified)
    // The context supplies resources for the user display string, and the time format that depends
    // on context in the footer.
    val context = LocalContext.current
    val resources = context.resources

    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.spacingM, end = Dimens.spacingM, bottom = Dimens.spacingM)
                    .border(width = 1.dp, color = AlloyTheme.colors.tertiary_07_400, shape = RoundedCornerShape(4.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .background(AlloyTheme.colors.tertiary_07_050)
                        .padding(
                                start = Dimens.spacingS,
                                top = Dimens.spacingM,
                                end = Dimens.spacingS,
                                bottom = Dimens.spacingXS,
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            AlloyIconView(
                    iconResId = R.drawable.ic_document_checkmark,
                    modifier = Modifier.padding(end = Dimens.spacingXS),
                    tint = AlloyTint.gray,
            )

            AlloyTextView(
                    text = stringResource(
                            R.string.acs_submittals_v2_details_response_header,
                            response?.value ?: "",
                    ),
                    style = AlloyTextStyle.headLineBold,
            )
        }

        // isNullOrBlank hides comments that are null, empty or only whitespace, and it hides the
        // divider under them too.
        if (!responseComment.isNullOrBlank()) {
            AlloyTextView(
                    text = responseComment,
                    style = AlloyTextStyle.body,
                    modifier = Modifier.padding(Dimens.spacingM),
            )

            AlloyHorizontalDivider(
                    modifier = Modifier.padding(horizontal = Dimens.spacingM),
            )
        }

        // The list is capped at a third of the screen height, using integer division. For example,
        // an 800 dp screen caps it at 266 dp. Longer lists scroll inside the card instead of
        // stretching it.
        if (attachments.isNotEmpty()) {
            val screenHeight = LocalConfiguration.current.screenHeightDp
            LazyColumn(
                    modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = (screenHeight / 3).dp)
                            .padding(horizontal = Dimens.spacingM),
            ) {
                // The index is not used. Each item supplies its own attachment model and creator,
                // and the card's onClick is passed through as it is.
                itemsIndexed(attachments) { _, item ->
                    GGSubmittalDetailsAttachment(
                            attachment = item.attachment,
                            creator = item.creator,
                            onClick = onClick,
                    )
                }
            }
        }

        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.spacingM),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
        ) {
            // The same display string serves as the avatar initials and as the name in the
            // metadata text. The avatar has no image URL, so it always shows initials.
            val user = respondedBy
                    ?.toDisplayStringWithUserStatus(
                            resources = resources,
                            placeholderString = unspecified,
                    )
                    ?: unspecified

            AlloySingleAvatar(
                    avatarSize = AvatarSize.ExtraSmall,
                    modifier = Modifier.padding(end = Dimens.spacingXS),
                    imageUrl = null,
                    initials = user,
            )

            // Picks one of four strings. The choice depends on whether respondedAt exists and on
            // viewAllClosedSubmittals. Only the strings that have a date get the formatted date
            // and time.
            AlloyTextView(
                    text = if (respondedAt != null) {
                        val resId = when {
                            viewAllClosedSubmittals -> R.string.acs_submittals_v2_details_response_metainfo
                            else -> R.string.acs_submittals_v2_details_response_metainfo_restricted
                        }
                        stringResource(
                                resId,
                                user,
                                DateConstants.getBestDateFormat().format(Date(respondedAt.unixMillis())),
                                DateConstants.getBestTimeFormat(context).format(Date(respondedAt.unixMillis())),
                        )
                    } else {
                        val resId = when {
                            viewAllClosedSubmittals -> R.string.acs_submittals_v2_details_response_metainfo_no_date
                            else -> R.string.acs_submittals_v2_details_response_metainfo_no_date_restricted
                        }
                        stringResource(resId, user)
                    },
                    style = AlloyTextStyle.caption,
                    color = AlloyTextColor.secondary
            )
        }
    }
}

/**
 * Draws one reviewer row. It shows the assignee name, with an asterisk when the reviewer is
 * required and a badge when pending. Under that come an optional "responded by" line, a due or
 * returned date, and the response text. When isCompleted is set, the details column becomes
 * clickable and a trailing chevron appears. Otherwise the row is inert.
 */
@Composable
internal fun GGSubmittalsDetailsAssigneeInfo(
        assignee: UserModel.Build?,
        respondedBy: UserModel.Build.User?,
        currentAutodeskUserId: String?,
        isRequired: Boolean,
        isCompleted: Boolean,
        isPending: Boolean,
        dueDate: RelativeDate?,
        completedAt: AbsoluteDateTime?,
        @StringRes textForRespondedBy: Int,
        response: String?,
        responseColor: AlloyStateColors = AlloyTextColor.secondary,
        numAttachments: Int = 0,
        onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val resources = context.resources
    val unassigned = stringResource(R.string.unassigned)

    // A missing due date shows an em dash string instead of hiding the line.
    val dueText = if (dueDate != null) {
        stringResource(R.string.acs_submittals_v2_details_due, formatDate(dueDate))
    } else {
        stringResource(R.string.em_dash)
    }

    // A returned date exists only when the item is completed and completedAt is known. A completed
    // item that has no completedAt falls back to the due text.
    val returnedText = if (isCompleted && completedAt != null) {
        stringResource(
                R.string.acs_submittals_v2_details_returned,
                DateConstants.getDateFormat().format(Date(completedAt.unixMillis()))
        )
    } else null

    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingM)
                    .padding(vertical = Dimens.spacingS),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the text column is made clickable, through enabled = isCompleted. The chevron sits
        // outside it, so tapping the chevron itself does not call onClick.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = isCompleted, onClick = onClick)
                        .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = Dimens.spacingXXS),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                // The current user's entry is highlighted when currentAutodeskUserId matches. An
                // empty placeholder is passed, so the "unassigned" fallback below applies only
                // when assignee is null.
                val assigneeText = assignee?.let {
                    it.toHighlightedDisplayString(
                            resources = resources,
                            placeholderString = "",
                            highlightedUserOxygenId = currentAutodeskUserId,
                            highlightColor = AlloyTheme.colors.tertiary_12_100,
                    )
                }

                AlloyTextView(
                        text = assigneeText?.run {
                            // Required assignees get a leading asterisk.
                            if (isRequired) {
                                // The span covers characters 0 to 1, so only the asterisk is
                                // colored and the space after it is not. The assignee's own styled
                                // text is appended after it.
                                AnnotatedString(
                                        text = "* ",
                                        spanStyles = listOf(AnnotatedString.Range(SpanStyle(color = AlloyTheme.colors.tertiary_08_500), 0, 1)),
                                ).plus(this)
                            } else {
                                this
                            }
                        } ?: AnnotatedString(unassigned),
                        modifier = Modifier
                                .padding(end = Dimens.spacingS)
                                .weight(1f),
                        enabled = assignee != null,
                        style = AlloyTextStyle.headLineBold,
                        color = AlloyTextColor.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                )

                if (isPending) {
                    AlloyBadgeOutline(text = stringResource(R.string.acs_submittals_pending))
                }
            }

            // The extra line appears only for completed items where someone other than the
            // assignee is recorded as the responder. It uses the format string the caller
            // supplies.
            if (isCompleted && respondedBy != null && respondedBy != assignee) {
                val byText = respondedBy.toHighlightedDisplayString(
                        resources = resources,
                        placeholderString = "",
                        highlightedUserOxygenId = currentAutodeskUserId,
                        highlightColor = AlloyTheme.colors.tertiary_12_100,
                )

                AlloyTextView(
                        text = stringResource(textForRespondedBy, byText),
                        modifier = Modifier.padding(bottom = Dimens.spacingXXS),
                        style = AlloyTextStyle.body,
                        color = AlloyTextColor.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                )
            }

            // The returned date replaces the due date when there is one, so only one date line is
            // ever shown.
            AlloyTextView(
                    text = returnedText ?: dueText,
                    modifier = Modifier.padding(bottom = Dimens.spacingXXS),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.primary,
            )

            // The response text is shown only after completion, colored by responseColor. Callers
            // can get that color from composeResponseColor.
            if (isCompleted && response != null) {
                AlloyTextView(
                        text = response,
                        style = AlloyTextStyle.bodyBold,
                        color = responseColor,
                )
            }
        }

        if (isCompleted) {
            AlloyImageView(
                    imageResId = R.drawable.ic_chevron_right,
            )
        }
    }
}

/**
 * Resolves the title resource and delegates to the String overload.
 */
@Composable
internal fun GGSubmittalsDetailsStatusItem(
        @StringRes title: Int,
        statusDisplay: GGSubmittalStatusDisplay,
) = GGSubmittalsDetailsStatusItem(
        title = stringResource(title),
        statusDisplay = statusDisplay,
)

/**
 * Shows a caption title above a status badge. Both the badge color and the secondary text color
 * come from statusDisplay, so this row makes no choices of its own.
 */
@Composable
internal fun GGSubmittalsDetailsStatusItem(
        title: String,
        statusDisplay: GGSubmittalStatusDisplay,
) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingM)
                    .padding(vertical = Dimens.spacingS),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AlloyTextView(
                text = title,
                modifier = Modifier.padding(bottom = Dimens.spacingXXS),
                style = AlloyTextStyle.caption,
                color = AlloyTextColor.secondary,
        )

        // The main badge colors are parsed from the status's displayColor value. The secondary
        // text color is converted by an extension that is only reachable inside the
        // GGSubmittalStatusDisplay companion scope, which is why the call sits inside with.
        AlloyBadgeLine(
                text = statusDisplay.text,
                secondaryText = statusDisplay.secondaryText,
                color = ComposeStatusColors.parseBadgeColors(statusDisplay.status.displayColor),
                secondaryTextColor = with(GGSubmittalStatusDisplay) { statusDisplay.secondaryTextColor.toAlloyComposeBadgeColor() },
        )
    }
}

/**
 * Maps a response model to a text color. A null model falls back to default. isApproval == true
 * gives one theme color. isApproval false or null gives another. Enabled and disabled use the same
 * color, so a disabled text keeps its response color.
 */
@Composable
internal fun composeResponseColor(
        model: GGSubmittalCustomResponseModel?,
        default: AlloyStateColors = AlloyTextColor.secondary,
): AlloyStateColors {
    return when {
        // Returning null here lets the trailing elvis operator supply default. The other two
        // branches never return null.
        model == null -> null
        model.isApproval == true -> AlloyStateColorsDefault.colors(
                enabledColor = AlloyTheme.colors.tertiary_10_700,
                disabledColor = AlloyTheme.colors.tertiary_10_700,
        )
        else -> AlloyStateColorsDefault.colors(
                enabledColor = AlloyTheme.colors.tertiary_08_700,
                disabledColor = AlloyTheme.colors.tertiary_08_700,
        )
    } ?: default
}

/**
 * Draws one tappable attachment row followed by a divider. The row has a file-type icon, the file
 * name, and a trailing action that reflects the download state. Any tap on the row sends the whole
 * attachment model to onClick, whatever the download state is.
 */
@Composable
internal fun GGSubmittalDetailsAttachment(
        attachment: GGSubmittalV2AttachmentModel,
        creator: UserModel.Build.User?,
        onClick: (GGSubmittalV2AttachmentModel) -> Unit,
        modifier: Modifier = Modifier,
        horizontalPaddingAfterClick: Dp = Dimens.none,
) {
    // horizontalPaddingAfterClick is applied after clickable, so that inset stays inside the tap
    // area. The divider below uses the same inset.
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .clickable { onClick(attachment) }
                    .padding(horizontal = horizontalPaddingAfterClick)
                    .padding(horizontal = Dimens.spacingXXS, vertical = Dimens.spacingM)
                    .semantics(mergeDescendants = false) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            AlloyIconView(
                    iconResId = DocumentCategory.getForFileName(attachment.name).toApp().icon,
                    modifier = Modifier.padding(end = 20.dp),
            )
            AlloyTextView(
                    text = attachment.name,
                    modifier = Modifier.padding(end = Dimens.spacingXXS),
                    style = AlloyTextStyle.headline,
            )
        }

        // This local name hides the parameter only inside this Row. The divider below still uses
        // the caller's modifier. The fixed size keeps the icon and the spinner in the same slot,
        // so the row does not shift when the state changes.
        val modifier = Modifier.requiredWidth(Dimens.spacingL).requiredHeight(Dimens.spacingL)
        // Any state where the file is not on hand, including a null status, shows the download
        // icon. In-progress states show a spinner. SUCCESS shows a chevron. PERMANENTLY_FAILED
        // shows nothing.
        when (attachment.downloadStatus) {
            null,
            BinaryDownloadStatus.PENDING,
            BinaryDownloadStatus.FAILED,
            BinaryDownloadStatus.CANCELED,
            BinaryDownloadStatus.MISSING,
            BinaryDownloadStatus.DISABLED,
            -> AlloyIconView(
                    iconResId = R.drawable.ic_download,
                    tint = AlloyTint.gray,
                    modifier = modifier.testTag("ggsubmittals_details_attachment_action_download"),
            )

            BinaryDownloadStatus.DOWNLOADING,
            BinaryDownloadStatus.POSTPROCESSING,
            ->CircularProgressIndicator(
                    modifier = modifier.testTag("ggsubmittals_details_attachment_action_progress"),
            )

            BinaryDownloadStatus.SUCCESS -> AlloyIconView(
                    iconResId = R.drawable.ic_chevron_right,
                    tint = AlloyTint.gray,
                    modifier = modifier.testTag("ggsubmittals_details_attachment_action_chevron"),
            )

            BinaryDownloadStatus.PERMANENTLY_FAILED -> Unit
        }
    }
    // The divider is placed outside the Row, so it is not part of the tap area. It uses the
    // caller's modifier, not the sized local one.
    AlloyHorizontalDivider(
            modifier = modifier.padding(horizontal = horizontalPaddingAfterClick),
    )
}

/**
 * Formats a RelativeDate with the app's date format through a Calendar that starts at the current
 * time. Only year, month and day are replaced, so the time of day stays as it was.
 */
internal fun formatDate(date: RelativeDate): String {
    Calendar.getInstance().also {
        // Calendar months start at zero, so the code treats RelativeDate.month as 1-based and
        // subtracts one. For example, month 1 becomes Calendar index 0.
        it.set(date.year, date.month - 1, date.day)
        // The return inside also leaves the function directly, so the Calendar never reaches the
        // caller.
        return DateConstants.getDateFormat().format(it.time)
    }
}
