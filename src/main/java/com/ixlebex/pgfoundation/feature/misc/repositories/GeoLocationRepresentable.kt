/*
 * Lets any type offer a GeoMapEntityModel, which may be null.
 */
package com.ixlebex.pgfoundation.feature.misc.repositories

interface GeoLocationRepresentable {
    val mapModel: GeoMapEntityModel?
}
