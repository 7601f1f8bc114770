/*
 * Turns one SQL result row into a ByUids by reading seventeen columns by position, index 0 to 16.
 * It decodes the identifiers, the timestamp, both transforms and the placement type through the
 * adapters of the given PlacementQueries, then calls the injected mapper, which ByUidsFactory can
 * fill. The column indexes used here have to match both the query's select list and the mapper's
 * parameter order.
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

class ByUidsCursorMapper(
    private val mapper: (PlacementUid, SurfaceUid?, AbsoluteDateTime, String, String?, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?, DbEnum<PlacementType>?) -> ByUids,
    private val queries: PlacementQueries
) : Function1<SqlCursor, ByUids> {

    /**
     * Column 7 is returned as a raw string, while column 16 goes through typeAdapter into a
     * DbEnum. A null in any column read with !! throws before the mapper is invoked.
     */
    override fun invoke(cursor: SqlCursor) =
        mapper(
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
            cursor.getString(16)?.let { queries.PlacementAdapter.typeAdapter.decode(it) }
        )
}
