/*
 * Serializable record of one sequence number, which decodes as zero when the field is missing.
 */
package com.ixlebex.pgfoundation.wire_internal.models.searchText

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchTextIndexJson(
    val sheetTextSeq: Long = 0L
)
