/*
 * Extension members on the PGProjectDatabase class object hand out the implementation: schema
 * returns the shared Schema singleton, and newInstance builds a fresh PGProjectDatabaseImpl from
 * the given driver and blob adapter.
 */
@file:JvmName("PGProjectDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.sync.project.syncdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sync.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import kotlin.reflect.KClass

internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDatabaseImpl.Schema

internal fun KClass<PGProjectDatabase>.newInstance(
    driver: SqlDriver,
    ProjectSyncBlobAdapter: ProjectSyncBlob.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, ProjectSyncBlobAdapter)
