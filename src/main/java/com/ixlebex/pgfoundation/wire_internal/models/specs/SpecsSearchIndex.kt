/*
 * Serializable pairing of a key string with its list of hits.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.Serializable

@Serializable
data class SpecsSearchIndex(
    val key: String,
    val hits: List<SpecsSearchIndexItem>
)
