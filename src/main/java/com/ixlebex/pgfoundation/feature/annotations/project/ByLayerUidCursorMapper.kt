/*
 * Maps one seventeen-column cursor row to a caller-chosen R. It reads each column at a fixed
 * index, decodes encoded columns with the adapters on queries.PlacementAdapter, and passes the
 * values positionally to mapper. Its column layout and mapper signature are the same as
 * ByLayerAndSurfaceUidCursorMapper's, index for index. ByLayerUidFactory fits this mapper.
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
 * queries is used only for its PlacementAdapter. mapper is called once per invoke with the decoded
 * values.
 */
internal class ByLayerUidCursorMapper<R : Any>(
    private val mapper: (
        uid: PlacementUid,
        surface_uid: SurfaceUid?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        label: String?,
        `value`: Double?,
        is_symbol: Boolean?,
        type: String,
        transform: Matrix?,
        note: String?,
        revu_uid: String?,
        annotationUid: AnnotationUid,
        surface_class: String?,
        subtype: String?,
        transform_3d: Matrix4?,
        x_refs_snapshot: String?,
        placement_type: DbEnum<PlacementType>?
    ) -> R,
    private val queries: PlacementQueries
) : Function1<SqlCursor, R> {
    public override operator fun invoke(cursor: SqlCursor): R {
      // A null in column 0, 2, 3, 7 or 11 throws at the !! assertion, so the adapters on columns
      // 0, 2 and 11 always get non-null text.
      val uid = queries.PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!)
      // surface_uid is optional, so its adapter runs only when column 1 holds text.
      val surface_uid = cursor.getString(1)?.let { queries.PlacementAdapter.surfaceUidAdapter.decode(it) }
      val createdAt = queries.PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!)
      val createdBy = cursor.getString(3)!!
      val label = cursor.getString(4)
      val `value` = cursor.getDouble(5)
      val is_symbol = cursor.getBoolean(6)
      // type stays undecoded text and must be non-null. The decoded placement type is read later,
      // from column 16.
      val type = cursor.getString(7)!!
      val transform = cursor.getBytes(8)?.let { queries.PlacementAdapter.transformAdapter.decode(it) }
      val note = cursor.getString(9)
      val revu_uid = cursor.getString(10)
      val annotationUid =
          queries.PlacementAdapter.annotationUidAdapter.decode(cursor.getString(11)!!)
      val surface_class = cursor.getString(12)
      val subtype = cursor.getString(13)
      // Both matrix columns, 8 and 14, are read as bytes, and a null blob yields a null matrix.
      val transform_3d = cursor.getBytes(14)?.let { queries.PlacementAdapter.transform3dAdapter.decode(it) }
      val x_refs_snapshot = cursor.getString(15)
      val placement_type = cursor.getString(16)?.let { queries.PlacementAdapter.typeAdapter.decode(it) }
      // Argument order must match mapper's parameters. note and revu_uid, at 9 and 10, are both
      // String?, so swapping them would compile and mislabel data.
      return mapper(
        uid,
        surface_uid,
        createdAt,
        createdBy,
        label,
        value,
        is_symbol,
        type,
        transform,
        note,
        revu_uid,
        annotationUid,
        surface_class,
        subtype,
        transform_3d,
        x_refs_snapshot,
        placement_type
      )
    }
  }
