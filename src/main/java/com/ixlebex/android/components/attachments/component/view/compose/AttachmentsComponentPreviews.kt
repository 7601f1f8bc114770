/*
 * Renders the attachments UI in Android Studio previews with fixed sample data: the full
 * component, its header, the list, the add and camera buttons, and single items in several
 * attachment states. Four file-level values (add enabled, new badge, header style, item type) are
 * read by many of the previews, so changing one changes all those previews at once. Most previews
 * wrap their content in AlloyTheme so the design system styling applies. Click callbacks are empty
 * lambdas or null, because previews take no input.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.attachments.component.model.AttachmentErrorType
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.components.attachments.component.model.AttachmentMetadata
import com.ixlebex.android.components.attachments.component.model.AttachmentState
import com.ixlebex.android.components.attachments.component.model.ThumbnailState
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties.ActionItem
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties.HeaderStyle
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Private const, so it is a compile-time constant seen only in this file; the component, header
 * and every single-item preview read it.
 */
private const val isAddEnabled = true

private const val showNewBadge = true

/**
 * Internal rather than private, so other files in this module can read it as well as the previews
 * here.
 */
internal val headerStyle = HeaderStyle.SECTION

/**
 * Shared by the component, list and single-item previews, so every preview renders the same item
 * layout.
 */
internal val itemType = AttachmentItemType.Basic

