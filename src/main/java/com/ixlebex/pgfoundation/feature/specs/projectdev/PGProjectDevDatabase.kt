/*
 * Declares a database handle that merges transaction support with two other same-named feature
 * databases and adds spec queries. Its companion exposes the schema and builds instances from a
 * driver plus a Specs adapter, both by delegating to the schema and newInstance extensions on this
 * interface's class.
 */
package com.ixlebex.pgfoundation.feature.specs.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.specs.projectdev.specsdata.newInstance
import com.ixlebex.pgfoundation.feature.specs.projectdev.specsdata.schema
import com.ixlebex.pgfoundation.feature.binarydata.projectdev.PGProjectDevDatabase as BinaryDataPGProjectDevDatabase
import com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase as MiscPGProjectDevDatabase

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType")
public interface PGProjectDevDatabase : Transacter,
    MiscPGProjectDevDatabase,
    BinaryDataPGProjectDevDatabase {

    public val specsQueries: SpecsQueries

    public companion object {
        /**
         * The getter re-reads the schema extension on every access; nothing is cached here.
         */
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.schema

        /**
         * Lets callers write PGProjectDevDatabase(driver, adapter) like a constructor call,
         * passing both arguments through unchanged.
         */
        public operator fun invoke(
            driver: SqlDriver,
            SpecsAdapter: Specs.Adapter,
        ): PGProjectDevDatabase = PGProjectDevDatabase::class.newInstance(
            driver,
            SpecsAdapter
        )
    }
}
