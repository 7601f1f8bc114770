package com.ixlebex.android.domain.issues

/**
 * Where an issue stands on the map, in decimal degrees.
 */
data class LocationGpsCoordinates(val latitude: Double, val longitude: Double)
