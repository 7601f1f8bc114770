/*
 * Renders, in Jetpack Compose, a horizontal strip of preview cards for an annotation's links,
 * driven by a render stream from LinkListMobius. LinksView collects that RxJava stream as Compose
 * state and hands each state to FullView. FullView draws a header with an optional manage button,
 * then either one loading card or a card per link. LinkRowItem picks the card layout for each
 * LinkListItem subtype inside a shared fixed-size RowItemBox. A card tap goes back through
 * handleNavigation, which logs analytics and calls INavigationRouter, while a manage tap becomes a
 * ManageLinksClicked action sent to the mobius.
 */
package com.ixlebex.android.annotations.views

import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.evrinex.analyticslib.LinkEntityType
import com.evrinex.analyticslib.LinkNavigationLocation
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.components.R as CompR
import com.ixlebex.android.components.acsRfis.enums.AcsRfiNewStatus
import com.ixlebex.android.components.acsRfis.enums.AcsRfiOldStatus
import com.ixlebex.android.components.acsRfis.enums.SubStatus
import com.ixlebex.android.components.acsRfis.enums.getBadgeColor
import com.ixlebex.android.components.acsRfis.extensions.toDisplayIdentifierString
import com.ixlebex.android.components.acsRfis.extensions.toMonthDayYearString
import com.ixlebex.android.components.documents.DocumentCategoryMap
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.components.submittalsgg.GGSubmittalStatusDisplay
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.android.core.extensions.toDisplayMultipleReviewers
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.interfaces.INavigationRouter
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Entry composable that connects the mobius and the router to the stateless FullView; it holds no
 * state of its own beyond the collected stream value.
 */
@Composable
fun LinksView(
    mobius: LinkListMobius,
    navigationRouter: INavigationRouter,
    analytics: V2AnnotationsAnalytics,
    shouldShowManageButton: Boolean,
    useCustomIdentifier: Boolean
) {
    // Until the stream emits, the seeded Uninitialized state is what FullView receives, so the
    // first frames show the loading card rather than an empty row.
    val renderState = mobius.renderDataStream.subscribeAsState(
        LinkListMobius.LinkListState.Uninitialized("", emptyList())
    )
    FullView(
        state = renderState.value,
        shouldShowManageButton = shouldShowManageButton,
        useCustomIdentifier = useCustomIdentifier,
        onManageClick = remember(mobius, renderState) {
            {
                // The uid is read from renderState.value when the click happens, not when the
                // lambda is built, so the action carries the latest annotation uid. Because of
                // this the remember keys only need to change when the mobius or the State holder
                // changes.
                mobius.action(
                    LinkListMobius.LinkListAction.ManageLinksClicked(renderState.value.annotationUid)
                )
            }
        },
        onItemClick = { handleNavigation(navigationRouter, analytics, it) }
    )
}

/**
 * Handles a tap on any card: it reports the navigation first, then routes to the matching detail
 * screen.
 */
private fun handleNavigation(
    navigationRouter: INavigationRouter,
    analytics: V2AnnotationsAnalytics,
    item: LinkListItem
) {
    // Missing links are not reported as navigations
    if (item !is LinkListItem.MissingLink) {
        // Every reported navigation is tagged with the PREVIEW location, and its entity type comes
        // from toLinkEntityType below.
        analytics.linkNavigated(LinkNavigationLocation.PREVIEW, item.toLinkEntityType())
    }
    // Each routable subtype passes the ids its screen needs; sheets take both the sheet uid and
    // the project uid from sheetListItem. MissingLink and any other subtype reach the else branch,
    // so tapping them does nothing.
    when (item) {
        is LinkListItem.SheetLink -> navigationRouter.showSheet(
            item.sheetListItem.uid,
            item.sheetListItem.projectUid
        )
        is LinkListItem.DocumentLink -> navigationRouter.showDocument(item.document)
        is LinkListItem.RfiLink -> navigationRouter.showRfi(item.uid, item.projectId)
        is LinkListItem.SubmittalLink -> navigationRouter.showSubmittal(item.submittal)
        is LinkListItem.AssetLink -> navigationRouter.showAsset(item.uid)
        is LinkListItem.FormLink -> navigationRouter.showForm(item.projectUid, item.uid, item.templateTypeUid)
        else -> {}
    }
}

