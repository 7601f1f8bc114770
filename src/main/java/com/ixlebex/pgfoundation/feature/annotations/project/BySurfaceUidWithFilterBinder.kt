/*
 * Binds the parameters of the filtered surface query. Their count varies with three list sizes, so
 * every index after slot 0 is computed from the sizes of the lists bound before it. The order is
 * fixed: surface UID, exempted UIDs, visibility states, markup-type count, markup types, then
 * three flags.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class BySurfaceUidWithFilterBinder(
  private val query: PlacementQueries.BySurfaceUidWithFilterQuery<*>,
  private val queries: PlacementQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null surfaceUid binds SQL NULL rather than going through the adapter.
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) }
)
    query.exemptedAnnotationUids.forEachIndexed { index, annotationUid ->
      statement.bindString(index + 1,
          queries.PlacementAdapter.uidAdapter.encode(annotationUid))
    }
    query.visibilityStates.forEachIndexed { index, annotationVisible ->
      statement.bindBoolean(index + query.exemptedAnnotationUids.size + 1, annotationVisible)
    }
    // Example with 2 exempted UIDs, 1 visibility state and 3 markup types: indices 1 to 2
    // exempted, 3 visibility, 4 count, 5 to 7 types, 8 showLocations, 9 showCalibrations, 10
    // showLocations again.
    statement.bindLong(query.exemptedAnnotationUids.size + query.visibilityStates.size + 1,
        query.markupTypeCount)
    query.markupTypeFilters.forEachIndexed { index, type ->
      statement.bindString(index + query.exemptedAnnotationUids.size + query.visibilityStates.size +
          2, type)
    }
    statement.bindLong(query.exemptedAnnotationUids.size + query.visibilityStates.size +
        query.markupTypeFilters.size + 2, query.showLocations)
    statement.bindLong(query.exemptedAnnotationUids.size + query.visibilityStates.size +
        query.markupTypeFilters.size + 3, query.showCalibrations)
    statement.bindLong(query.exemptedAnnotationUids.size + query.visibilityStates.size +
        query.markupTypeFilters.size + 4, query.showLocations)
  }
}
