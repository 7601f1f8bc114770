/*
 * Marks the given binary uids as non-purgable with one query call on the supplied
 * BinaryDataQueries.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataQueries

internal class MarkBinariesAsAlreadyPurged(
    private val queries: BinaryDataQueries
) : (Collection<BinaryUid>) -> Unit {
    override fun invoke(binaryUids: Collection<BinaryUid>) {
        queries.markAsNonPurgableForUids(binaryUids)
    }
}
