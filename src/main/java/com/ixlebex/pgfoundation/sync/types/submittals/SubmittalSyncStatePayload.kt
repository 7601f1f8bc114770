/*
 * Holds the submittal sync token between syncs and turns it into request query parameters.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SubmittalSyncStatePayload(
    @SerialName("sync_token") private val syncToken: String
) : DownloadSyncStatePayload {

    /**
     * Builds a new map on each access, sending the token under sync_token.
     */
    override val requestQueryParams get() = mapOf(
        "sync_token" to syncToken
    )

}
