/*
 * Builds the Compose UI for an attachments section: a header with a title, an optional badge and
 * add icons, followed by a horizontal row of attachment cards. Attachments is the entry point: it
 * may render nothing, and otherwise stacks AttachmentsHeader over AttachmentsList, which fills a
 * LazyRow through AttachmentsListScope. Each card from AttachmentItem is split vertically into a
 * thumbnail picked from the attachment's state and a metadata block whose layout depends on the
 * item type. No state is held here; every click is forwarded to caller lambdas, and test tags
 * label each thumbnail variant for UI tests.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import coil.compose.rememberAsyncImagePainter

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.component.model.AttachmentErrorType
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.components.attachments.component.model.AttachmentMetadata
import com.ixlebex.android.components.attachments.component.model.AttachmentState
import com.ixlebex.android.components.attachments.component.model.ThumbnailState
import com.ixlebex.android.core.extensions.DateTimeExtensions.alloyTimeFormat

import java.io.File

/**
 * Positions the title, badge and add icons in a ConstraintLayout, taking each child's placement
 * from the constrain block passed to constrainAs; the badge and icon row are composed only when
 * their flags are true.
 */
@Composable
fun AttachmentsHeader(
    text: String,
    headerStyle: AttachmentsComponentProperties.HeaderStyle,
    showNewBadge: Boolean,
    isAddEnabled: Boolean,
    onAddClicked: () -> Unit,
    onCameraAddClicked: () -> Unit,
) {
    // Background comes before padding, so the header colour also fills the spacingM inset around
    // the content.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(headerStyle.bgColor)
            .padding(Dimens.spacingM)
    ) {
        // All three references are created on every composition, even when the badge or the icon
        // row is not composed.
        val (title, badge, add) = createRefs()
        AlloyText.AlloyTextView(
            text = text,
            modifier = Modifier.constrainAs(
                ref = title,
                constrainBlock = AttachmentsHeaderParentLinks,
            ),
            style = headerStyle.titleTextStyle,
        )
        // The badge's constrain block is built from the title reference, so its placement follows
        // wherever the title ends up.
        if(showNewBadge) {
            AlloyBadge.AlloyBadgeSolid(
                text = stringResource(R.string.attachments_badge),
                modifier = Modifier.constrainAs(
                    ref = badge,
                    constrainBlock = AttachmentsHeaderTitleLinks(title)
                ),
                colors = AlloyBadgeColorsDefault.green500,
            )
        }
        // Both icons sit in one Row constrained as a single unit, so they move together against
        // the end link.
        if(isAddEnabled) {
            Row(
                modifier = Modifier.constrainAs(
                    ref = add,
                    constrainBlock = AttachmentsHeaderEndLink,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Padding comes before size and clickable here, so the spacingL gap after the
                // camera icon is outside its touch area and only the icon itself responds.
                AlloyImage.AlloyImageView(
                    imageResId = AlloyR.drawable.ic_camera,
                    modifier = Modifier
                        .padding(end = Dimens.spacingL)
                        .size(Dimens.spacingL)
                        .clickable { onCameraAddClicked() },
                    tint = AlloyTheme.colors.tertiary_12_500,
                )
                // Each icon reports its own callback, so the camera and the picker can be handled
                // separately by the caller.
                AlloyImage.AlloyImageView(
                    imageResId = AlloyR.drawable.ic_attachment,
                    modifier = Modifier
                        .size(Dimens.spacingL)
                        .clickable { onAddClicked() },
                    tint = AlloyTheme.colors.tertiary_12_500,
                )
            }
        }
    }
}

/**
 * Entry composable; the header title comes from properties.getAttachmentTitle given the whole
 * list, and every callback defaults to a no-op.
 */
