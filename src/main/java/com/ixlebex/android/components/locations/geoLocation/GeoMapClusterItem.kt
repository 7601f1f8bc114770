/*
 * Adapts a GeoMapAnnotation to the clustering library's ClusterItem interface. The position comes
 * from the private LatLng, title and snippet are always null, and coordinates rebuilds
 * GpsCoordinates from that LatLng on every read.
 */
package com.ixlebex.android.components.locations.geoLocation

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class GeoMapClusterItem
constructor(
    val uid: String,
    val geoMapAnnotation: GeoMapAnnotation,
    val selected: Boolean = false,
    private val latLng: LatLng
) : ClusterItem {
    val coordinates: GpsCoordinates
        get() = GpsCoordinates(latLng.latitude, latLng.longitude)

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    // No z-index of its own: the renderer's default stacking applies.
    override fun getZIndex(): Float? = null
}
