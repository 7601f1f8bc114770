/*
 * Converts one cursor row of eighteen placement columns into a caller-chosen result R. Each column
 * is read at a fixed index. Text or byte columns that hold encoded values become typed values
 * through the adapters on queries.PlacementAdapter, and all eighteen values go positionally to
 * mapper. The read order must match both the row the cursor yields and the mapper's parameter
 * order. ByAnnotationUidFactory has exactly this parameter list and builds a Placement.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * mapper receives the values in the order declared here. queries is used only for the
 * PlacementAdapter that decodes the uid, timestamp, layer, surface, matrix and type columns.
 */
internal class ByAnnotationUidCursorMapper<R : Any>(
    private val mapper: (
        uid: PlacementUid,
        annotationUid_: AnnotationUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        drivable: Boolean?,
        label: String?,
        layer_uid: LayerUid?,
        surface_uid: SurfaceUid?,
        note: String?,
        value: Double?,
        is_symbol: Boolean?,
        transform: Matrix?,
        revu_uid: String?,
        placement_type: DbEnum<PlacementType>?,
        surface_class: String?,
        subtype: String?,
        transform_3d: Matrix4?,
        x_ref_snapshot: String?
    ) -> R,
    private val queries: PlacementQueries
) : Function1<SqlCursor, R> {
    public override operator fun invoke(cursor: SqlCursor): R {
      // Columns 0 to 3 are required, so a null in any of them throws at its !! before an adapter
      // sees it.
      val uid = queries.PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!)
      val annotationUid =
          queries.PlacementAdapter.annotationUidAdapter.decode(cursor.getString(1)!!)
      val createdAt = queries.PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!)
      val createdBy = cursor.getString(3)!!
      // getBoolean and getDouble already return nullable values, so a null drivable, value or
      // is_symbol column reaches mapper as null with no adapter involved.
      val drivable = cursor.getBoolean(4)
      val label = cursor.getString(5)
      // Optional encoded columns go through ?.let, so the adapter runs only on non-null text and a
      // null layer or surface column yields null.
      val layer_uid = cursor.getString(6)?.let { queries.PlacementAdapter.layerUidAdapter.decode(it) }
      val surface_uid = cursor.getString(7)?.let { queries.PlacementAdapter.surfaceUidAdapter.decode(it) }
      val note = cursor.getString(8)
      val value = cursor.getDouble(9)
      val is_symbol = cursor.getBoolean(10)
      // Matrix columns are read as bytes rather than text, so transform (11) and transform_3d (16)
      // are decoded from blobs by their own adapters.
      val transform = cursor.getBytes(11)?.let { queries.PlacementAdapter.transformAdapter.decode(it) }
      val revu_uid = cursor.getString(12)
      // Column 13 is decoded by typeAdapter into DbEnum<PlacementType>.
      val placement_type = cursor.getString(13)?.let { queries.PlacementAdapter.typeAdapter.decode(it) }
      val surface_class = cursor.getString(14)
      val subtype = cursor.getString(15)
      val transform_3d = cursor.getBytes(16)?.let { queries.PlacementAdapter.transform3dAdapter.decode(it) }
      val x_ref_snapshot = cursor.getString(17)
      // Arguments follow the read order above. Neighbours such as label and note are both String?,
      // so a swapped position would compile but mislabel data.
      return mapper(
        uid,
        annotationUid,
        createdAt,
        createdBy,
        drivable,
        label,
        layer_uid,
        surface_uid,
        note,
        value,
        is_symbol,
        transform,
        revu_uid,
        placement_type,
        surface_class,
        subtype,
        transform_3d,
        x_ref_snapshot
      )
    }
  }
