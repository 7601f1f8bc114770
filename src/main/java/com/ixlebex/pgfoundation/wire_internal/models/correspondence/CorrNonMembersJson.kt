/*
 * Holds a serializable record of a person identified by an email address within a project, with
 * optional profile details and creator, updater and timestamp audit fields, and implements
 * CorrSyncable.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import com.ixlebex.pgfoundation.CorrNonMemberUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Only name, company and role default to null, so JSON may omit them; every other field must be
 * present, and both timestamps are read and written through ISO8601DateTimeSerializer.
 */
@Serializable
public data class CorrNonMembersJson(
    public val id: CorrNonMemberUid,
    public val projectId: String,
    public val emailAddress: String,
    public val name: String? = null,
    public val company: String? = null,
    public val role: String? = null,
    public val createdBy: OxygenUid,
    public val updatedBy: OxygenUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    public val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    public val updatedAt: AbsoluteDateTime
) : CorrSyncable
