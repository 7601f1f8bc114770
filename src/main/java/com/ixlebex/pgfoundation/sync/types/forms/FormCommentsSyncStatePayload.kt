/*
 * Serializable sync state for form comment downloads that holds the server's sync token and sends
 * it back as the syncToken query parameter.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

import kotlinx.serialization.Serializable

@Serializable
class FormCommentsSyncStatePayload(
    private val syncToken: String
) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String>
        get() = mapOf("syncToken" to syncToken)
}
