/*
 * Models one submittal attachment as it appears in JSON, decoded and encoded by
 * kotlinx.serialization. Each property maps to the JSON key of the same name, except uid, which is
 * read from "id". Both timestamps pass through ISO8601DateTimeSerializer to become
 * AbsoluteDateTime values.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under the default Json configuration every key must be
 * present when decoding. The nullable ones accept an explicit null but not a missing key.
 */
@Serializable
data class GGSubmittalV2AttachmentJson(
    @SerialName("id") val uid: GGSubmittalAttachmentUid,
    val itemId: GGSubmittalItemUid,
    val taskId: GGSubmittalTaskUid?,
    val name: String,
    val isFileUploaded: Boolean,
    val url: String?,
    val asyncState: String?,
    val uploadUrn: String?,
    val urn: String?,
    val urnVersion: Int?,
    val revisionFolderUrn: String?,
    val revision: Int?,
    val urnTypeId: String?,
    val categoryId: String?,
    val urnPage: String?,
    val resourceUrns: String?,
    val createdBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime?,
    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
)
