/*
 * Holds ready-made composable lambdas that render pieces of the attachments UI with fixed sample
 * data: the full attachment list, the header, the two action items and single attachment items.
 * Each lambda is stored in a val of a Kotlin object, so it is built once when the object is first
 * used and the same instance is returned on every later read. The lambdas share no mutable state
 * and can be invoked in any order. They only pass headerStyle and itemType through to the
 * components and hard-code every other value.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.android.components.attachments.component.model.AttachmentErrorType
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.components.attachments.component.model.AttachmentMetadata
import com.ixlebex.android.components.attachments.component.model.AttachmentState
import com.ixlebex.android.components.attachments.component.model.ThumbnailState
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/** Composable content shared by the attachments component previews. */
@Suppress("ktlint:standard:property-naming", "LocalVariableName")
internal object `ComposableSingletons$AttachmentsComponentPreviewsKt` {
    /**
     * Renders the whole Attachments component with one item per AttachmentState variant (Error,
     * Available.OnDevice, NotLoaded, Deleted), so a single preview shows how each state looks side
     * by side in the list.
     */
    internal val `lambda-1` =
        @Composable {
            // The four items carry distinct ids "1" to "4" but share the same file name and upload
            // millis, so any visual difference between rows comes from the state variant alone.
            // Only the OnDevice item sets fileSize; the other three leave it out and take the
            // AttachmentMetadata default. Both add and camera are enabled with PERSISTENT creation
            // mode, which shows the header actions in the enabled case.
            Attachments(
                modifier = Modifier.fillMaxWidth(),
                items =
                    listOf(
                        AttachmentState.Error(
                            type = AttachmentErrorType.DOWNLOAD,
                            metadata =
                                AttachmentMetadata(
                                    id = "1",
                                    fileName = "123_075.PDF",
                                    timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                    uploader = "",
                                    uploaderId = "",
                                    filePath = "",
                                ),
                        ),
                        AttachmentState.Available.OnDevice(
                            fileType = AttachmentFileType.PDF,
                            thumbnail = ThumbnailState.NotAvailable,
                            metadata =
                                AttachmentMetadata(
                                    id = "2",
                                    fileName = "123_075.PDF",
                                    timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                    fileSize = "215k",
                                    uploader = "",
                                    uploaderId = "",
                                    filePath = "",
                                ),
                        ),
                        AttachmentState.NotLoaded(
                            thumbnail = ThumbnailState.NotAvailable,
                            metadata =
                                AttachmentMetadata(
                                    id = "3",
                                    fileName = "123_075.PDF",
                                    timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                    uploader = "",
                                    uploaderId = "",
                                    filePath = "",
                                ),
                        ),
                        AttachmentState.Deleted(
                            metadata =
                                AttachmentMetadata(
                                    id = "4",
                                    fileName = "123_075.PDF",
                                    timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                    uploader = "",
                                    uploaderId = "",
                                    filePath = "",
                                ),
                        ),
                    ),
                properties =
                    AttachmentsComponentProperties(
                        headerStyle = headerStyle,
                        isAddEnabled = true,
                        isCameraEnabled = true,
                        itemType = itemType,
                        creationMode = AttachmentsCreationMode.PERSISTENT,
                    ),
            )
        }