@Composable
fun Attachments(
    modifier: Modifier,
    attachments: List<AttachmentState>,
    properties: AttachmentsComponentProperties,
    onItemClicked: (AttachmentState) -> Unit = {},
    onActionItemClicked: (AttachmentsComponentProperties.ActionItem) -> Unit = {},
    onHeaderAddClicked: () -> Unit = {},
    onHeaderCameraAddClicked: () -> Unit = {},
) {
    // Both conditions must hold to skip rendering: with hideOnEmptyList false, an empty list still
    // shows the header and the list row; with a non-empty list the flag has no effect.
    if (properties.hideOnEmptyList && attachments.isEmpty()) return
    // White is applied before the bottom padding, so the background extends under the spacingM gap
    // below the list.
    Column(
        modifier = modifier.background(Color.White).padding(bottom = Dimens.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            AttachmentsHeader(
                text = properties.getAttachmentTitle(attachments),
                headerStyle = properties.headerStyle,
                showNewBadge = properties.showNewBadge,
                isAddEnabled = properties.isAddEnabled,
                onAddClicked = onHeaderAddClicked,
                onCameraAddClicked = onHeaderCameraAddClicked,
            )
            Spacer(Modifier.size(Dimens.spacingM))

            AttachmentsList(
                attachments = attachments,
                actionItem = properties.actionItem,
                isAddEnabled = properties.isAddEnabled,
                itemType = properties.itemType,
                onItemClicked = onItemClicked,
                onActionItemClicked = onActionItemClicked,
            )
        }
    )
}

/**
 * Chooses the thumbnail content from the sealed attachment state; any state not matched by a
 * branch leaves the Box empty. The caller's modifier is applied to the Box and again to the
 * thumbnail images, so an image takes the same sizing, background and border as its container.
 */
