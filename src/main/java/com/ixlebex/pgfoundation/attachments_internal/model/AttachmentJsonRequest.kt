/*
 * Serializable request body carrying an attachment's id, names, type and storage URN as strings.
 */
package com.ixlebex.pgfoundation.attachments_internal.model

import kotlinx.serialization.Serializable

@Serializable
internal class AttachmentJsonRequest(
    val attachmentId: String,
    val displayName: String,
    val fileName: String,
    val attachmentType: String,
    val storageUrn: String,
)
