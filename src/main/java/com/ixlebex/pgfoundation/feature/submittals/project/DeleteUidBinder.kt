/*
 * Binds each package uid, encoded to a string by the package uid adapter, to the statement
 * position matching its place in the collection.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.SubmittalPackageUid

internal class DeleteUidBinder(
    private val uids: Collection<SubmittalPackageUid>,
    private val queries: SubmittalPackageQueries
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(it: SqlPreparedStatement) {
        // Positions come from withIndex, so they start at 0 and follow iteration order; an empty
        // collection binds nothing.
        uids.withIndex().forEach { (index, item) ->
            it.bindString(
                index,
               	queries.`SubmittalPackageAdapter`.uidAdapter.encode(item)
            )
        }
    }
}
