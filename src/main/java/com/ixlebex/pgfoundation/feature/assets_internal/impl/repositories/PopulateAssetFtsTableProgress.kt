package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import kotlinx.coroutines.CoroutineScope

/**
 * Reports populating FTS assets table progress:
 *   [onProgressUpdate]: is suspend high order function to progress callback handler.
 *   [completedPercentage]: is Int to completed percentage value.
 */
private class PopulateAssetFtsTableProgress(
    private val onProgressUpdate: suspend (Int) -> Unit,
    private val completedPercentage: Int
) {
    /**
     * Sends the percentage fixed at construction. Every call repeats that value, so each step
     * needs a new instance.
     */
    suspend operator fun CoroutineScope.invoke() =
        onProgressUpdate(completedPercentage)
}
