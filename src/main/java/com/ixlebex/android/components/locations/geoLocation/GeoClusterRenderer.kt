/*
 * Renders clustered map items on a Google Map: groups of two or more items become a single cluster
 * icon showing the item count, and a lone item becomes a pin labelled with its title and drawn
 * enlarged when selected. Both kinds of icon come from one lazily created GeoAnnotationGenerator.
 * The class also implements the camera-idle and map-click callbacks and forwards each one to a
 * supplied lambda.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class GeoClusterRenderer(
    context: Context,
    private val onCameraIdleListener: () -> Unit,
    private val onMapClickListener: () -> Unit,
    map: GoogleMap,
    clusterManager: ClusterManager<GeoMapClusterItem>
) : DefaultClusterRenderer<GeoMapClusterItem>(context, map, clusterManager),
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener {

    /**
     * Created on first use, so its drawables and bitmaps load only when the first icon is
     * requested.
     */
    private val geoAnnotationGenerator: GeoAnnotationGenerator by lazy {
        GeoAnnotationGenerator(context)
    }

    /**
     * The lambdas take no arguments, so the clicked position is not passed on.
     */
    override fun onCameraIdle() = onCameraIdleListener.invoke()

    override fun onMapClick(latLng: LatLng) = onMapClickListener.invoke()

    /**
     * A cluster of exactly one item is drawn as a normal pin instead of a cluster icon.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<GeoMapClusterItem>): Boolean =
        cluster.size > 1

    override fun getDescriptorForCluster(cluster: Cluster<GeoMapClusterItem>): BitmapDescriptor =
        geoAnnotationGenerator.createClusterIcon(cluster.size.toString())

    override fun onBeforeClusterItemRendered(
        item: GeoMapClusterItem,
        markerOptions: MarkerOptions
    ) {
        // Anchor at the bottom of the marker frame, which ends at 1 / 1.4 of the bitmap height.
        markerOptions
            .anchor(.5f, 5f / 7f)
            .icon(
                geoAnnotationGenerator
                    .createMarkerFromVector(
                        item.geoMapAnnotation,
                        showDisplayId = true,
                        selected = item.selected,
                        enabled = true
                    )
            )
        // The icon and anchor are set before the base class handles the options.
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

}
