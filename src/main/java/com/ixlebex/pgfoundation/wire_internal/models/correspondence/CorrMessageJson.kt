/*
 * Holds one correspondence message as a serializable record, marked as a CorrSyncable: its thread,
 * subject, sender and recipient lists, full content with a preview, send time, origin, permitted
 * actions and creator/updater audit fields.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import kotlinx.serialization.Serializable

/**
 * Only permittedActions, recipients and serialIdentifier have defaults, so only those keys may be
 * left out when decoding; sentAt may be null but has no default, and every timestamp is read and
 * written through ISO8601DateTimeSerializer.
 */
@Serializable
data class CorrMessageJson(
    val id: CorrMessageUid,
    val threadId: CorrThreadUid,
    val subject: String,
    val from: String,
    val to: List<String>,
    val cc: List<String>,
    val content: String,
    val preview: String,
    val hasAdditionalContent: Boolean,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val sentAt: AbsoluteDateTime?,
    val origin: String,
    val permittedActions: List<WireEnum<CorrespondencePermittedActions>> = emptyList(),
    val identifier: String,
    val createdBy: OxygenUid,
    val updatedBy: OxygenUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val recipients: Recipients? = null,
    val serialIdentifier: Int? = null
) : CorrSyncable
