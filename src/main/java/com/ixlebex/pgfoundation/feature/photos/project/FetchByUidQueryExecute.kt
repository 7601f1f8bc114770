/*
 * Builds the binder for the single-uid lookup, which encodes the uid through the uid adapter and
 * writes it into placeholder 0.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal fun fetchByUidQueryExecute(queries: PhotoQueries, query: PhotoQueries.FetchByUidQuery<*>): (SqlPreparedStatement) -> Unit =
    { statement ->
      statement.bindString(0, queries.PhotoAdapter.uidAdapter.encode(query.uid) as String?)
    }
