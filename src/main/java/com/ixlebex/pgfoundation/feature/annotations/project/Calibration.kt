/*
 * Represents one calibration record linked to a surface by surfaceUid, together with who created,
 * updated and deleted it and when. The nested Adapter groups the SQLDelight column adapters needed
 * to store its typed uid and timestamp fields.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Distance, scale, precisionValue and their units are held as Strings, so nothing here parses or
 * range-checks them. deletedAt and deletedBy may be null, while the created and updated fields are
 * always required.
 */
data class Calibration(
    val uid: CalibrationUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val deletedAt: AbsoluteDateTime?,
    val deletedBy: String?,
    val displayUnits: String,
    val distance: String?,
    val distanceUnits: String?,
    val precisionValue: String,
    val published: Boolean,
    val scale: String?,
    val scaleUnits: String?,
    val surfaceUid: SurfaceUid,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String
) {
    /**
     * Column adapters for the non-primitive columns: uids and timestamps map to String.
     * Nullable deletedAt uses its own adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<CalibrationUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val surfaceUidAdapter: ColumnAdapter<SurfaceUid, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
