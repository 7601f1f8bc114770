/*
 * A serializable download-sync state that carries the current chunk number between pages; its URN
 * list is serialized under the name "urns".
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RfiHiddenPayload(
    @SerialName("urns") private val listOfUrns: List<String>,
    val chunkNumber: Int
) : DownloadSyncStatePayload {
    /**
     * Contributes no query parameters to the request.
     */
    override val requestQueryParams: Map<String, String>
        get() = emptyMap()
}
