/*
 * Maps one SqlCursor row to a caller-built T: column 0 becomes an OxygenUid through the user
 * adapter, and column 1 passes through as a nullable string.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.OxygenUid

internal class ProjectUserCursorMapper<out T : Any> internal constructor(
    private val mapper: (OxygenUid, String?) -> T,
    private val queries: PhotoCompositeQueries
) : (SqlCursor) -> T {

    /**
     * A null column 0 throws a NullPointerException from the !! operator.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        queries.UserAdapter.autodeskIdAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)
    )
}
