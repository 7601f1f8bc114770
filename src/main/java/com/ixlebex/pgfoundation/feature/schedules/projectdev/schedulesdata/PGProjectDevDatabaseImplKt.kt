/*
 * Supplies the internal KClass extensions that PGProjectDevDatabase's companion calls, so the
 * public interface can hand out the internal implementation and its shared Schema object without
 * exposing either type.
 */
package com.ixlebex.pgfoundation.feature.schedules.projectdev.schedulesdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.schedules.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDevDatabaseImpl.Schema

internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase {
    return PGProjectDevDatabaseImpl(driver)
}
