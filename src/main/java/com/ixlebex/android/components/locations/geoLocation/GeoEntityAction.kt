/*
 * Actions on a geo entity: delete it, or update it with an annotation.
 */
package com.ixlebex.android.components.locations.geoLocation

internal sealed class GeoEntityAction {
    object DeleteGeoEntity : GeoEntityAction()
    data class UpdateGeoEntity(val geoMapAnnotation: GeoMapAnnotation) : GeoEntityAction()
}
