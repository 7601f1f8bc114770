/*
 * Valid geographic bounds in degrees: latitude from −90 to 90, longitude from −180 to 180.
 */
package com.ixlebex.android.domain.helpers

object LocationConstants {
    const val LATITUDE_END = 90.0
    const val LATITUDE_START = -90.0
    const val LONGITUDE_END = 180.0
    const val LONGITUDE_START = -180.0
}
