package com.ixlebex.android.photos

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * Map cluster item; the title may be null and the snippet is always null.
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
}
