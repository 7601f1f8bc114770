package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Only uid and type are required. Size, parent and deletion state may be absent, so code must
 * treat a null deleted flag apart from false.
 */
data class Surface(
    val uid: SurfaceUid,
    val createdBy: String?,
    val deleted: Boolean?,
    val deletedBy: String?,
    val width: Float?,
    val height: Float?,
    val baseEntityUid: String?,
    val viewableGuid: String?,
    val parentUid: SurfaceUid?,
    val type: DbEnum<SurfaceType>,
    val updatedBy: String?,
) {
    /**
     * Maps stored column types: uids as String, width and height as Double read into Float (losing
     * precision), and type as a String wrapped in DbEnum.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SurfaceUid, String>,
        val widthAdapter: ColumnAdapter<Float, Double>,
        val heightAdapter: ColumnAdapter<Float, Double>,
        val parentUidAdapter: ColumnAdapter<SurfaceUid, String>,
        val typeAdapter: ColumnAdapter<DbEnum<SurfaceType>, String>,
    )
}
