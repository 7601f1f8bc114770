package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.Serializable

/**
 * One hit of a search word: section index and hit count. Property names are the serialized keys
 * the app reads back (com.ixlebex.specification.models.SpecsSearchIndexItem).
 */
@Serializable
data class SpecsSearchIndexItem(
    val secIdx: Long,
    val hCount: Long
)
