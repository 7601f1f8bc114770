/*
 * Exposes the project-dev database as a Transacter, and its companion hands out the schema and
 * builds instances from a driver by calling extension functions on the interface's KClass.
 */
package com.ixlebex.pgfoundation.feature.annotations.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.annotations.projectdev.annotationsdata.getSchema
import com.ixlebex.pgfoundation.feature.annotations.projectdev.annotationsdata.newInstance

/**
 * Project-dev database. Backed by a no-op implementation in `annotationsdata/`.
 */
public interface PGProjectDevDatabase : Transacter {

    public companion object {
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.getSchema()

        /**
         * The operator invoke lets callers write PGProjectDevDatabase(driver) as if calling a
         * constructor.
         */
        @Suppress("FunctionName")
        public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
            PGProjectDevDatabase::class.newInstance(driver)
    }
}
