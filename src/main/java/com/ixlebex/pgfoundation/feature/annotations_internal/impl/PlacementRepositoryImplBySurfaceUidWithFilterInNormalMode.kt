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
 * Exposes annotationRenderModelMapper as a Function17 whose type parameters must match the
 * mapper's parameter types one for one. Otherwise this override no longer compiles.
 */
internal class PlacementRepositoryImplBySurfaceUidWithFilterInNormalMode(
    private val receiver: PlacementRepositoryImpl
) : Function17<PlacementUid, SurfaceUid, AbsoluteDateTime, String, String, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?, DbEnum<PlacementType>?, Optional<AnnotationRenderModel>> {

    override fun invoke(
        p1: PlacementUid,
        p2: SurfaceUid,
        p3: AbsoluteDateTime,
        p4: String,
        p5: String,
        p6: Double?,
        p7: Boolean?,
        p8: String,
        p9: Matrix?,
        p10: String?,
        p11: String?,
        p12: AnnotationUid,
        p13: String?,
        p14: String?,
        p15: Matrix4?,
        p16: String?,
        p17: DbEnum<PlacementType>?
    ): Optional<AnnotationRenderModel> {
        // Forwards every argument positionally without checks. Because p10, p11, p13 and p14 share
        // the type String?, the compiler cannot catch a swap among them.
        return receiver.annotationRenderModelMapper(
            p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17)
    }
}
