/*
 * Describes the JSON shape of one submittal attachment record as a flat data class, read and
 * written by kotlinx.serialization, that links the attachment to its item.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key id maps to uid, and createdAt and updatedAt go through ISO8601DateTimeSerializer.
 * Because no property has a default, each key must be present under default Json settings, though
 * nullable ones may hold null.
 */
@Serializable
data class GGSubmittalAttachmentJson(
    @SerialName("id") val uid: GGSubmittalAttachmentUid,
    val itemId: GGSubmittalItemUid,
    val name: String,
    val isFileUploaded: Boolean,
    val url: String?,
    val asyncState: String?,
    val uploadUrn: String?,
    val urn: String?,
    val urnVersion: Int?,
    val revisionFolderUrn: String?,
    val isResponse: Boolean,
    val revision: Int?,
    val urnTypeId: String?,
    val attachmentTypeId: String?,
    val urnPage: String?,
    val resourceUrns: String?,
    val createdBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val isReview: Boolean
)
