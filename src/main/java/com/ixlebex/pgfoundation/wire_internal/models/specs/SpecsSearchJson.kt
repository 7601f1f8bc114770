/*
 * Serializable record tying a spec search id and project to the bucket and object keys of an index
 * file and a spec file, plus optional audit fields.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import com.ixlebex.pgfoundation.SpecSearchUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Both timestamps are encoded through ISO8601DateTimeSerializer, and they and their author fields
 * may be null.
 */
@Serializable
data class SpecsSearchJson(
    val id: SpecSearchUid,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,

    val createdBy: String?,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val lastModifiedAt: AbsoluteDateTime?,

    val lastModifiedBy: String?,

    val projectId: String,

    val indexFileBucketKey: String,

    val indexFileObjectKey: String,

    val specFileBucketKey: String,

    val specFileObjectKey: String
)
