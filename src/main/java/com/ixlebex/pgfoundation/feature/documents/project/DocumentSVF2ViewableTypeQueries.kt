/*
 * Reads and writes rows of the DocumentSVF2ViewableType table through a SqlDriver, converting the
 * category column between its stored string and a DbEnum<SVF2ViewableTypeCategory> with the
 * supplied adapter. Select methods return Query objects that run only when executed and that
 * listen on the table name. Each write method runs its statement and then calls notifyQueries with
 * that table name, so listening queries re-run. Lookup by name goes through a private inner Query
 * subclass that binds the name on every execution.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.models.documents.SVF2ViewableTypeCategory
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The adapter's categoryAdapter is the single conversion point: encode turns a category into the
 * string written by upsert, and decode turns column 1 back into a DbEnum in both select mappers.
 */
class DocumentSVF2ViewableTypeQueries(
    driver: SqlDriver,
    private val DocumentSVF2ViewableTypeAdapter: DocumentSVF2ViewableType.Adapter
) : TransacterImpl(driver) {
    /**
     * SELECT * FROM DocumentSVF2ViewableType WHERE name = ?
     */
    fun <T : Any> selectByName(name: String, mapper: (name: String, category: DbEnum<SVF2ViewableTypeCategory>) -> T):
            Query<T> = SelectByNameQuery(name) { cursor ->
        mapper(
            cursor.getString(0)!!,
            DocumentSVF2ViewableTypeAdapter.categoryAdapter.decode(cursor.getString(1)!!)
        )
    }

    /**
     * SELECT * FROM DocumentSVF2ViewableType WHERE name = ?
     */
    fun selectByName(name: String): Query<DocumentSVF2ViewableType> = selectByName(name) { name_,
            category -> DocumentSVF2ViewableType(name_, category)}

    /**
     * SELECT * FROM DocumentSVF2ViewableType
     */
    fun <T : Any> selectAll(mapper: (name: String, category: DbEnum<SVF2ViewableTypeCategory>) -> T):
            Query<T> = Query(487287315, arrayOf("DocumentSVF2ViewableType"), driver,
            "DocumentSVF2ViewableType.sq", "selectAll", "SELECT * FROM DocumentSVF2ViewableType"
            ) { cursor ->
        mapper(
            cursor.getString(0)!!,
            DocumentSVF2ViewableTypeAdapter.categoryAdapter.decode(cursor.getString(1)!!)
        )
    }

    /**
     * SELECT * FROM DocumentSVF2ViewableType
     */
    fun selectAll(): Query<DocumentSVF2ViewableType> = selectAll { name, category ->
        DocumentSVF2ViewableType(name, category)
    }

    /**
     * SELECT EXISTS (SELECT 1 FROM DocumentSVF2ViewableType)
     */
    fun hasAnyType(): Query<Boolean> = Query(772062718, arrayOf("DocumentSVF2ViewableType"),
            driver, "DocumentSVF2ViewableType.sq", "hasAnyType",
            "SELECT EXISTS (SELECT 1 FROM DocumentSVF2ViewableType)") { cursor ->
        cursor.getBoolean(0)!!
    }

    /**
     * INSERT OR REPLACE replaces a row that conflicts on a unique constraint instead of failing.
     * Bind indexes start at 0, so name goes to index 0 and the encoded category to index 1.
     */
    fun upsert(type: DocumentSVF2ViewableType) {
        driver.execute(26121441,
                """INSERT OR REPLACE INTO DocumentSVF2ViewableType (name, category) VALUES (?, ?)""",
                2) {
            bindString(0, type.name)
            bindString(1, DocumentSVF2ViewableTypeAdapter.categoryAdapter.encode(type.category))
        }
        notifyQueries(26121441) { emit -> emit("DocumentSVF2ViewableType") }
    }

    fun delete(name: Collection<String>) {
        // createArguments produces one placeholder per element, so three names yield a three-item
        // "?" list. Because the SQL text changes with the count, execute is given a null
        // identifier rather than a fixed one.
        val nameIndexes = createArguments(count = name.size)
        driver.execute(null,
                """DELETE FROM DocumentSVF2ViewableType WHERE name IN $nameIndexes""",
                name.size) {
            name.forEachIndexed { index, name_ ->
                bindString(index, name_)
            }
        }
        notifyQueries(-470941347) { emit -> emit("DocumentSVF2ViewableType") }
    }

    fun deleteAll() {
        // The statement takes no parameters, so the count is 0 and no binder is passed.
        driver.execute(1844553476, """DELETE FROM DocumentSVF2ViewableType""", 0)
        notifyQueries(1844553476) { emit -> emit("DocumentSVF2ViewableType") }
    }

    /**
     * Listeners are registered on the table name, which is the same key every write method emits,
     * so any upsert or delete re-runs this query.
     */
    private inner class SelectByNameQuery<out T : Any>(
        val name: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("DocumentSVF2ViewableType", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("DocumentSVF2ViewableType", listener = listener)
        }

        /**
         * The name is re-bound at index 0 on every execution, so each re-run after a notification
         * uses the constructor's name.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(-173221424,
                """SELECT * FROM DocumentSVF2ViewableType WHERE name = ?""",
                mapper, 1) {
            bindString(0, name)
        }

        override fun toString(): String = "DocumentSVF2ViewableType.sq:selectByName"
    }
}
