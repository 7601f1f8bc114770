/*
 * Converts repository geo models into map-facing types: coordinates become GpsCoordinates, an
 * entity model becomes a GeoMapAnnotation with a localized title and a status-derived color, and
 * an annotation becomes a GeoMapClusterItem holding a LatLng and a reference back to the
 * annotation.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel

fun GeoEntityCoodinates.fromDomain() = GpsCoordinates(latitude, longitude)
/**
 * The title is formatted from the string resource with the model's title as its argument, and the
 * color resource is read from the IssueStatus that safeValueOf gives for the status.
 */
fun GeoMapEntityModel.toGeoMapAnnotation(context: Context) = GeoMapAnnotation(
    uid = uid,
    title = context.getString(R.string.geo_entity_issue_title, title),
    gpsCoordinates = coordinates.fromDomain(),
    entityType = type,
    colorRes =
        IssueStatus.safeValueOf(status).color.colorRes
)

/**
 * The coordinates default to the annotation's own, but the caller may pass others. Null
 * coordinates throw IllegalStateException through error(), so an annotation without a position
 * cannot become a cluster item.
 */
fun GeoMapAnnotation.toClusterItem(coordinates: GpsCoordinates? = gpsCoordinates): GeoMapClusterItem {
    return GeoMapClusterItem(
        uid = uid,
        latLng = coordinates?.let { LatLng(it.latitude, it.longitude) }
            ?: error("gpsCoordinates must be not null in order to create ClusterItem"),
        geoMapAnnotation = this)
}
