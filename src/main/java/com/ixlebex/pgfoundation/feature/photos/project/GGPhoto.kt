/*
 * Holds one photo record as typed column values. Its nested Adapter bundles the SQLDelight
 * ColumnAdapters that convert stored String and Double columns into uid, date-time and enum types.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Title, capture time, coordinates, image type and location may each be null for a row, while
 * isLocked and userCreatedAt are always set.
 */
data class GGPhoto(
    val uid: GGPhotoUid,
    val creatorId: OxygenUid,
    val title: String?,
    val userCreatedAt: AbsoluteDateTime,
    val takenOn: AbsoluteDateTime?,
    val latitude: Double?,
    val longitude: Double?,
    val imageType: DbEnum<PhotoImageType>?,
    val isLocked: Boolean,
    val locationId: GGLocationUid?,
) {

    /**
     * Both date-time adapters map AbsoluteDateTime to a Double column.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGPhotoUid, String>,
        val creatorIdAdapter: ColumnAdapter<OxygenUid, String>,
        val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, Double>,
        val takenOnAdapter: ColumnAdapter<AbsoluteDateTime, Double>,
        val imageTypeAdapter: ColumnAdapter<DbEnum<PhotoImageType>, String>,
        val locationIdAdapter: ColumnAdapter<GGLocationUid, String>,
    )
}
