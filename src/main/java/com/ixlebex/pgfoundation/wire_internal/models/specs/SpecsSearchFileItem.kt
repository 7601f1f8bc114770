/*
 * Serializable record for one spec file: its identity, version, optional creation date and parent,
 * and two counters that stay writable.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Missing counters decode as matches 0 and versionCount 1, and createdDate goes through
 * ISO8601DateTimeSerializer.
 */
@Serializable
data class SpecsSearchFileItem(
    val id: String,
    val specName: String,
    val specNumber: String,
    val version: Long,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdDate: AbsoluteDateTime? = null,
    val parentId: String? = null,
    var matches: Long = 0,
    var versionCount: Long = 1
)
