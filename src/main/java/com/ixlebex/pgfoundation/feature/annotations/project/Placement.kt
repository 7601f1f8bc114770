/*
 * Holds one placement row for SQLDelight, which maps query results into this data class. The
 * nested Adapter bundles the ColumnAdapters that convert the typed columns (ids, creation time,
 * placement type and both transforms) to and from their stored String or ByteArray form.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.ColumnAdapter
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
 * Only uid, annotationUid, createdAt and createdBy are non-null. Every other column may be null,
 * so deleted and published can be null rather than false, and transform and transform3d can each
 * be missing on their own.
 */
data class Placement(
    val uid: PlacementUid,
    val annotationUid: AnnotationUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val deleted: Boolean?,
    val deletedBy: String?,
    val layerUid: LayerUid?,
    val surfaceUid: SurfaceUid?,
    val metadata: String?,
    val z: Double?,
    val published: Boolean?,
    val transform: Matrix?,
    val lock: String?,
    val type: DbEnum<PlacementType>?,
    val objectId: String?,
    val externalId: String?,
    val transform3d: Matrix4?,
    val viewerState: String?,
) {
    /**
     * Each ColumnAdapter converts one typed column to and from its stored form: the transforms to
     * bytes, the others to a String. Columns without an adapter are read and written as plain values.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PlacementUid, String>,
        val annotationUidAdapter: ColumnAdapter<AnnotationUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val layerUidAdapter: ColumnAdapter<LayerUid, String>,
        val surfaceUidAdapter: ColumnAdapter<SurfaceUid, String>,
        val transformAdapter: ColumnAdapter<Matrix, ByteArray>,
        val typeAdapter: ColumnAdapter<DbEnum<PlacementType>, String>,
        val transform3dAdapter: ColumnAdapter<Matrix4, ByteArray>,
    )
}
