/*
 * Enumerates three map modes: all annotations, a single annotation, or placement.
 */
package com.ixlebex.android.components.locations.geoLocation

enum class GeoMapMode {
    AllAnnotations,
    SingleAnnotation,
    Placement
}
