/*
 * Describes one page of results and derives whether more pages follow.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val limit: Int,
    val offset: Int,
    val totalResults: Int
) {
    /**
     * Example: limit 10, offset 20, total 30 gives 30 < 30, so false.
     */
    val hasMoreData: Boolean
        get() = limit + offset < totalResults
}