    /**
     * Stacks two AttachmentsHeader instances at the top and start of a Column so that the two
     * header styles can be compared directly, with everything else held equal.
     */
    internal val `lambda-2` =
        @Composable {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SECTION style with both actions enabled and no-op click handlers, so taps in the
                // preview do nothing.
                AttachmentsHeader(
                    title = "Attachments",
                    headerStyle = AttachmentsComponentProperties.HeaderStyle.SECTION,
                    isAddEnabled = true,
                    isCameraEnabled = true,
                    onAddClick = { },
                    onCameraClick = { },
                )
                // Same title, flags and handlers as the header above; only headerStyle changes to
                // INTEGRATED, so any difference between the two rows comes from the style alone.
                AttachmentsHeader(
                    title = "Attachments",
                    headerStyle = AttachmentsComponentProperties.HeaderStyle.INTEGRATED,
                    isAddEnabled = true,
                    isCameraEnabled = true,
                    onAddClick = { },
                    onCameraClick = { },
                )
            }
        }

    /**
     * Renders the ADD_PICKER action item by itself, sized by the modifier that itemType supplies,
     * so it matches the item layout used for attachments.
     */
    internal val `lambda-3` =
        @Composable {
            AttachmentActionItem(
                modifier = itemType.modifier,
                sheetItem = AttachmentsComponentProperties.ActionItem.ADD_PICKER,
            )
        }

    /**
     * Same as the ADD_PICKER sample but with the CAMERA action item, keeping the modifier
     * identical so the two differ only in sheetItem.
     */
    internal val `lambda-4` =
        @Composable {
            AttachmentActionItem(
                modifier = itemType.modifier,
                sheetItem = AttachmentsComponentProperties.ActionItem.CAMERA,
            )
        }

    /**
     * Shows an on-device photo whose file name is long, to check how AttachmentItem handles text
     * that may not fit. The thumbnail is NotAvailable, so whatever fallback the item draws for a
     * missing thumbnail appears here. The blank id is harmless because only one item is rendered.
     */
    internal val `lambda-5` =
        @Composable {
            AttachmentItem(
                modifier = itemType.modifier,
                item =
                    AttachmentState.Available.OnDevice(
                        fileType = AttachmentFileType.PHOTO,
                        thumbnail = ThumbnailState.NotAvailable,
                        metadata =
                            AttachmentMetadata(
                                id = "",
                                fileName = "Very Very Long Text.JPG",
                                timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                fileSize = "215k",
                                uploader = "",
                                uploaderId = "",
                                filePath = "",
                            ),
                    ),
                type = itemType,
            )
        }

    /**
     * Same layout as the photo sample, but with the VIDEO file type and a short name, so the
     * difference in the rendered item comes from the file type.
     */
    internal val `lambda-6` =
        @Composable {
            AttachmentItem(
                modifier = itemType.modifier,
                item =
                    AttachmentState.Available.OnDevice(
                        fileType = AttachmentFileType.VIDEO,
                        thumbnail = ThumbnailState.NotAvailable,
                        metadata =
                            AttachmentMetadata(
                                id = "",
                                fileName = "movie.mp4",
                                timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                fileSize = "215k",
                                uploader = "",
                                uploaderId = "",
                                filePath = "",
                            ),
                    ),
                type = itemType,
            )
        }

    /**
     * NotLoaded item with no fileSize supplied, so the metadata uses its default size; the
     * thumbnail is again NotAvailable.
     */
    internal val `lambda-7` =
        @Composable {
            AttachmentItem(
                modifier = itemType.modifier,
                item =
                    AttachmentState.NotLoaded(
                        thumbnail = ThumbnailState.NotAvailable,
                        metadata =
                            AttachmentMetadata(
                                id = "",
                                fileName = "123_075.PDF",
                                timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                uploader = "",
                                uploaderId = "",
                                filePath = "",
                            ),
                    ),
                type = itemType,
            )
        }

    /**
     * Error item with the DOWNLOAD error type, built from the same metadata as the NotLoaded
     * sample so only the state differs between them.
     */
    internal val `lambda-8` =
        @Composable {
            AttachmentItem(
                modifier = itemType.modifier,
                item =
                    AttachmentState.Error(
                        type = AttachmentErrorType.DOWNLOAD,
                        metadata =
                            AttachmentMetadata(
                                id = "",
                                fileName = "123_075.PDF",
                                timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                uploader = "",
                                uploaderId = "",
                                filePath = "",
                            ),
                    ),
                type = itemType,
            )
        }

    /**
     * Deleted item, which takes only metadata and no thumbnail or file type. It completes the set
     * of single-item samples alongside the Available, NotLoaded and Error cases above, all sharing
     * the item modifier and type from itemType.
     */
    internal val `lambda-9` =
        @Composable {
            AttachmentItem(
                modifier = itemType.modifier,
                item =
                    AttachmentState.Deleted(
                        metadata =
                            AttachmentMetadata(
                                id = "",
                                fileName = "123_075.PDF",
                                timeUploaded = AbsoluteDateTime(millis = 1686039539000L),
                                uploader = "",
                                uploaderId = "",
                                filePath = "",
                            ),
                    ),
                type = itemType,
            )
        }
}
