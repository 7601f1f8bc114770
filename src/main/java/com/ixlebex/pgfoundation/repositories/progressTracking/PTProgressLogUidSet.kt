/*
 * Holds a set of progress-log uids as a serializable value whose string form is JSON.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class PTProgressLogUidSet(
    val uids: Set<PTProgressLogUid>
) {
    /**
     * Uses the shared PG_JSON encoder, so printing yields JSON instead of the data-class default.
     */
    override fun toString(): String = PG_JSON.encodeToString(this)
}
