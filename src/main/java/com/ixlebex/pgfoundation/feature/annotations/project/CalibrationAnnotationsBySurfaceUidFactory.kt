/*
 * Creates a CalibrationAnnotationsBySurfaceUid by forwarding seventeen already-decoded row values
 * unchanged to its constructor, with no validation or defaults. Its function type is the one
 * CalibrationAnnotationsBySurfaceUidCursorMapper takes as its mapper, so the cursor mapper decodes
 * and this object only assembles.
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
 * This stateless singleton means a single instance serves every row.
 */
object CalibrationAnnotationsBySurfaceUidFactory : (PlacementUid, SurfaceUid?, AbsoluteDateTime, String, String?, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?, DbEnum<PlacementType>?) -> CalibrationAnnotationsBySurfaceUid {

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
        placementType: DbEnum<PlacementType>?,
    ): CalibrationAnnotationsBySurfaceUid {
        // The order must match the constructor exactly. Because createdBy and type are both
        // String, swapping them would compile and silently put values in the wrong fields.
        return CalibrationAnnotationsBySurfaceUid(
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
            placementType,
        )
    }
}
