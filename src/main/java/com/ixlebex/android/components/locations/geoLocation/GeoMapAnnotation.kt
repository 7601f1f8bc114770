/*
 * Parcelable description of one map annotation: an id, a title that defaults to empty, nullable
 * coordinates, an entity type and a color resource id.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoMapAnnotation(
    val uid: String,
    val title: String = "",
    val gpsCoordinates: GpsCoordinates?,
    val entityType: GeoEntityType,
    @ColorRes
    val colorRes: Int
) : Parcelable
