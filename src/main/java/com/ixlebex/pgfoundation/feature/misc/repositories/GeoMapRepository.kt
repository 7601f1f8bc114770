/*
 * Declares storage for map entity models. It returns a list query over stored models, writes and
 * converts GeoLocationRepresentable items, and deletes or updates single entries by uid.
 */
package com.ixlebex.pgfoundation.feature.misc.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery

interface GeoMapRepository {
    fun getAll(): ListQuery<GeoMapEntityModel>
    fun setEntities(entities: List<GeoLocationRepresentable>)
    fun hasGeoEntities(issues: List<GeoLocationRepresentable>): Boolean
    fun convertToGeoEntity(issues: List<GeoLocationRepresentable>): List<GeoMapEntityModel>
    fun delete(uid: String)
    fun deleteAll()
    fun updateCoordinates(uid: String, coordinates: GeoEntityCoodinates)
    fun updateStatus(uid: String, status: String)
}
