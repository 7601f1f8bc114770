/*
 * Describes the wire JSON for a submittal file group, mapping snake_case keys to properties and
 * decoding created_at from an ISO 8601 timestamp into an AbsoluteDateTime.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The package property is backquoted because package is a Kotlin keyword; it and createdAt accept
 * JSON null.
 */
@Serializable
data class SubmittalFileGroupJson(
    val uid: SubmittalFileGroupUid,
    @SerialName("document_uids") val documentUids: List<DocumentUid>,
    @SerialName("package") val `package`: SubmittalPackageReferenceJson?,
    @SerialName("upload_completed") val uploadCompleted: Boolean,
    @SerialName("source") val source: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    @SerialName("created_at") val createdAt: AbsoluteDateTime?,
)