@Composable
private fun AttachmentThumbnail(
    modifier: Modifier = Modifier,
    attachmentState: AttachmentState
) {
    Box(
        modifier = modifier.semantics(mergeDescendants = false) {
               AttachmentThumbnailTestTags(this)
        },
        contentAlignment = Alignment.Center,
        content = {
            when(attachmentState) {
                is AttachmentState.Available.Offline -> {
                    // The stored thumbnail is drawn only when it is available; the status icon
                    // after it is drawn either way, and because Box stacks children in order, the
                    // icon appears centred on top of the image.
                    if(attachmentState.thumbnailState is ThumbnailState.Available) {
                        AlloyImage.AlloyImageView(
                            painter = rememberAsyncImagePainter(File(attachmentState.thumbnailState.filePath)),
                            modifier = modifier,
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                    // The cloud icon marks an attachment held offline; its test tag distinguishes
                    // it from the download icon used by NotLoaded.
                    ThumbnailCircleIcon(
                        iconResId = R.drawable.ic_cloud_slash,
                        testTag = "attachments_component_thumbnail_offline",
                    )
                }
                is AttachmentState.NotLoaded -> {
                    // Same layering as the offline case: optional thumbnail image first, then the
                    // download icon drawn over it.
                    if(attachmentState.thumbnailState is ThumbnailState.Available) {
                        AlloyImage.AlloyImageView(
                            painter = rememberAsyncImagePainter(File(attachmentState.thumbnailState.filePath)),
                            modifier = modifier,
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                    ThumbnailCircleIcon(
                        iconResId = R.drawable.ic_download,
                        testTag = "attachments_component_thumbnail_download",
                    )
                }
                is AttachmentState.Downloading -> {
                    // While downloading, the optional thumbnail sits under the progress indicator,
                    // so the user still sees a preview during the transfer.
                    if(attachmentState.thumbnailState is ThumbnailState.Available) {
                        AlloyImage.AlloyImageView(
                            painter = rememberAsyncImagePainter(File(attachmentState.thumbnailState.filePath)),
                            modifier = modifier,
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                    // The indicator comes last so it is drawn above the thumbnail.
                    DownloadProgressIndicator()
                }
                is AttachmentState.Available.OnDevice -> {
                    // Only states already on the device branch on file type; these images use
                    // Crop, which keeps the aspect ratio, while the other states use FillBounds
                    // and stretch the image to the box.
                    when(attachmentState.type) {
                        // Videos always show the play icon, even when a thumbnail is available.
                        AttachmentFileType.VIDEO -> {
                            AlloyImage.AlloyImageView(
                                imageResId = R.drawable.ic_play_video,
                                modifier = Modifier.size(Dimens.spacingL),
                            )
                        }
                        // Falls back to the file at metadata.absoluteBinaryPath when no thumbnail
                        // exists, so a photo without a thumbnail is decoded from the full binary.
                        AttachmentFileType.PHOTO -> {
                            AlloyImage.AlloyImageView(
                                painter = rememberAsyncImagePainter(
                                    File(
                                        when(attachmentState.thumbnailState) {
                                            is ThumbnailState.Available -> attachmentState.thumbnailState.filePath
                                            else -> attachmentState.metadata.absoluteBinaryPath
                                        }
                                    )
                                ),
                                modifier = modifier,
                                contentScale = ContentScale.Crop,
                            )
                        }
                        // A PDF shows its thumbnail when there is one and otherwise the generic
                        // document icon.
                        AttachmentFileType.PDF -> {
                            if(attachmentState.thumbnailState is ThumbnailState.Available) {
                                AlloyImage.AlloyImageView(
                                    painter = rememberAsyncImagePainter(File(attachmentState.thumbnailState.filePath)),
                                    modifier = modifier,
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                AlloyImage.AlloyImageView(
                                    imageResId = R.drawable.ic_document,
                                    modifier = Modifier.size(Dimens.spacingL),
                                )
                            }
                        }
                        else -> {
                            // Every other file type uses the generic document icon at spacingL
                            // size.
                            AlloyImage.AlloyImageView(
                                imageResId = R.drawable.ic_document,
                                modifier = Modifier.size(Dimens.spacingL),
                            )
                        }
                    }
                }
                is AttachmentState.Error -> {
                    // The failure text depends on the error type: DOWNLOAD selects the download
                    // message, and any other value selects the upload message. The retry label has
                    // no click handler of its own; a tap reaches the caller through the clickable
                    // on the enclosing AttachmentItem.
                    Column(
                        modifier = modifier
                            .padding(vertical = Dimens.spacingXS)
                            .testTag("attachments_component_thumbnail_error"),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            AlloyImage.AlloyImageView(
                                imageResId = R.drawable.ic_alert,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                            )
                            Spacer(Modifier.size(Dimens.spacingXXS))
                            AlloyText.AlloyTextView(
                                text =  stringResource(
                                    if(attachmentState.type == AttachmentErrorType.DOWNLOAD)
                                        R.string.attachment_download_failed
                                    else
                                        R.string.attachment_upload_failed
                                ),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AlloyTextStyle.caption,
                                color = AlloyTextColor.alert,
                            )
                            AlloyText.AlloyTextView(
                                text = stringResource(R.string.attachment_retry),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AlloyTextStyle.caption,
                                color = AlloyTextColor.interactive,
                            )
                        }
                    )
                }
                is AttachmentState.Deleted -> {
                    // Deleted attachments show only a centred caption, with no thumbnail even if
                    // one exists.
                    Box(
                        modifier = modifier
                            .padding(Dimens.spacingXS)
                            .testTag("attachments_component_thumbnail_deleted"),
                        contentAlignment = Alignment.Center,
                        content = {
                            AlloyText.AlloyTextView(
                                text = stringResource(R.string.attachment_deleted),
                                style = AlloyTextStyle.caption,
                                color = AlloyTextColor.primary,
                                textAlign = TextAlign.Center,
                            )
                        }
                    )
                }
                else -> {}
            }
        }
    )
}

/**
 * Draws the download icon with an indeterminate spinner over it, both centred in a spacingXL box.
 */
@Composable
private fun DownloadProgressIndicator() {
    // The box is spacingXL, the same size as ThumbnailCircleIcon, so the spinner rings the
    // circular icon.
    Box(
        modifier = Modifier
            .size(Dimens.spacingXL)
            .testTag("attachments_component_thumbnail_progress"),
        contentAlignment = Alignment.Center,
    ) {
        // No test tag is passed, so the progress state is found through the outer Box's tag, not
        // through the icon.
        ThumbnailCircleIcon(
            iconResId = R.drawable.ic_download,
        )
        // No progress value is given, so the spinner runs continuously and shows no percentage.
        CircularProgressIndicator(strokeWidth = 3.dp)
    }
}

/**
 * One attachment card: the thumbnail and metadata split the card height by weight. For a Full item
 * the weights are 1f and 1f, so each gets half; for any other type they are 2f and 1f, so a card
 * 150dp high gives the thumbnail 100dp and the metadata 50dp.
 */
@Composable
fun AttachmentItem(
    modifier: Modifier = Modifier,
    attachmentState: AttachmentState,
    itemType: AttachmentItemType,
    onClick: (AttachmentState) -> Unit = {},
) {
    // Clip precedes clickable, so the press ripple is clipped to the same rounded corners as the
    // border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.spacingXS))
            .border(1.dp, AlloyTheme.colors.tertiary_07_200, RoundedCornerShape(Dimens.spacingXS))
            .clickable { onClick(attachmentState) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            AttachmentThumbnail(
                modifier = Modifier
                    .weight(if (itemType is AttachmentItemType.Full) 1f else 2f)
                    .fillMaxSize()
                    .background(AlloyTheme.colors.tertiary_07_050)
                    .border(1.dp, AlloyTheme.colors.tertiary_07_200),
                attachmentState = attachmentState,
            )
            AttachmentMetadata(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = Dimens.spacingXS),
                metadata = attachmentState.metadata,
                itemType = itemType,
            )
        }
    )
}

/**
 * Shows name, creation date and, for Full items, file size and avatar. Names of 16 or more
 * characters become 15 characters, e.g. "holiday_photo_2.jpg" becomes "holida..._2.jpg", while a
 * 15-character name is kept as is. In non-Full items the name and date rows each take weight 1f
 * and share the height left over; in Full items they keep their natural height so the extra row
 * fits.
 */
@Composable
private fun AttachmentMetadata(
    modifier: Modifier = Modifier,
    metadata: AttachmentMetadata,
    itemType: AttachmentItemType
) {
    // Resources are read from the composition's context because alloyTimeFormat needs them to
    // format the date.
    val resources = LocalContext.current.resources
    // A null createDate yields an empty string, so the date line is still composed and keeps its
    // padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            val rowWeightModifier =
                if(itemType is AttachmentItemType.Full) Modifier else Modifier.weight(1f)
            // Long names are shortened to their first and last six characters
            val name =
                if (metadata.name.length < 16) metadata.name
                else "${metadata.name.take(6)}...${metadata.name.takeLast(6)}"
            Spacer(Modifier.size(2.dp))
            AlloyText.AlloyTextView(
                text = name,
                modifier = rowWeightModifier.padding(top = Dimens.spacingXXS),
                style = AlloyTextStyle.bodyBold,
                color = AlloyTextColor.primary,
            )
            Spacer(Modifier.size(2.dp))
            AlloyText.AlloyTextView(
                text = metadata.createDate
                    ?.alloyTimeFormat(resources)
                    .orEmpty(),
                modifier = rowWeightModifier.padding(bottom = Dimens.spacingXXS),
                style = AlloyTextStyle.body,
                color = AlloyTextColor.secondary,
            )
            Spacer(Modifier.size(2.dp))
            if(itemType is AttachmentItemType.Full) {
                // Full items add a row with the file size at the start and the avatar at the end,
                // pushed apart by SpaceBetween.
                Spacer(Modifier.size(Dimens.spacingXS))
                // A missing file size shows the literal "N/A", not a string resource; the avatar
                // is loaded by Coil from userAvatarImageUrl and clipped to a circle.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    content = {
                        Text(
                            text = metadata.fileSize ?: "N/A",
                            color = AlloyTheme.colors.tertiary_07_800,
                        )
                        AlloyImage.AlloyImageView(
                            painter = rememberAsyncImagePainter(metadata.userAvatarImageUrl),
                            modifier = Modifier
                                .size(Dimens.spacingM)
                                .clip(CircleShape)
                                .align(Alignment.CenterVertically),
                        )
                    },
                )
            }
        }
    )
}

