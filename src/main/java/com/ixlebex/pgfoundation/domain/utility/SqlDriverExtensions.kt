/*
 * Runs raw SQL through a SqlDriver with positional parameters bound by their runtime types, and
 * uses that to read SQLite metadata. execStatement and execQuery both pass a null identifier and
 * turn their varargs into a binder lambda from createSqlParamBinder, which the driver applies to
 * the prepared statement. doesTableExist and getDBPath are built on execQuery.
 */
package com.ixlebex.pgfoundation.domain.utility

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.domain.UIDStringConvertible

private const val TYPE_INDEX = 1
private const val PATH_INDEX = 2

fun SqlDriver.execStatement(statement: String, vararg primitiveParams: Any?) {
    execute(
        identifier = null,
        sql = statement,
        parameters = primitiveParams.size,
        binders = createSqlParamBinder(primitiveParams)
    )
}

fun <R> SqlDriver.execQuery(
    query: String,
    mapper: (SqlCursor) -> QueryResult<R>,
    vararg primitiveParams: Any?
): QueryResult<R> =
    executeQuery(
        identifier = null,
        sql = query,
        mapper = mapper,
        parameters = primitiveParams.size,
        binders = createSqlParamBinder(primitiveParams)
    )

private fun createSqlParamBinder(params: Array<out Any?>): SqlPreparedStatement.() -> Unit {
    return {
        // Starts at 0 and advances once per parameter, so the nth vararg binds to the nth
        // placeholder.
        var i = 0

        params.forEach {
            // guard against null
            if (it == null) {
                bindString(i++, it as String?)
            } else if (it is UIDStringConvertible) {
                bindString(i++, it.uidString)
            } else {
                // Float widens to Double, Int, Short and Byte widen to Long, and Char binds as a
                // one-character string; any other type throws when the driver runs the binder,
                // naming the failing index.
                when (it) {
                    is String -> bindString(i++, it)
                    is Double -> bindDouble(i++, it)
                    is Float -> bindDouble(i++, it.toDouble())
                    is Long -> bindLong(i++, it)
                    is Int -> bindLong(i++, it.toLong())
                    is Short -> bindLong(i++, it.toLong())
                    is Byte -> bindLong(i++, it.toLong())
                    is Char -> bindString(i++, it.toString())
                    is ByteArray -> bindBytes(i++, it)
                    else -> throw IllegalArgumentException("Invalid parameter type: $it for $i")
                }
            }
        }
    }
}

fun SqlDriver.doesTableExist(dbAlias: String, tableName: String): Boolean {
    return execQuery(
        """
            SELECT 1 
            FROM $dbAlias.sqlite_master
            WHERE type='table' AND tbl_name=? LIMIT 1
        """.trimIndent(),
        { cursor -> cursor.next() },
        tableName
    ).value
}

fun SqlDriver.getDBPath(): String {
    return execQuery(
        "PRAGMA database_list",
        mapper = { cursor ->
            while (cursor.next().value) {
                // Returns the path of the row named main; if no such row exists, the mapper throws
                // Error.
                if (cursor.getString(TYPE_INDEX) == "main") {
                    return@execQuery QueryResult.Value(cursor.getString(PATH_INDEX)!!)
                }
            }
            throw Error("Missing database path")
        }
    ).value
}
