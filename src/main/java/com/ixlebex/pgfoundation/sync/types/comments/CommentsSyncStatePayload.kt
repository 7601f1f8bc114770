package com.ixlebex.pgfoundation.sync.types.comments

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

/**
 * The highest comment seq received so far; the next page starts after it.
 */
@Serializable
class CommentsSyncStatePayload(val seq: Long) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String>
        get() = mapOf("seq" to seq.toString())
}
