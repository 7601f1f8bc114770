/*
 * Maps one result row into a CalibrationAnnotationsBySurfaceUid, reading seventeen columns by
 * position with the same layout ByUidsCursorMapper uses. Required columns are unwrapped, and
 * optional ones are decoded only when present, all through the adapters on the given
 * PlacementQueries. The results go to the injected mapper, which
 * CalibrationAnnotationsBySurfaceUidFactory can supply.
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
 * The queries instance is used only for its PlacementAdapter, whose per-column adapters do the
 * decoding.
 */
class CalibrationAnnotationsBySurfaceUidCursorMapper(
    private val mapper: (PlacementUid, SurfaceUid?, AbsoluteDateTime, String, String?, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?, DbEnum<PlacementType>?) -> CalibrationAnnotationsBySurfaceUid,
    private val queries: PlacementQueries
) : Function1<SqlCursor, CalibrationAnnotationsBySurfaceUid> {

    /**
     * For example, a row with null in column 14 yields a null transform3d without calling
     * transform3dAdapter. A null in column 11 throws at the !! before any decoding.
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
