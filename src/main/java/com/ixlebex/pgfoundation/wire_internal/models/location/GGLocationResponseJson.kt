/*
 * One page of location results with its pagination, answering whether later pages exist and
 * whether this page is empty.
 */
package com.ixlebex.pgfoundation.wire_internal.models.location

import com.ixlebex.pgfoundation.wire_internal.models.Pagination
import kotlinx.serialization.Serializable

@Serializable
data class GGLocationResponseJson(
    val results: List<GGLocationJson>,
    val pagination: Pagination,
) {
    fun hasMoreData() = pagination.hasMoreData

    fun isEmpty() = results.isEmpty()

}
