/*
 * Parcelable latitude and longitude pair; toString gives "lat, lng", for example "52.5, 13.4".
 */
package com.ixlebex.android.components.locations.geoLocation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GpsCoordinates(val latitude: Double, val longitude: Double) : Parcelable {
    override fun toString(): String = "$latitude, $longitude"
}
