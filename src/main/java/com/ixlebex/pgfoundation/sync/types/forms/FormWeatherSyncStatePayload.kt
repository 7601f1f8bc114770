/*
 * Carries the form weather sync token from one page to the next.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

@Serializable
class FormWeatherSyncStatePayload(private val syncToken: String) : DownloadSyncStatePayload {
    /**
     * The token is sent back unchanged as the query parameter.
     */
    override val requestQueryParams get() = mapOf(Pair("syncToken", syncToken))
}
