/*
 * Deletes all local rows linked to a list of surface uids inside a SQLDelight transaction, with
 * the list split into batches no bigger than SQLITE_MAX_VARIABLE_NUMBER. N uids give N divided by
 * that limit, rounded up, batches, and the last batch holds the remainder. An empty list runs no
 * statements.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class DeleteLocalBySurfaceUidsLambda(
    private val surfaceUids: List<SurfaceUid>,
    private val repository: PlacementRepositoryImpl
) : Lambda<Unit>(1), Function1<TransactionWithoutReturn, Unit> {
    /**
     * The transaction argument goes unused; the four query objects are read from repository.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Chunked so each statement stays within SQLite's bound-variable limit.
        surfaceUids.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach { surfaceUids ->
            repository.placementQueries.deleteBySurfaceUids(surfaceUids)
            repository.layerQueries.deleteBySurfaceUid(surfaceUids)
            repository.calibrationQueries.deleteBySurfaceUids(surfaceUids)
            // Surface rows go last in each batch, after their placements, layers and calibrations.
            repository.surfaceQueries.delete(surfaceUids)
        }
    }
}
