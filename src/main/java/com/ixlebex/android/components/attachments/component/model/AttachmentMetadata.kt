package com.ixlebex.android.components.attachments.component.model

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Metadata needed to display an attachment.
 */
data class AttachmentMetadata (
    val uid: String,
    val name: String,
    val createDate: AbsoluteDateTime?,
    val fileSize: String? = null,
    val userAvatarImageUrl: String? = null,
    val relativeBinaryPath: String,
    val absoluteBinaryPath: String,
    val extension: String,
)
