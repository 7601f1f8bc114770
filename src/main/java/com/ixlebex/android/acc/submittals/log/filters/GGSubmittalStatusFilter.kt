/*
 * Status filter value that combines chosen statuses, one optional status tied to a state, and a
 * set of states.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus

data class GGSubmittalStatusFilter(
    val statuses: Set<AcsSubmittalStatus>,
    val statusForState: AcsSubmittalStatus?,
    val state: Set<AcsSubmittalState>
) {

    /**
     * Counts as empty even when states are set, because only statuses and statusForState are
     * checked.
     */
    fun isEmpty(): Boolean =
        statuses.isEmpty() && statusForState == null
}
