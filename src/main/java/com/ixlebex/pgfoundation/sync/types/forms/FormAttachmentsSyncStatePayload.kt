/*
 * Persisted sync state for the form attachments sync, exposing its stored token as the request's
 * syncToken query parameter.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

import kotlinx.serialization.Serializable

@Serializable
class FormAttachmentsSyncStatePayload(private val syncToken: String) : DownloadSyncStatePayload {

    override val requestQueryParams: Map<String, String>
        get() = mapOf("syncToken" to syncToken)
}
