/*
 * Checks the latest version of a document's viewable for hashes with null data and, if any are
 * found, reports them to analytics and logs an error without throwing.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.domain.exceptions.AttemptedToOpenViewableWithNullHashes
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository

import timber.log.Timber

internal class DocumentCheck(
    private val viewableRepository: ViewableRepository,
    private val viewerAnalytics: ViewerAnalytics
) {
    fun checkDocument(documentUid: String) {
        val viewableHealthStats = viewableRepository.getViewableHealthCheckForLatestVersionOfSourceOwner(sourceOwnerUid = documentUid)
        if (viewableHealthStats.numHashesWithNullData > 0) {
            // Analytics gets the count narrowed to Int, while the log keeps the full value and
            // adds the non-zero-length count for context.
            viewerAnalytics.viewablesOpenWithNullHashes(documentUid = documentUid, nullHashCount = viewableHealthStats.numHashesWithNullData.toInt())
            Timber.e(
                AttemptedToOpenViewableWithNullHashes(documentUid = documentUid),
                "Tried to open a model but it had ${viewableHealthStats.numHashesWithNullData} hashes with null data (${viewableHealthStats.numHashesWithNonZeroLenData} hashes with non-zero data)"
            )
        }
    }
}
