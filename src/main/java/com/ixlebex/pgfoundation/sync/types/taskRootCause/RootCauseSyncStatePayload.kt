/*
 * Holds the sync token between downloads. It is serialized under "sync_token" and sent back as the
 * "sync_token" query parameter of the next request.
 */
package com.ixlebex.pgfoundation.sync.types.taskRootCause

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class RootCauseSyncStatePayload(@SerialName("sync_token") private val syncToken: String) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String> get() {
        return mapOf("sync_token" to syncToken)
    }
}
