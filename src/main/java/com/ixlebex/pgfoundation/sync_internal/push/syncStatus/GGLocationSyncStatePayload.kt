/*
 * Download sync state that pages by offset and limit and can be serialized. Its query parameters
 * are rebuilt from the two fields each time they are read.
 */
package com.ixlebex.pgfoundation.sync_internal.push.syncStatus

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.wire_internal.models.Pagination
import kotlinx.serialization.Serializable

@Serializable
data class GGLocationSyncStatePayload(
    private val offset: Int,
    private val limit: Int
): DownloadSyncStatePayload {
    // Points at the page following the given one
    constructor(pagination: Pagination) : this(
        offset = pagination.offset + pagination.limit,
        limit = pagination.limit
    )

    override val requestQueryParams: Map<String, String> get() =
        mapOf("offset" to "$offset", "limit" to "$limit")

    /**
     * Returns a changed copy and leaves this instance as it is; for example, offset 60 with
     * increaseBy 20 gives offset 80 with the same limit.
     */
    fun addToOffset(increaseBy: Int) = this.copy(
        offset = this.offset + increaseBy
    )
}
