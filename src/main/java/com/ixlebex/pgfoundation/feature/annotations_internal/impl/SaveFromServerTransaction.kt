package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER

/**
 * Transaction body that upserts the given [Placement] models into the local database, in chunks
 * of [SQLITE_MAX_VARIABLE_NUMBER].
 */
@Suppress("ClassName")
internal class SaveFromServerTransaction(
    private val placements: Collection<Placement>,
    private val repository: PlacementRepositoryImpl
) : (TransactionWithoutReturn) -> Unit {
    /**
     * Runs inside the caller's transaction. Chunking only groups the iteration: every placement is
     * still upserted by its own statement. An empty collection writes nothing.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        placements.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach { chunk ->
            chunk.forEach { placement ->
                repository.placementQueries.upsert(placement)
            }
        }
    }
}
