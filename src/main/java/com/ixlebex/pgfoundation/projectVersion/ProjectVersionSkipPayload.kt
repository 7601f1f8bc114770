/*
 * Holds the paging state for project-version download sync: the number of records already fetched,
 * sent as the skip query parameter.
 */
package com.ixlebex.pgfoundation.projectVersion

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ProjectVersionSkipPayload internal constructor(
    @SerialName("skip") internal val skip: Int
) : DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String>
        get() = mapOf("skip" to "$skip")

    /**
     * Returns a new payload and leaves this one unchanged, so skip 50 plus 25 gives 75.
     */
    fun addToSkip(increaseBy: Int): ProjectVersionSkipPayload {
        return ProjectVersionSkipPayload(skip + increaseBy)
    }
}
