/*
 * Distinguishes whether an attachment failure happened while downloading or while uploading.
 */
package com.ixlebex.android.components.attachments.component.model

enum class AttachmentErrorType {
    DOWNLOAD,
    UPLOAD
}
