/*
 * Turns one SQL result row into a ByUid by reading sixteen columns by position, index 0 to 15. The
 * typed identifiers, the timestamp and the transform are decoded through the adapters of the given
 * PlacementQueries, and the values are handed to the injected mapper. ByUidFactory has the
 * mapper's function type and can be supplied for it.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class ByUidCursorMapper(
    private val mapper: (PlacementUid, AbsoluteDateTime, String, Boolean?, String?, LayerUid?, SurfaceUid?, String?, Double?, Boolean?, String, Matrix?, String?, String?, String?, AnnotationUid) -> ByUid,
    private val queries: PlacementQueries
) : Function1<SqlCursor, ByUid> {

    /**
     * Columns read with !! are required, so a null there throws before the mapper runs. Optional
     * columns use ?.let, so a null skips the adapter and arrives as null. For example, a null in
     * column 5 gives a null layerUid.
     */
    override fun invoke(cursor: SqlCursor) =
        mapper(
            queries.PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
            queries.PlacementAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getBoolean(3),
            cursor.getString(4),
            cursor.getString(5)?.let { queries.PlacementAdapter.layerUidAdapter.decode(it) },
            cursor.getString(6)?.let { queries.PlacementAdapter.surfaceUidAdapter.decode(it) },
            cursor.getString(7),
            cursor.getDouble(8),
            cursor.getBoolean(9),
            cursor.getString(10)!!,
            cursor.getBytes(11)?.let { queries.PlacementAdapter.transformAdapter.decode(it) },
            cursor.getString(12),
            cursor.getString(13),
            cursor.getString(14),
            queries.PlacementAdapter.annotationUidAdapter.decode(cursor.getString(15)!!)
        )
}
