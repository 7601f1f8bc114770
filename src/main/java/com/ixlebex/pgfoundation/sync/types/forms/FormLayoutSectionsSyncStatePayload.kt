/*
 * Holds the server's sync token between requests, is persisted via kotlinx serialization, and
 * sends the token as the syncToken query parameter.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

import kotlinx.serialization.Serializable

@Serializable
internal class FormLayoutSectionsSyncStatePayload(private val syncToken: String) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String> get() = mapOf("syncToken" to syncToken)
}
