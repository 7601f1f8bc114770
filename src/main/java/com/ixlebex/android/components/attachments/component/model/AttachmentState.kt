/*
 * Models the states an attachment can be shown in, and every state carries the same metadata.
 * Downloading, NotLoaded and both Available cases also carry a thumbnail state. Error carries an
 * error type instead, and Deleted carries nothing more. Only the Available cases carry a file
 * type.
 */
package com.ixlebex.android.components.attachments.component.model

sealed class AttachmentState {

    abstract val metadata: AttachmentMetadata

    data class Error(
        val type: AttachmentErrorType,
        override val metadata: AttachmentMetadata
    ) : AttachmentState()

    data class Downloading(
        val thumbnailState: ThumbnailState,
        override val metadata: AttachmentMetadata
    ) : AttachmentState()

    data class Deleted(
        override val metadata: AttachmentMetadata
    ) : AttachmentState()

    data class NotLoaded(
        val thumbnailState: ThumbnailState,
        override val metadata: AttachmentMetadata
    ) : AttachmentState()

    /**
     * Groups OnDevice and Offline, the only two states that expose a resolved file type.
     */
    sealed class Available : AttachmentState() {
        abstract val type: AttachmentFileType

        data class OnDevice(
            override val type: AttachmentFileType,
            val thumbnailState: ThumbnailState,
            override val metadata: AttachmentMetadata
        ) : Available()

        data class Offline(
            override val type: AttachmentFileType,
            val thumbnailState: ThumbnailState,
            override val metadata: AttachmentMetadata
        ) : Available()
    }
}
