/*
 * Serializable sync state for form instances that carries one token and sends it as the "token"
 * query parameter.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

@Serializable
class FormInstancesSyncStatePayload(
    private val syncToken: String
) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String>
        get() {
            return mapOf(
                "token" to syncToken
            )
        }
}
