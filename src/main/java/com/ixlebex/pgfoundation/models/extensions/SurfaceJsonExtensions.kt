/*
 * Maps a wire-layer SurfaceJson into the Surface annotation model. Raw ids are wrapped in
 * SurfaceUid, the type becomes a database enum, and every other field is copied unchanged.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.annotation.SurfaceJson

fun SurfaceJson.toSurface(): Surface {
    // A null parentUid stays null, and only a present id is wrapped in SurfaceUid.
    return Surface(
        uid = SurfaceUid(uid),
        createdBy = createdBy,
        deleted = deleted,
        deletedBy = deletedBy,
        width = width,
        height = height,
        parentUid = parentUid?.let { SurfaceUid(it) },
        type = type.toDbEnum(),
        updatedBy = updatedBy,
        baseEntityUid = baseEntityUid,
        viewableGuid = viewableGuid
    )
}
