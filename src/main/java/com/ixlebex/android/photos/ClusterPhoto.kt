package com.ixlebex.android.photos

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * Map cluster item; the title may be null and the snippet and z-index are always null.
 */
data class ClusterPhoto(
    val uid: String,
    private val title: String?,
    private val latLng: LatLng
) : ClusterItem {

    override fun getTitle(): String? {
        return title
    }

    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getSnippet(): String? {
        return null
    }

    // No z-index of its own: the cluster renderer's default ordering applies.
    override fun getZIndex(): Float? = null
}
