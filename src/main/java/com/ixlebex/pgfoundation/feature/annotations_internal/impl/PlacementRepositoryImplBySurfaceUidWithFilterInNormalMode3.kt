/*
 * Lets a PlacementRepositoryImpl's annotationRenderModelMapper be used as a Function17 value
 * ending in Optional<AnnotationRenderModel>. When the object is called, invoke relays the
 * seventeen values to that mapper in their declared order and returns what it gets back. The only
 * state is the repository reference passed to the constructor, so behaviour depends entirely on
 * that receiver.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationRenderModel
import com.ixlebex.pgfoundation.utility.Optional
import kotlin.jvm.functions.Function17

/**
 * The receiver is the sole stored value. Every invocation goes through this same
 * PlacementRepositoryImpl instance.
 */
internal class PlacementRepositoryImplBySurfaceUidWithFilterInNormalMode3(
    private val receiver: PlacementRepositoryImpl
) : Function17<PlacementUid, SurfaceUid, AbsoluteDateTime, String, String, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?, DbEnum<PlacementType>?, Optional<AnnotationRenderModel>> {

    /**
     * The override is tied to Function17 by position and type only, so the type-argument list
     * above and this parameter list have to stay in step. Any exception thrown by the mapper is
     * not caught here and reaches the caller.
     */
    override fun invoke(
        uid: PlacementUid,
        surfaceUid: SurfaceUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        meta: String,
        z: Double?,
        published: Boolean?,
        type: String,
        transform: Matrix?,
        boundEntityType: String?,
        boundEntityId: String?,
        annotationUid: AnnotationUid,
        objectId: String?,
        externalId: String?,
        transform3d: Matrix4?,
        viewerState: String?,
        placementType: DbEnum<PlacementType>?
    ): Optional<AnnotationRenderModel> {
        // Returns whatever Optional the mapper builds, including empty. No argument is validated
        // or defaulted here, so nullable inputs such as z and published stay null.
        return receiver.annotationRenderModelMapper(
            uid, surfaceUid, createdAt, createdBy, meta, z, published, type, transform, boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState, placementType)
    }
}