/**
 * Maps a link subtype to its analytics entity type; any unlisted subtype, MissingLink included,
 * yields UNKNOWN.
 */
fun LinkListItem.toLinkEntityType(): LinkEntityType = when (this) {
    is LinkListItem.SheetLink -> LinkEntityType.SHEET
    is LinkListItem.DocumentLink -> LinkEntityType.DOCUMENT
    is LinkListItem.FormLink -> LinkEntityType.FORM
    is LinkListItem.RfiLink -> LinkEntityType.RFI
    is LinkListItem.AssetLink -> LinkEntityType.ASSET
    is LinkListItem.SubmittalLink -> LinkEntityType.SUBMITTAL
    else -> LinkEntityType.UNKNOWN
}

/**
 * Same mapping for reference destinations: PhotoDetails counts as DOCUMENT, and both sheet
 * destinations, with or without markups, count as SHEET.
 */
fun ReferenceSectionsNavigation.Destination.toLinkEntityType(): LinkEntityType = when (this) {
    is ReferenceSectionsNavigation.Destination.AssetDetails -> LinkEntityType.ASSET
    is ReferenceSectionsNavigation.Destination.DocumentDetails -> LinkEntityType.DOCUMENT
    is ReferenceSectionsNavigation.Destination.FormDetails -> LinkEntityType.FORM
    is ReferenceSectionsNavigation.Destination.PhotoDetails -> LinkEntityType.DOCUMENT
    is ReferenceSectionsNavigation.Destination.RfiDetails -> LinkEntityType.RFI
    is ReferenceSectionsNavigation.Destination.SheetDetails -> LinkEntityType.SHEET
    is ReferenceSectionsNavigation.Destination.SheetDetailsWithMarkups -> LinkEntityType.SHEET
    is ReferenceSectionsNavigation.Destination.SubmittalDetails -> LinkEntityType.SUBMITTAL
    else -> LinkEntityType.UNKNOWN
}

/**
 * Stateless layout that takes its data and both callbacks as parameters, so the same state always
 * draws the same UI.
 */