/**
 * Draws a white circular badge with a border around an icon; the padding is applied last, so the
 * icon is inset by spacingXS on each side within the spacingXL circle.
 */
@Composable
private fun ThumbnailCircleIcon(
    iconResId: Int,
    testTag: String? = null
) {
    // The test tag is added through then only when one is given; a null tag leaves the modifier
    // chain unchanged.
    AlloyImage.AlloyImageView(
        imageResId = iconResId,
        modifier = Modifier
            .size(Dimens.spacingXL)
            .clip(CircleShape)
            .background(Color.White)
            .border(1.dp, AlloyTheme.colors.tertiary_07_200, CircleShape)
            .padding(Dimens.spacingXS)
            .then(if(testTag == null) Modifier else Modifier.testTag(testTag)),
    )
}

/**
 * Lays the items out in a horizontally scrolling row; its content comes from AttachmentsListScope,
 * which gets every argument, and itemType defaults to Basic.
 */
@Composable
fun AttachmentsList(
    modifier: Modifier = Modifier,
    attachments: List<AttachmentState>,
    actionItem: AttachmentsComponentProperties.ActionItem,
    isAddEnabled: Boolean,
    itemType: AttachmentItemType = AttachmentItemType.Basic,
    onItemClicked: (AttachmentState) -> Unit = {},
    onActionItemClicked: (AttachmentsComponentProperties.ActionItem) -> Unit = {},
) {
    // The theme wraps the row, so the items built inside it are composed under AlloyTheme.
    AlloyTheme {
        // spacedBy adds spacingXS between items and the content padding adds the same spacingXS
        // before the first item and after the last.
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = Dimens.spacingXS),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
            content = AttachmentsListScope(
                isAddEnabled = isAddEnabled,
                attachments = attachments,
                itemType = itemType,
                actionItem = actionItem,
                onActionItemClicked = onActionItemClicked,
                onItemClicked = onItemClicked,
            ),
        )
    }
}

