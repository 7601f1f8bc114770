/*
 * Defines the handle for the photo project database. Callers build it through the companion
 * invoke, passing a SqlDriver and one adapter set per row type, then reach the tables through the
 * query properties. Transacter lets calls on those groups be grouped into transactions.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.photos.project.photosdata.getSchema
import com.ixlebex.pgfoundation.feature.photos.project.photosdata.newInstance

interface PGProjectDatabase : Transacter {
    /**
     * Tags have two query groups, one for PGPhotoTag rows and one for GGPhotoTag rows.
     */
    val pGPhotoTagQueries: PGPhotoTagQueries
    val gGPhotoTagQueries: GGPhotoTagQueries
    val gGPhotoQueries: GGPhotoQueries
    val gGPhotoPermissionQueries: GGPhotoPermissionQueries
    val photoQueries: PhotoQueries

    companion object {

        /**
         * Every adapter parameter is required, so each row type's converters must exist before the
         * database is built.
         */
        operator fun invoke(
            driver: SqlDriver,
            GGPhotoAdapter: GGPhoto.Adapter,
            GGPhotoPermissionAdapter: GGPhotoPermission.Adapter,
            GGPhotoTagAdapter: GGPhotoTag.Adapter,
            PGPhotoTagAdapter: PGPhotoTag.Adapter,
            PhotoAdapter: com.ixlebex.pgfoundation.feature.photos.project.Photo.Adapter
        ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
            driver,
            GGPhotoAdapter,
            GGPhotoPermissionAdapter,
            GGPhotoTagAdapter,
            PGPhotoTagAdapter,
            PhotoAdapter
        )

        /**
         * This is a getter without a backing field, so each read calls getSchema again.
         */
        val schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDatabase::class.getSchema()
    }
}
