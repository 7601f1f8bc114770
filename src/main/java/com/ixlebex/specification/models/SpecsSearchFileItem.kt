/*
 * Serializable record of one specification search result, carrying identity, version and mutable
 * match and version counters.
 */
package com.ixlebex.specification.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: null dates and parents, zero matches, one version.
 */
@Serializable
data class SpecsSearchFileItem(
    val id : String,
    val specName : String,
    val specNumber : String,
    val version : Long,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdDate: AbsoluteDateTime? = null,
    val parentId : String? = null,
    var matches : Long = 0,
    var versionCount : Long = 1
)
