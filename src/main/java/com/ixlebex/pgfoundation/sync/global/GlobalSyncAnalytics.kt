/*
 * Analytics entry for a whole global sync run, named global_sync, holding its error flag and time
 * in milliseconds; GlobalSync sends -1 for a failed run.
 */
package com.ixlebex.pgfoundation.sync.global

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.NetworkLog

data class GlobalSyncAnalytics(
    val hasAnyError: Boolean,
    val syncTimeMs: Long,
) : NetworkLog() {
    override val name: String = "global_sync"
    override val attributes: List<EncodableAttribute> = listOf(
        attribute("has_any_error", hasAnyError),
        attribute("sync_time", syncTimeMs),
    )
}
