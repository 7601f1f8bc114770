/*
 * Builds a BySurfaceUidWithFilter from seventeen column values that are already decoded. Each
 * argument is passed unchanged to the constructor, with no checks or conversions. Because this
 * singleton has the matching seventeen-parameter function type, it can be given wherever a mapper
 * with that signature is expected.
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
 * The parameter order of the function type decides which column value goes to which argument, so
 * callers must supply the values in exactly that order.
 */
object BySurfaceUidWithFilterFactory : (PlacementUid, SurfaceUid?, AbsoluteDateTime, String, String?, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?, DbEnum<PlacementType>?) -> BySurfaceUidWithFilter {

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
    ): BySurfaceUidWithFilter {
        // The arguments are positional, and several neighbours share a type, such as tag and data,
        // so swapping them would still compile and would only show up as misplaced data.
        return BySurfaceUidWithFilter(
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
