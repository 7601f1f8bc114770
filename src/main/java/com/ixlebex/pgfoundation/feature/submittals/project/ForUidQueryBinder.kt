/*
 * Binds the package uid held by a ForUidQuery into a prepared statement. The uid is read from the
 * query object each time invoke runs. It is encoded with the packageUid adapter of the item
 * adapter, not with the package adapter used by the cursor mapper.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.SubmittalPackageUid

internal class ForUidQueryBinder(
    private val query: SubmittalPackageQueries.ForUidQuery<*>,
    private val queries: SubmittalPackageQueries
) : Function1<SqlPreparedStatement, Unit> {
    // The same encoded package uid fills every placeholder of the statement.
    override fun invoke(it: SqlPreparedStatement) {
        // Positions 0 through 9 are bound, ten in all; a change in how many times the statement
        // uses the uid has to be mirrored by adding or removing a block here.
        it.bindString(
            0,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            1,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            2,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            3,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            4,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            5,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            6,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            7,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            8,
            query.packageUid
            	?.let {
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
        it.bindString(
            9,
            query.packageUid
            	?.let {
               		// Last position, 9; the uid is encoded again for each position rather than
               		// once and reused.
               		queries.`SubmittalItemAdapter`.packageUidAdapter.encode(it)
            	}
        )
    }
}
