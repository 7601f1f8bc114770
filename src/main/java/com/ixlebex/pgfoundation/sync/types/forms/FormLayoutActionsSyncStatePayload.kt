/*
 * Serializable sync state that carries one sync token and exposes it as the only query parameter,
 * syncToken, for a download request.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

@Serializable
internal class FormLayoutActionsSyncStatePayload(private val syncToken: String) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String> get() {
        return mapOf("syncToken" to syncToken)
    }
}
