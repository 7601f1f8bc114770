/*
 * Assembles a Placement from eighteen values, including deleted, deletedBy, layerUid and lock,
 * which the seventeen-argument factories in this package do not take.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

import kotlin.jvm.functions.Function18

/**
 * Its argument order differs from the Function17 factories: annotationUid is second and the DbEnum
 * type is fourteenth. With eighteen parameters, it also cannot be passed as the
 * seventeen-parameter mapper of the cursor mappers.
 */
internal object PlacementFactory : Function18<PlacementUid, AnnotationUid, AbsoluteDateTime, String, Boolean?, String?,
    LayerUid?, SurfaceUid?, String?, Double?, Boolean?, Matrix?, String?, DbEnum<PlacementType>?, String?, String?,
    Matrix4?, String?, Placement>
{
    /**
     * Each argument goes unchanged and in the same order to the Placement constructor. Nullable
     * inputs such as deleted, layerUid or transform stay null rather than being defaulted.
     */
    override fun invoke(
        uid: PlacementUid,
        annotationUid: AnnotationUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        deleted: Boolean?,
        deletedBy: String?,
        layerUid: LayerUid?,
        surfaceUid: SurfaceUid?,
        metadata: String?,
        z: Double?,
        published: Boolean?,
        transform: Matrix?,
        lock: String?,
        type: DbEnum<PlacementType>?,
        objectId: String?,
        externalId: String?,
        transform3d: Matrix4?,
        viewerState: String?,
    ) = Placement(uid, annotationUid, createdAt, createdBy, deleted, deletedBy, layerUid, surfaceUid, metadata, z, published, transform, lock,
        type, objectId, externalId, transform3d, viewerState)
}
