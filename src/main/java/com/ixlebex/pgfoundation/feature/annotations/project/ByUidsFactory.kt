/*
 * Creates a ByUids from seventeen decoded row values by forwarding them, unchanged and in order,
 * to the ByUids constructor. It has the function type that ByUidsCursorMapper expects for its
 * mapper.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As an object it holds no state, so one shared instance can be reused for every row that is
 * mapped.
 */
object ByUidsFactory : (PlacementUid, SurfaceUid?, AbsoluteDateTime, String, String?, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?, DbEnum<PlacementType>?) -> ByUids {

    override fun invoke(
        uid: PlacementUid,
        surfaceUid: SurfaceUid?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        displayGroupId: String?,
        normalizedLocationX: Double?,
        normalizedLocationY: Boolean?,
        type: String,
        transform: Matrix?,
        tag: String?,
        data: String?,
        annotationUid: AnnotationUid,
        content: String?,
        extraData: String?,
        transform3d: Matrix4?,
        category: String?,
        placementType: DbEnum<PlacementType>?
    ): ByUids {
        // The positions must match the constructor. Transform and transform3d differ in type, but
        // the many String? neighbours would accept each other's values without a compile error.
        return ByUids(
            uid,
            surfaceUid,
            createdAt,
            createdBy,
            displayGroupId,
            normalizedLocationX,
            normalizedLocationY,
            type,
            transform,
            tag,
            data,
            annotationUid,
            content,
            extraData,
            transform3d,
            category,
            placementType
        )
    }
}
