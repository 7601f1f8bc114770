/*
 * Keeps the token from the last table columns sync and sends it back as the syncToken query
 * parameter.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

import kotlinx.serialization.Serializable

@Serializable
class FormLayoutTableColumnsSyncStatePayload(
    private val syncToken: String
): DownloadSyncStatePayload {
    override val requestQueryParams get() = mapOf(
        "syncToken" to syncToken
    )
}
