/*
 * Gives a project's package data one Transacter with three query groups over a single SQL driver.
 * The companion builds an instance from that driver and one column adapter per table, and
 * getSchema supplies the matching schema.
 */
package com.ixlebex.pgfoundation.feature.packages.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.packages.project.packagesdata.newInstance
import com.ixlebex.pgfoundation.feature.packages.project.packagesdata.schema

/** Database class that represents the SQLite schema for packages data that's associated with a specific Project. */
interface PGProjectDatabase : Transacter {
    val packageQueries: PackageQueries
    val packageAssociationQueries: PackageAssociationQueries
    val packageDocumentVersionQueries: PackageDocumentVersionQueries

    companion object {
        /**
         * The adapters are passed to newInstance by position, so this argument order must stay in
         * step with its parameters.
         */
        operator fun invoke(
            driver: SqlDriver,
            PackageAdapter: Package.Adapter,
            PackageAssociationAdapter: PackageAssociation.Adapter,
            PackageDocumentVersionAdapter: PackageDocumentVersion.Adapter,
        ): PGProjectDatabase {
            return PGProjectDatabase::class.newInstance(
                driver,
                PackageAdapter,
                PackageAssociationAdapter,
                PackageDocumentVersionAdapter,
            )
        }

        /**
         * QueryResult.Value means the schema's operations return their results synchronously.
         */
        fun getSchema(): SqlSchema<QueryResult.Value<Unit>> {
            return PGProjectDatabase::class.schema
        }
    }
}