/**
 * Card for an action such as picking a file or opening the camera; a tap passes the action back so
 * one handler can serve both kinds.
 */
@Composable
fun AttachmentActionItem(
    modifier: Modifier = Modifier,
    actionItem: AttachmentsComponentProperties.ActionItem,
    onClick: (AttachmentsComponentProperties.ActionItem) -> Unit = {},
) {
    // Both mappings are when expressions over the enum with no else branch, so adding an
    // ActionItem value fails to compile until it has both an icon and a label here.
    val actionIcon = when(actionItem) {
        AttachmentsComponentProperties.ActionItem.ADD_PICKER -> R.drawable.ic_attachment
        AttachmentsComponentProperties.ActionItem.CAMERA -> R.drawable.ic_camera
    }
    val actionText = when(actionItem) {
        AttachmentsComponentProperties.ActionItem.ADD_PICKER -> R.string.attachments_add_button
        AttachmentsComponentProperties.ActionItem.CAMERA -> R.string.use_camera
    }

    // Elevation is none, so the card has no shadow; clip comes before clickable, so the ripple
    // follows the rounded corners.
    Card(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.spacingXS))
            .background(Color.White)
            .fillMaxWidth()
            .clickable { onClick(actionItem) },
        elevation = Dimens.none,
    ) {
        // This empty box only hosts AttachmentActionItemDashedBorder through drawBehind. It is declared before
        // the column, so the divider draws underneath the icon and text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .drawBehind(AttachmentActionItemDashedBorder),
        )
        // Declared after the border box, so the icon and label are drawn on top of it, centred
        // horizontally.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                AlloyImage.AlloyImageView(
                    imageResId = actionIcon,
                    modifier = Modifier.size(Dimens.spacingL),
                    contentScale = ContentScale.Fit,
                    tint = AlloyTheme.colors.tertiary_12_500,
                    null,
                )
                Spacer(Modifier.size(Dimens.spacingXS))
                AlloyText.AlloyTextView(
                    text = stringResource(actionText),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.interactive,
                    textAlign = TextAlign.Center,
                )
            }
        )
    }
}
