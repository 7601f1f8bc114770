/*
 * Wraps the server's sync token as download sync state and exposes it as the single request query
 * parameter named syncToken.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

@Serializable
public class FormFoldersSyncStatePayload(
    private val syncToken: String,
) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String> get() {
        return mapOf(
            "syncToken" to syncToken
        )
    }
}
