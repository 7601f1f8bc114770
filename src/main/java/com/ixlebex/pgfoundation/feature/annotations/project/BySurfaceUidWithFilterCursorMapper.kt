/*
 * Builds one value of the caller's type T from each row of a placement query result. invoke reads
 * seventeen columns from a SqlCursor by position and decodes the typed columns through the
 * adapters on queries.PlacementAdapter. It then hands the values to mapper in column order. Being
 * a (SqlCursor) -> T, the class can be passed to any code that maps cursor rows with a function.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Each mapper parameter type must match the column index that invoke reads for it. Any function
 * with this seventeen-parameter signature, such as a row factory, fits here.
 */
internal class BySurfaceUidWithFilterCursorMapper<T : Any>(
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
    DbEnum<PlacementType>?,
  ) -> T,
  private val queries: PlacementQueries,
) : (SqlCursor) -> T {
  /**
   * A NULL in column 0, 2, 3, 7 or 11 throws NullPointerException through !!. Columns 1, 8, 14 and
   * 16 pass null and skip their adapter when empty. Columns 8 and 14 are read as bytes and decoded
   * into Matrix and Matrix4.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)?.let { queries.PlacementAdapter.surfaceUidAdapter.decode(it) },
    queries.PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getDouble(5),
    cursor.getBoolean(6),
    cursor.getString(7)!!,
    cursor.getBytes(8)?.let { queries.PlacementAdapter.transformAdapter.decode(it) },
    cursor.getString(9),
    cursor.getString(10),
    queries.PlacementAdapter.annotationUidAdapter.decode(cursor.getString(11)!!),
    cursor.getString(12),
    cursor.getString(13),
    cursor.getBytes(14)?.let { queries.PlacementAdapter.transform3dAdapter.decode(it) },
    cursor.getString(15),
    cursor.getString(16)?.let { queries.PlacementAdapter.typeAdapter.decode(it) },
  )
}
