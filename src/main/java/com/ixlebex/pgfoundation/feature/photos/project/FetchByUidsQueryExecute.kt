/*
 * Binds each uid in list order to its own placeholder starting at 0, each encoded through the uid
 * adapter, so three uids fill 0, 1 and 2.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal fun fetchByUidsQueryExecute(query: PhotoQueries.FetchByUidsQuery<*>, queries: PhotoQueries):
    (SqlPreparedStatement) -> Unit = { statement ->
  query.uid.forEachIndexed { index, item ->
    statement.bindString(index + 0, queries.PhotoAdapter.uidAdapter.encode(item) as String?)
  }
}
