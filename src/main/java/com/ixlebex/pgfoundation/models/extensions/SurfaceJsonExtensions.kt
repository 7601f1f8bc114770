package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.annotation.SurfaceJson

/**
 * Maps the wire surface to its database row. A null parentUid stays null; only a present parent is
 * wrapped as SurfaceUid.
 */
fun SurfaceJson.toSurface(): Surface {
    return Surface(
        uid = SurfaceUid(uid),
        created_by = createdBy,
        deleted = deleted,
        deleted_by = deletedBy,
        width = width,
        height = height,
        parent_uid = parentUid?.let { SurfaceUid(it) },
        type = type.toDbEnum(),
        updated_by = updatedBy,
        base_entity_uid = baseEntityUid,
        viewable_guid = viewableGuid
    )
}
