package com.ixlebex.android.components.attachments.component.model

/**
 * Tells whether an attachment failure happened while downloading or while uploading.
 */
internal enum class AttachmentErrorType {
    DOWNLOAD,
    UPLOAD
}
