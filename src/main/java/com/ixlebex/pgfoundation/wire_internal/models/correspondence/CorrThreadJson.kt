/*
 * Defines the serializable wire form of a correspondence thread (subject, status, due date,
 * permitted actions, audit users and timestamps), which kotlinx.serialization encodes and decodes
 * and which implements CorrSyncable.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import kotlinx.serialization.Serializable

/**
 * The four date-time fields use ISO8601DateTimeSerializer; permittedActions, isArchived, typeId
 * and serialIdentifier have defaults, so decoding accepts input without them, giving an empty list
 * or null, while every other field has no default and must be present.
 */
@Serializable
data class CorrThreadJson(
    val id: CorrThreadUid,
    val subject: String,
    val origin: String?,
    val status: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val dueDate: AbsoluteDateTime?,
    val restricted: Boolean,
    val permittedActions: List<WireEnum<CorrespondencePermittedActions>> = emptyList(),
    val attachmentsFolder: String?,
    val identifier: String,
    val createdBy: OxygenUid,
    val updatedBy: OxygenUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val isArchived: Boolean? = null,
    val typeId: String? = null,
    val serialIdentifier: Int? = null,
) : CorrSyncable
