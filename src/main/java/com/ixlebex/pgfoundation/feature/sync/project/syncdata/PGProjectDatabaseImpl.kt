/*
 * Implements the project sync database on a SQLDelight driver. The class inherits transaction
 * handling from TransacterImpl and builds ProjectSyncBlobQueries from the same driver and blob
 * adapter, so queries and transactions share one connection. The nested Schema reports version 1
 * and creates the one ProjectSyncBlob table.
 */
package com.ixlebex.pgfoundation.feature.sync.project.syncdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sync.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlobQueries

internal class PGProjectDatabaseImpl(
    driver: SqlDriver,
    ProjectSyncBlobAdapter: ProjectSyncBlob.Adapter,
) : TransacterImpl(driver),
    PGProjectDatabase {
    override val projectSyncBlobQueries: ProjectSyncBlobQueries =
        ProjectSyncBlobQueries(driver, ProjectSyncBlobAdapter)

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Each row gets an auto-incremented id. blobName is required, type falls back to
            // 'Page' when an insert omits it, and both payloads and blob may be null; parameters
            // is 0 because nothing is bound.
            driver.execute(
                identifier = null,
                sql =
                    """
                    |CREATE TABLE ProjectSyncBlob(
                    |    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    |    blobName TEXT NOT NULL,
                    |    prevPayload TEXT,
                    |    nextPayload TEXT,
                    |    blob TEXT,
                    |    type TEXT DEFAULT 'Page' NOT NULL
                    |)
                    """.trimMargin(),
                parameters = 0,
            )
            return QueryResult.Unit
        }

        // Every version pair returns Unit without running SQL or invoking the callbacks, so an
        // existing table keeps its layout.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
