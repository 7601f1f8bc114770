/*
 * Builds a ByUid from sixteen values already decoded from a row, passing each one unchanged to the
 * ByUid constructor. Its function type matches the mapper parameter of ByUidCursorMapper, so it
 * can serve as that mapper.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

object ByUidFactory : (PlacementUid, AbsoluteDateTime, String, Boolean?, String?, LayerUid?, SurfaceUid?, String?, Double?, Boolean?, String, Matrix?, String?, String?, String?, AnnotationUid) -> ByUid {

    override fun invoke(
        uid_: PlacementUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        isDraft: Boolean?,
        projectServerId: String?,
        layerUid: LayerUid?,
        surfaceUid: SurfaceUid?,
        displayGroupId: String?,
        normalizedLocationX: Double?,
        normalizedLocationY: Boolean?,
        type: String,
        transform: Matrix?,
        tag: String?,
        data: String?,
        content: String?,
        annotationUid: AnnotationUid,
    ): ByUid {
        // The order must follow the constructor positionally. Adjacent values of the same type,
        // such as tag, data and content, would still compile if swapped, so a mistake here shows
        // only as misplaced data.
        return ByUid(
            uid_,
            createdAt,
            createdBy,
            isDraft,
            projectServerId,
            layerUid,
            surfaceUid,
            displayGroupId,
            normalizedLocationX,
            normalizedLocationY,
            type,
            transform,
            tag,
            data,
            content,
            annotationUid
        )
    }
}
