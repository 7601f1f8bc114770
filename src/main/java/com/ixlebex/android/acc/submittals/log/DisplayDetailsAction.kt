/*
 * Deferred action that, when invoked, asks the captured log fragment to show details for the
 * captured log item.
 */
package com.ixlebex.android.acc.submittals.log

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogItem

internal class DisplayDetailsAction(private val fragment: GGSubmittalsV2LogFragment,
                                    private val logItem: LogItem): () -> Unit {
    override fun invoke() {
        fragment.displayDetails(logItem)
    }
}
