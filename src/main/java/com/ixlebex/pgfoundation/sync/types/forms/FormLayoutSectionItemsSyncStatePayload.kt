package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

/**
 * Tracks the sync state for the FormsLayout SectionItems endpoint.
 */
@Serializable
internal class FormLayoutSectionItemsSyncStatePayload(private val syncToken: String) : DownloadSyncStatePayload {
    /**
     * The token saved from the last response's nextSyncToken goes back as the syncToken query
     * parameter.
     */
    override val requestQueryParams get() = mapOf("syncToken" to syncToken)
}