@Composable
private fun FullView(
    state: LinkListMobius.LinkListState,
    shouldShowManageButton: Boolean,
    useCustomIdentifier: Boolean,
    onManageClick: () -> Unit,
    onItemClick: (LinkListItem) -> Unit
) {
    // The theme wrapper must enclose everything that reads AlloyTheme.colors, including RowItemBox
    // and LinkTypeTitle further down.
    AlloyTheme {
        Column(
            modifier = Modifier.background(Color.White)
        ) {
            Divider(
                color = AlloyTheme.colors.tertiary_07_400,
                thickness = 1.dp
            )
            // A grey handle, centred horizontally, sits above the header row.
            AlloyImage.AlloyImageView(
                painter = painterResource(R.drawable.drawer_handle),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                tint = colorResource(R.color.alloy_imageview_gray)
            )
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AlloyText.AlloyTextView(
                    text = stringResource(R.string.references_preview_title),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = AlloyTextStyle.h2
                )
                // The manage button and its chevron are composed only when the caller allows it;
                // otherwise the title stands alone in the SpaceBetween row.
                if (shouldShowManageButton) {
                    val chevronIcon = painterResource(R.drawable.ic_chevron_up)
                    AlloyButton.AlloyButtonFlat(
                        onManageClick,
                        Modifier,
                        stringResource(R.string.manage_links_button_text),
                        chevronIcon,
                        1
                    )
                }
            }
            // The row scrolls horizontally, and every card is spaced 8dp from the next.
            LazyRow(
                modifier = Modifier.padding(horizontal = 8.dp),
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A placeholder row is shown until the links are loaded
                if (state is LinkListMobius.LinkListState.Uninitialized) {
                    // While the state is Uninitialized, exactly one loading card is shown,
                    // whatever the expected number of links.
                    item { LoadingRowItem() }
                } else {
                    // Any state other than Uninitialized is cast to Initialized. Cards follow the
                    // iteration order of linkListItemsMap's values and have no key, so Compose
                    // matches cards by position.
                    items((state as LinkListMobius.LinkListState.Initialized).linkListItemsMap.values.toList()) { link ->
                        LinkRowItem(
                            item = link,
                            useCustomIdentifier = useCustomIdentifier,
                            onItemClick = onItemClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared card frame: every link card and the loading card is a fixed 220×104 dp box with a tinted
 * background and 8dp inner padding.
 */
@Composable
private fun RowItemBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's modifier comes first in the chain, so a clickable passed in covers the whole
    // card. The padding comes last, so content is laid out inside the fixed size minus 8dp on each
    // side.
    Box(
        modifier = modifier
            .background(AlloyTheme.colors.tertiary_07_050)
            .clip(shape = RoundedCornerShape(2.dp))
            .width(220.dp)
            .height(104.dp)
            .padding(all = 8.dp),
        content = content
    )
}

/**
 * Placeholder card that shows a spinner centred in the standard card frame.
 */
@Composable
private fun LoadingRowItem() {
    // Reuses RowItemBox so the placeholder takes the same space as a real card.
    RowItemBox {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * Picks the card body for one link. The whole card is clickable and passes the item back unchanged
 * to onItemClick.
 */
@Composable
internal fun LinkRowItem(
    item: LinkListItem,
    useCustomIdentifier: Boolean,
    onItemClick: (LinkListItem) -> Unit
) {
    RowItemBox(
        modifier = Modifier.clickable { onItemClick(item) }
    ) {
        // Only submittal cards take useCustomIdentifier. A subtype not listed here gets an empty
        // but still clickable card.
        when (item) {
            is LinkListItem.SheetLink -> SheetRowItem(item)
            is LinkListItem.AssetLink -> AssetRowItem(item)
            is LinkListItem.DocumentLink -> DocumentRowItem(item)
            is LinkListItem.FormLink -> FormRowItem(item)
            is LinkListItem.RfiLink -> RfiRowItem(item)
            is LinkListItem.SubmittalLink -> SubmittalRowItem(item, useCustomIdentifier)
            is LinkListItem.MissingLink -> MissingLink(item)
            else -> {}
        }
    }
}

/**
 * Layout helper used by document cards: a type header, then a row holding a caller-supplied image
 * slot next to a one-line title over a subtitle.
 */
@Composable
private fun ImageWithTitleSubtitle(
    @StringRes linkTypeStrRes: Int,
    title: String,
    subtitle: String,
    content: @Composable RowScope.() -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinkTypeTitle(linkTypeStrRes = linkTypeStrRes, scope = this)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The slot runs in RowScope before the text column, so the image sits to the left and
            // the text is indented 8dp from it.
            content()
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                AlloyText.AlloyTextView(
                    text = title,
                    style = AlloyTextStyle.headline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                AlloyText.AlloyTextView(
                    text = subtitle,
                    style = AlloyTextStyle.body
                )
            }
        }
    }
}

/**
 * Sheet card: a type header, a one-line title, a line with the version set and an optional
 * collection, then a one-line description.
 */
@Composable
private fun SheetRowItem(link: LinkListItem.SheetLink) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinkTypeTitle(linkTypeStrRes = R.string.sheet_reference_header, scope = this)
        AlloyText.AlloyTextView(
            text = link.title,
            style = AlloyTextStyle.headline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // IntrinsicSize.Min sets the row height to its tallest text, so the divider's
        // fillMaxHeight matches the text instead of stretching.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AlloyText.AlloyTextView(
                text = link.sheetListItem.versionSetName,
                style = AlloyTextStyle.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // When collectionName is null, neither the vertical divider nor the collection text is
            // composed, and only the version set name shows.
            link.sheetListItem.collectionName?.run {
                Divider(
                    modifier = Modifier
                        .padding(
                            horizontal = 5.dp,
                            vertical = 1.dp
                        )
                        .width(1.dp)
                        .fillMaxHeight(),
                    color = AlloyTheme.colors.tertiary_07_400
                )
                AlloyText.AlloyTextView(
                    text = this@run,
                    style = AlloyTextStyle.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The description is cut to one line with an ellipsis, as the title is.
        AlloyText.AlloyTextView(
            text = link.description,
            style = AlloyTextStyle.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Asset card showing the name, the category and a status that is a coloured badge or plain text.
 */
@Composable
private fun AssetRowItem(link: LinkListItem.AssetLink) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinkTypeTitle(linkTypeStrRes = R.string.asset_link_header, scope = this)
        AlloyText.AlloyTextView(
            text = link.assetName,
            style = AlloyTextStyle.headLineBold
        )
        AlloyText.AlloyTextView(text = link.category.assetCategoryName, style = AlloyTextStyle.body)
        // A non-null statusColor string is parsed into a badge colour. Without one, the same label
        // is shown as plain body text with no badge.
        if (link.statusColor != null) {
            AlloyBadge.AlloyBadgeLine(
                text = link.statusLabel,
                color = ComposeStatusColors.parseColor(link.statusColor)
            )
        } else {
            AlloyText.AlloyTextView(text = link.statusLabel, style = AlloyTextStyle.body)
        }
    }
}

/**
 * Document card: the name is the title and the last update time is the subtitle, with an icon
 * chosen by file type.
 */
@Composable
private fun DocumentRowItem(link: LinkListItem.DocumentLink) {
    // The context supplies the locale date-time format and resolves the tint colour inside the
    // image slot.
    val context = LocalContext.current
    ImageWithTitleSubtitle(
        linkTypeStrRes = R.string.document_title,
        title = link.document.name,
        subtitle = DateConstants.getDateTimeFormat(context)
            .format(link.document.updatedAt.toEpochMilli())
    ) {
        // The file type drives both the category lookup, which gives the icon and tint, and the
        // image's content description.
        val fileType = link.document.toDocumentDetailItem().fileType
        val documentCategory = DocumentCategoryMap.getDocumentCategory(fileType)
        // A category without a tint resource gives a null filter, so the icon keeps its own
        // colours; otherwise the resource id is resolved to a colour and applied as a tint.
        val colorFilter = documentCategory.tint.tintResource?.run {
            ColorFilter.tint(Color(context.getColor(toInt())))
        }
        Image(
            painter = painterResource(documentCategory.icon),
            contentDescription = fileType,
            modifier = Modifier.fillMaxHeight(),
            colorFilter = colorFilter
        )
    }
}

/**
 * Form card showing the template with its report number, the last update date and a status badge.
 */
@Composable
private fun FormRowItem(link: LinkListItem.FormLink) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinkTypeTitle(linkTypeStrRes = R.string.form_title, scope = this)
        // With a reportNum, the title combines template name and number; with a null reportNum,
        // the "new" string built from the template name is used.
        AlloyText.AlloyTextView(
            text = link.reportNum?.let {
                context.getString(
                    R.string.form_ref_string_and_report_num,
                    link.templateName,
                    it
                )
            }
                ?: context.getString(R.string.form_ref_string_and_new, link.templateName),
            style = AlloyTextStyle.headLineBold
        )
        // A null lastUpdated is passed on as a null date, so LocalDateUtils decides what to show
        // for it.
        AlloyText.AlloyTextView(
            text = LocalDateUtils.toDisplayString(link.lastUpdated?.utcMillisToLocalDate()),
            modifier = Modifier.padding(end = 8.dp),
            style = AlloyTextStyle.body
        )
        // The badge text comes from Status.displayStringFrom. Only DRAFT, SUBMITTED and IN_REVIEW
        // get their own colours, and every other status falls back to the charcoal badge.
        AlloyBadge.AlloyBadgeLine(
            text = context.getString(Status.displayStringFrom(link.status, true)),
            // Same colors as Status.acsDisplayColor(), as badge colors.
            color = ComposeStatusColors.parseBadgeColors(
                when (link.status) {
                    Status.DRAFT -> com.ixlebex.alloy.widget.AlloyBadge.BadgeColor.Yellow500
                    Status.SUBMITTED -> com.ixlebex.alloy.widget.AlloyBadge.BadgeColor.Green500
                    Status.IN_REVIEW -> com.ixlebex.alloy.widget.AlloyBadge.BadgeColor.Blue500
                    else -> com.ixlebex.alloy.widget.AlloyBadge.BadgeColor.Charcoal300
                }
            )
        )
    }
}

// The scope is passed by the column callers but not used for layout here
@Composable
private fun LinkTypeTitle(@StringRes linkTypeStrRes: Int, scope: ColumnScope) {
    // The label is resolved through the local context rather than stringResource.
    val context = LocalContext.current
    // This composable has no layout of its own: it emits the label and the divider as siblings, so
    // they stack only because every caller invokes it inside a Column.
    AlloyText.AlloyTextView(text = context.getString(linkTypeStrRes), style = AlloyTextStyle.bodyBold)

    // The 4dp bottom padding separates the header divider from the card content below it.
    Divider(
        modifier = Modifier.padding(
            bottom = 4.dp
        ),
        color = AlloyTheme.colors.tertiary_07_500
    )
}

/**
 * Card for a link whose target is missing: the header shows the link's own type string resource,
 * and the body shows a generic message.
 */
@Composable
private fun MissingLink(
    link: LinkListItem.MissingLink
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(
            start = 8.dp
        ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        LinkTypeTitle(linkTypeStrRes = link.linkTypeStrRes, scope = this)
        // Line height is set to 16sp on top of the body style.
        AlloyText.AlloyTextView(
            text = context.getString(R.string.missing_link_body),
            style = AlloyTextStyle.body.copy(lineHeight = 16.sp)
        )
    }
}

/**
 * RFI card showing an id-and-title line, reviewers, a status badge with sub-status, and a due date
 * while the RFI is open.
 */
@Composable
private fun RfiRowItem(link: LinkListItem.RfiLink) {
    val context = LocalContext.current
    // idText is kept separately because its length marks where the colour split falls in the
    // formatted string.
    val idText = link.customId.toDisplayIdentifierString(context.resources)
    val rfiIdAndTitle = context.resources.getString(
        CompR.string.rfi_list_item_id_and_title,
        idText,
        link.title
    )

    // The styling assumes the formatted resource string begins with idText.
    val idAndTitle = buildAnnotatedString {
        append(rfiIdAndTitle)
        // Characters 0 up to idText.length get the secondary colour and the rest get the primary
        // colour; for example, a 4-character id colours characters 0–3 secondary and 4 to the end
        // primary.
        addStyle(SpanStyle(color = AlloyTextColor.secondary.color(true).value), 0, idText.length)
        addStyle(SpanStyle(color = AlloyTextColor.primary.color(true).value), idText.length, rfiIdAndTitle.length)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinkTypeTitle(linkTypeStrRes = R.string.rfi_header, scope = this)
        AlloyText.AlloyTextView(
            text = idAndTitle,
            style = AlloyTextStyle.headLineBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // With more than one user, a combined reviewers string is built using currentUserString;
        // with exactly one, that user is shown with their status; with none, the text is empty.
        AlloyText.AlloyTextView(
            text = when {
                link.users.size > 1 -> {
                    link.users.toDisplayMultipleReviewers(context.resources, link.currentUserString)
                }
                link.users.isNotEmpty() -> {
                    link.users[0].toDisplayStringWithUserStatus(context.resources)
                }
                else -> ""
            },
            style = AlloyTextStyle.body
        )

        // The stored status is looked up by enum name as an old status, then translated to the new
        // status model used for the badge text, the colour and the due-date rule.
        val newStatus = AcsRfiNewStatus.translateOldStatusToNew(
            AcsRfiOldStatus.findByValue(
                link.status.name
            )
        )
        // When isNewStatusColors is true, the colour comes straight from the link's status;
        // otherwise it is derived from the translated status. The secondary text is the sub-status
        // translated from the same old status.
        AlloyBadge.AlloyBadgeLine(
            text = context.getString(newStatus.value),
            color = ComposeStatusColors.parseBadgeColors(
                if (link.isNewStatusColors) link.status.getBadgeColor()
                else AcsRfiNewStatus.getBadgeColorForStatus(newStatus)
            ),
            secondaryText =
            context.getString(
                SubStatus.translateOldStatusToSubStatus(
                    AcsRfiOldStatus.findByValue(
                        link.status.name
                    )
                ).value
            )
        )

        // The due date is shown only when both conditions hold: the translated status is OPEN and
        // a due date exists.
        if (newStatus == AcsRfiNewStatus.OPEN && link.dueDate != null) {
            AlloyText.AlloyTextView(
                text = link.dueDate.toMonthDayYearString(""),
                style = AlloyTextStyle.body,
                color = if (link.dueDate.unixMillis() < System.currentTimeMillis()) {
                    AlloyTextColor.alert
                } else {
                    AlloyTextColor.secondary
                }
            )
        }
    }
}

/**
 * Submittal card showing an identifier, the assignee, an optional status badge and an optional due
 * date.
 */
@Composable
private fun SubmittalRowItem(
    link: LinkListItem.SubmittalLink,
    useCustomIdentifier: Boolean
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinkTypeTitle(linkTypeStrRes = R.string.submittal_header, scope = this)
        // When the flag is set, the card shows the submittal's custom identifier; otherwise it
        // shows the number string built from identifier and specIdentifier.
        AlloyText.AlloyTextView(
            text = if (useCustomIdentifier) {
                link.submittal.customIdentifier.displayString(context.resources)
            } else {
                context.getString(
                    R.string.acs_submittals_log_item_number,
                    link.submittal.identifier,
                    link.submittal.specIdentifier
                )
            },
            style = AlloyTextStyle.headLineBold
        )

        // A null or empty assignee list both resolve to the "unassigned" text; otherwise only the
        // first assignee's name is used.
        val unassigned = context.getString(R.string.unassigned)
        val assignee = link.submittal.assignedTo?.run {
            if (this.isEmpty()) {
                unassigned
            } else {
                this.first().toDisplayString(context.resources, "")
            }
        } ?: unassigned

        // A null list counts as zero assignees, which takes the single-assignee branch below.
        val assigneeSize = link.submittal.assignedTo?.size ?: 0
        // A classic AlloyTextView is hosted here. The factory runs once to build the view; update
        // runs again on recomposition and sets the text and truncation.
        AndroidView(
            factory = { context ->
                AlloyTextView(context).apply {
                    setMaxLines(1)
                }
            }, update = {
                if (assigneeSize > 1) {
                    it.ellipsize = TextUtils.TruncateAt.MIDDLE
                    it.text = context.resources.getQuantityString(
                        CompR.plurals.acs_submittals_assignee_plus_members,
                        assigneeSize - 1,
                        assignee,
                        assigneeSize - 1
                    )
                } else {
                    // With one or no assignee, a long name is cut at the end.
                    it.ellipsize = TextUtils.TruncateAt.END
                    it.text = assignee
                }
            }
        )

        // A null status or state stays null here, and no lookup runs for it.
        val status = link.submittal.status?.run { AcsSubmittalStatus.findByUid(this) }
        val state = link.submittal.state?.run { AcsSubmittalState.findByValue(this) }
        val response = link.submittal.response
        // The badge is skipped when no status resolves or when fromSubmittalsData returns null.
        status?.let {
            val statusDisplay = GGSubmittalStatusDisplay.fromSubmittalsData(
                context.resources,
                it,
                state,
                response,
                null
            )
            if (statusDisplay != null) {
                AlloyBadge.AlloyBadgeLine(
                    text = statusDisplay.text,
                    color = ComposeStatusColors.parseBadgeColors(statusDisplay.status.displayColor),
                    secondaryTextColor = with(GGSubmittalStatusDisplay) { statusDisplay.secondaryTextColor.toAlloyComposeBadgeColor() },
                    secondaryText = statusDisplay.secondaryText
                )
            }
        }

        // The UTC calendar is set only when a due date exists; month.dec() converts to Calendar's
        // zero-based months, so month 3 becomes 2.
        val calendar = DateConstants.getUTCCalendar().apply {
            link.submittal.dueDate?.run {
                set(year, month.dec(), day)
            }
        }
        // days compares today's local date with the due date: yesterday gives -1 and the alert
        // colour, while today gives 0 and the secondary colour.
        link.submittal.dueDate?.let {
            val days = ChronoUnit.DAYS.between(LocalDate.now(), it.date).toInt()
            AlloyText.AlloyTextView(
                text = DateConstants.getSlashDateFormat().format(calendar.time),
                style = AlloyTextStyle.body,
                color = if (days < 0) AlloyTextColor.alert else AlloyTextColor.secondary
            )
        }
    }
}
