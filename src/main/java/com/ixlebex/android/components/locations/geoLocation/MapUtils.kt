/*
 * Extension helpers for Google Maps. They pack an annotation into a fragment's arguments, toggle
 * scroll and zoom gestures, and move or animate the camera while keeping its tilt and bearing.
 * They also measure the distance between coordinates, convert camera and marker positions to
 * GpsCoordinates, and add a marker whose icon comes from GeoAnnotationGenerator. A camera move is
 * skipped when the target already equals the requested LatLng, so a zoom change alone is ignored.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.location.Location
import android.os.Bundle
import androidx.annotation.WorkerThread
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Creates the arguments Bundle if there is none, then merges the annotation in under
 * "singleAnnotation" without dropping existing arguments. Returns the same fragment so calls can
 * be chained.
 */
fun GeoLocationMapPreviewFragment.attachArguments(geoMapAnnotation: GeoMapAnnotation): GeoLocationMapPreviewFragment {
    if (arguments == null) {
        arguments = Bundle()
    }
    requireArguments().putAll(Bundle().apply {
        putGeoMapAnnotation(geoMapAnnotation)
    })
    return this
}

fun GoogleMap.lockInteraction() {
    updateUiSettings(false)
}

fun GoogleMap.unlockInteraction() {
    updateUiSettings(true)
}

/**
 * The default zoom is read from the current camera when the call is made, so leaving it out keeps
 * the present zoom.
 */
fun GoogleMap.moveCamera(gpsCoordinates: GpsCoordinates, zoomLevel: Float = this.cameraPosition.zoom) {
    moveCamera(LatLng(gpsCoordinates.latitude, gpsCoordinates.longitude), zoomLevel)
}

fun GoogleMap.moveCamera(latLng: LatLng, zoomLevel: Float = this.cameraPosition.zoom) {
    // This is exact LatLng equality: the same target with a different zoomLevel produces no
    // update.
    if (latLng != cameraPosition.target) {
        moveCamera(newCameraPositionForLatLng(cameraPosition, latLng, zoomLevel))
    }
}

fun GoogleMap.animateCamera(latLng: LatLng, zoomLevel: Float = this.cameraPosition.zoom) {
    if (latLng != cameraPosition.target) {
        animateCamera(newCameraPositionForLatLng(cameraPosition, latLng, zoomLevel))
    }
}

/**
 * Location.distanceBetween writes the distance in metres into result[0].
 */
@WorkerThread
fun GpsCoordinates.calculateDistanceFromPoint(pointCoordinates: GpsCoordinates): Int {
    val result = FloatArray(1)
    Location.distanceBetween(
        pointCoordinates.latitude,
        pointCoordinates.longitude,
        this.latitude,
        this.longitude,
        result
    )
    // Truncates toward zero, so 12.9 m becomes 12.
    return result[0].toInt()
}

fun CameraPosition.toGpsCoordinates(): GpsCoordinates {
    return GpsCoordinates(target.latitude, target.longitude)
}

fun GoogleMap.addAnnotationMarker(
    geoAnnotationGenerator: GeoAnnotationGenerator,
    geoMapAnnotation: GeoMapAnnotation,
    showDisplayIdTitle: Boolean = true,
    enabled: Boolean = true
): Marker? {
    // Throws IllegalStateException for an annotation without coordinates, so callers must only
    // pass placed annotations.
    val gpsCoordinates = geoMapAnnotation.gpsCoordinates ?: error("GoogleMap.addAnnotationMarker on null gpsCoordinates")

    return addMarker(
        MarkerOptions()
            .position(LatLng(gpsCoordinates.latitude, gpsCoordinates.longitude))
            .anchor(0.5f, 0.71428573f) // Horizontally centered, 5/7 of the icon's height down.
            .icon(
                geoAnnotationGenerator.createMarkerFromVector(
                    geoMapAnnotation,
                    showDisplayIdTitle,
                    enabled = enabled
                )
            )
    )
}

fun Marker.gpsCoordinates(): GpsCoordinates {
    return GpsCoordinates(position.latitude, position.longitude)
}

private fun Bundle.putGeoMapAnnotation(geoMapAnnotation: GeoMapAnnotation) {
    putParcelable("singleAnnotation", geoMapAnnotation)
}

/**
 * Only scroll and zoom gestures are switched; other UI settings keep their state.
 */
private fun GoogleMap.updateUiSettings(isEnabled: Boolean) {
    uiSettings.isScrollGesturesEnabled = isEnabled
    uiSettings.isZoomGesturesEnabled = isEnabled
}

/**
 * Builds an absolute camera position at the new target and zoom, copying tilt and bearing from the
 * current position.
 */
private fun newCameraPositionForLatLng(
    cameraPosition: CameraPosition, latLng: LatLng, zoomLevel: Float
): CameraUpdate = CameraUpdateFactory
    .newCameraPosition(
        CameraPosition(
            latLng, zoomLevel,
            cameraPosition.tilt,
            cameraPosition.bearing
        )
    )
