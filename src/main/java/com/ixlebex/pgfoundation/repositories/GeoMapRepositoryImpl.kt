/*
 * Stores a project's map markers in a SQLDelight table and converts between table rows and
 * GeoMapEntityModel. Writes come from GeoLocationRepresentable items: any item whose mapModel is
 * null is skipped, and the rest are converted by fromModel before upsert. Reads go through
 * geoMapEntityMapper and come back as a ListQuery. The queries object also serves as the
 * transacter, so transactions wrap the same queries used for writes.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoLocationRepresentable
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import com.ixlebex.pgfoundation.sqldelight.project.GeoMapEntity
import com.ixlebex.pgfoundation.sqldelight.project.GeoMapEntityQueries

class GeoMapRepositoryImpl(
    projectUid: ProjectUid,
    private val repository: ProjectObjectRepository,
    private val queries: GeoMapEntityQueries
) : ProjectScopedRepository<GeoMapEntity>(projectUid), GeoMapRepository {
    override val transacter: Transacter = queries

    /**
     * Stops at the first item that has a mapModel. An empty list, or one where every mapModel is
     * null, gives false.
     */
    override fun hasGeoEntities(issues: List<GeoLocationRepresentable>): Boolean =
        issues.firstNotNullOfOrNull { it.mapModel } != null

    override fun convertToGeoEntity(issues: List<GeoLocationRepresentable>): List<GeoMapEntityModel> {
        // Keeps input order and drops items without a mapModel, so the result can be shorter than
        // the input.
        return issues.mapNotNull { it.mapModel }
    }
    override fun upsert(item: GeoMapEntity) = queries.upsert(item)
    override fun delete(uid: String) = queries.delete(uid)
    override fun getAll(): ListQuery<GeoMapEntityModel> =
        ListQuery(queries.selectAll(::geoMapEntityMapper))

    override fun deleteAll() = queries.deleteAll()

    override fun setEntities(entities: List<GeoLocationRepresentable>) {
        // All upserts run in one transaction. Rows already stored whose uid is not in the list are
        // left untouched, not removed.
        transacter.transaction {
            entities.mapNotNull { it.mapModel }.forEach { upsert(it.fromModel()) }
        }
    }

    override fun updateCoordinates(uid: String, coordinates: GeoEntityCoodinates) {
        // Latitude and longitude are two separate updates, so the transaction keeps them together:
        // if the second update throws, the first is rolled back.
        transacter.transaction {
            queries.updateLatitude(coordinates.latitude, uid)
            queries.updateLongitude(coordinates.longitude, uid)
        }
    }

    override fun updateStatus(uid: String, status: String) {
        queries.updateStatus(status, uid)
    }

    /**
     * Row mapper for selectAll, taking one parameter per column in column order. A null title
     * becomes an empty string, and the type is read with GeoEntityType.ISSUE passed to enumValue
     * as the fallback.
     */
    private fun geoMapEntityMapper(
        uid: String,
        lat: Double,
        long: Double,
        title: String?,
        type: DbEnum<GeoEntityType>,
        status: String,
        label: String?,
    ) = GeoMapEntityModel(
        uid = uid,
        coordinates = GeoEntityCoodinates(lat, long),
        title = title.orEmpty(),
        type = type.enumValue(GeoEntityType.ISSUE),
        status = status,
        label = label
    )

    /**
     * Inverse of geoMapEntityMapper. The title is always written as a non-null string, and the
     * type is wrapped in DbEnum.Value.
     */
    private fun GeoMapEntityModel.fromModel(): GeoMapEntity {
        return GeoMapEntity(
            uid = this.uid,
            latitude = this.coordinates.latitude,
            longitude = this.coordinates.longitude,
            title = this.title,
            type = DbEnum.Value(this.type),
            status = this.status,
            label = this.label
        )
    }
}
