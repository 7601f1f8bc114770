/*
 * Defines the JSON shape of an attachment record for kotlinx.serialization, with the details of
 * its included version nested inside and the creation time read and written through an ISO 8601
 * serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.attachments

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import kotlinx.serialization.Serializable

/**
 * Only tipVersionUrn may be null here, and no field has a default value.
 */
@Serializable
internal data class AttachmentJson(
    val id: AttachmentUid,
    val urn: String,
    val name: String,
    val tipVersionUrn: URN?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: OxygenUid,
    val includedVersion: IncludedVersion
) {
    /**
     * Each field is nullable but has no default, so under the library's default settings each key
     * must still appear in the JSON, even if its value is null.
     */
    @Serializable
    internal data class IncludedVersion(
        val storageSize: Long?,
        val fileType: String?,
        val storageUrn: String?
    )
}
