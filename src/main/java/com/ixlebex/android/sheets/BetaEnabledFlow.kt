package com.ixlebex.android.sheets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out all events but BetaEnabled when emitted from the source flow.
 */
class BetaEnabledFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    /**
     * Each collect call collects the source again, with non-BetaEnabled values filtered out.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            BetaEnabledCollector(collector)
        )
    }
}
