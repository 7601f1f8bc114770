/*
 * Turns one cursor row into a T by reading seventeen placement columns by position. Uid, date,
 * transform and enum columns are decoded through the adapters held by AnnotationCompositeQueries,
 * and the values go to a caller-supplied mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal class BySurfaceUidInAssetsModeCursorMapper<out T: Any>(
  private val mapper: (
    PlacementUid,
    SurfaceUid?,
    AbsoluteDateTime,
    String,
    String?,
    Double?,
    Boolean?,
    String,
    Matrix?,
    String?,
    String?,
    AnnotationUid,
    String?,
    String?,
    Matrix4?,
    String?,
    DbEnum<PlacementType>?
  ) -> T,
  private val queries: AnnotationCompositeQueries
) : (SqlCursor) -> T {

  /**
   * Column indexes must follow the query's select order. Indexes 0, 2, 3, 7 and 11 are read with
   * !!, so a NULL there throws. Nullable columns use let, so a NULL skips its adapter and passes
   * null; for example, a NULL at index 8 yields a null transform. Index 16 goes through
   * typeAdapter to become the DbEnum kind.
   */
  override fun invoke(cursor: SqlCursor) : T {
    return mapper(
      queries.PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)?.let { surfaceUid ->
        queries.PlacementAdapter.surfaceUidAdapter.decode(surfaceUid)
    },
    queries.PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getDouble(5),
    cursor.getBoolean(6),
    cursor.getString(7)!!,
    cursor.getBytes(8)?.let { transform ->
        queries.PlacementAdapter.transformAdapter.decode(transform)
    },
    cursor.getString(9),
    cursor.getString(10),
    queries.PlacementAdapter.annotationUidAdapter.decode(cursor.getString(11)!!),
    cursor.getString(12),
    cursor.getString(13),
    cursor.getBytes(14)?.let { transform3d ->
        queries.PlacementAdapter.transform3dAdapter.decode(transform3d)
    },
    cursor.getString(15),
    cursor.getString(16)?.let { type ->
        queries.PlacementAdapter.typeAdapter.decode(type)
    })
  }
}