@Preview(showBackground = true)
@Composable
private fun AttachmentsComponentPreview() {
    // Wrapping in AlloyTheme gives the composable the theme values it reads when drawn.
    AlloyTheme {
        AttachmentsComponent(
            isAddEnabled = isAddEnabled,
            showNewBadge = showNewBadge,
            numViewedRemaining = 1,
            headerStyle = headerStyle,
            itemType = itemType,
            attachments = mutableListOf<AttachmentState>().apply {
                // Builds one attachment per index: 0 gives a video, 1 a photo and 2 a PDF on the
                // device with no thumbnail. Each call passes its own index to getMetadata. A count
                // above 3 would add nothing for the extra indices, because this when has no else
                // branch.
                repeat(3) { index ->
                    when (index) {
                        0 -> add(AttachmentState.Available.Video(getMetadata(index)))
                        1 -> add(AttachmentState.Available.Photo(getMetadata(index)))
                        // OnDevice takes its arguments by position: file type, thumbnail state,
                        // then metadata.
                        2 -> add(AttachmentState.Available.OnDevice(AttachmentFileType.PDF, ThumbnailState.NotAvailable, getMetadata(index)))
                    }
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AttachmentHeaderPreview() {
    AlloyTheme {
        // numNewToView = 2 here, while the component preview above passes numViewedRemaining = 1.
        AttachmentHeader(
            isAddEnabled = isAddEnabled,
            showNewBadge = showNewBadge,
            numNewToView = 2,
            headerStyle = headerStyle,
            actionItem = ActionItem.ADD_PICKER
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AttachmentsListPreview() {
    // Puts four states in one list, with distinct ids 1 to 4: download error, on-device, not
    // loaded and deleted. Only the on-device entry sets sizeBytes; the others use its default.
    // showNewBadge is a literal here, so changing the file-level flag does not affect this
    // preview.
    AttachmentsList(
        attachments = listOf(
            AttachmentState.Error(
                errorType = AttachmentErrorType.DOWNLOAD,
                metadata = AttachmentMetadata(
                    id = "1",
                    filename = "123_075.PDF",
                    lastEditTimestamp = AbsoluteDateTime(millis = 1686039539000L),
                    createdBy = "",
                    localPath = "",
                    remoteUrl = ""
                )
            ),
            AttachmentState.Available.OnDevice(
                fileType = AttachmentFileType.PDF,
                thumbnailState = ThumbnailState.NotAvailable,
                metadata = AttachmentMetadata(
                    id = "2",
                    filename = "123_075.PDF",
                    sizeBytes = "215k",
                    lastEditTimestamp = AbsoluteDateTime(millis = 1686039539000L),
                    createdBy = "",
                    localPath = "",
                    remoteUrl = ""
                )
            ),
            AttachmentState.NotLoaded(
                thumbnailState = ThumbnailState.NotAvailable,
                metadata = AttachmentMetadata(
                    id = "3",
                    filename = "123_075.PDF",
                    lastEditTimestamp = AbsoluteDateTime(millis = 1686039539000L),
                    createdBy = "",
                    localPath = "",
                    remoteUrl = ""
                )
            ),
            AttachmentState.Deleted(
                metadata = AttachmentMetadata(
                    id = "4",
                    filename = "123_075.PDF",
                    lastEditTimestamp = AbsoluteDateTime(millis = 1686039539000L),
                    createdBy = "",
                    localPath = "",
                    remoteUrl = ""
                )
            )
        ),
        actionItem = ActionItem.ADD_PICKER,
        showNewBadge = true,
        itemType = itemType
    )
}

@Preview(showBackground = true)
@Composable
private fun AddButtonPreview() {
    AlloyTheme {
        // Shows the picker variant; the next preview calls the same composable with only
        // actionItem changed.
        AddButton(
            actionItem = ActionItem.ADD_PICKER,
            onAddClick = { }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CameraButtonPreview() {
    AlloyTheme {
        // Same AddButton as the picker preview, with ActionItem.CAMERA selecting the camera
        // variant.
        AddButton(
            actionItem = ActionItem.CAMERA,
            onAddClick = { }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PhotoPreview() {
    AlloyTheme {
        // Passes a no-op click handler and a null delete handler, so only the click path is wired.
        AttachmentItem(
            attachment = AttachmentState.Available.Photo(
                metadata = getMetadata(0)
            ),
            isAddEnabled = isAddEnabled,
            showNewBadge = showNewBadge,
            modifier = Modifier,
            itemType = itemType,
            onAttachmentClicked = { },
            onDeleteAttachment = null
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VideoPreview() {
    AlloyTheme {
        // Uses the same index-0 metadata as the photo preview, so only the Video state differs
        // between the two.
        AttachmentItem(
            attachment = AttachmentState.Available.Video(
                metadata = getMetadata(0)
            ),
            isAddEnabled = isAddEnabled,
            showNewBadge = showNewBadge,
            modifier = Modifier,
            itemType = itemType,
            onAttachmentClicked = { },
            onDeleteAttachment = null
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun NotLoadedPreview() {
    AlloyTheme {
        // Supplies an available PDF thumbnail, unlike the list preview, where NotLoaded has no
        // thumbnail.
        AttachmentItem(
            attachment = AttachmentState.NotLoaded(
                thumbnailState = ThumbnailState.Available(AttachmentFileType.PDF, "abc"),
                metadata = getMetadata(0)
            ),
            isAddEnabled = isAddEnabled,
            showNewBadge = showNewBadge,
            modifier = Modifier,
            itemType = itemType,
            onAttachmentClicked = { },
            onDeleteAttachment = null
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    AlloyTheme {
        // The click handler is null here, whereas the photo and video previews pass an empty
        // lambda.
        AttachmentItem(
            attachment = AttachmentState.Error(
                errorType = AttachmentErrorType.DOWNLOAD,
                metadata = getMetadata(0)
            ),
            isAddEnabled = isAddEnabled,
            showNewBadge = showNewBadge,
            modifier = Modifier,
            itemType = itemType,
            onAttachmentClicked = null,
            onDeleteAttachment = null
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DeletedPreview() {
    AlloyTheme {
        // Both callbacks are null, matching the error preview.
        AttachmentItem(
            attachment = AttachmentState.Deleted(
                metadata = getMetadata(0)
            ),
            isAddEnabled = isAddEnabled,
            showNewBadge = showNewBadge,
            modifier = Modifier,
            itemType = itemType,
            onAttachmentClicked = null,
            onDeleteAttachment = null
        )
    }
}
