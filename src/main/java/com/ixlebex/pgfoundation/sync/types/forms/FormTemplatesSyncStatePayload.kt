/*
 * Serializable sync state holding the server's token, which is sent back as the token query
 * parameter.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

@Serializable
class FormTemplatesSyncStatePayload(
    private val syncToken: String
) : DownloadSyncStatePayload {

    override val requestQueryParams: Map<String, String>
        get() = mapOf("token" to syncToken)
}
