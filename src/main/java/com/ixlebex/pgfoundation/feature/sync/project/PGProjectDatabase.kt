/*
 * Database for project sync data that exposes the sync blob queries. The companion gets the schema
 * and builds instances through generated extensions on this class. Building one needs a driver
 * plus the blob adapter that converts the type column.
 */
package com.ixlebex.pgfoundation.feature.sync.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.sync.project.syncdata.newInstance
import com.ixlebex.pgfoundation.feature.sync.project.syncdata.schema

interface PGProjectDatabase : Transacter {

    val projectSyncBlobQueries: ProjectSyncBlobQueries

    companion object {
        val schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDatabase::class.schema

        operator fun invoke(
            driver: SqlDriver,
            ProjectSyncBlobAdapter: ProjectSyncBlob.Adapter,
        ): PGProjectDatabase = PGProjectDatabase::class.newInstance(driver, ProjectSyncBlobAdapter)
    }
}
