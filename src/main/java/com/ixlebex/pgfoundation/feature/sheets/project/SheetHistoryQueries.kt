/*
 * Reads and changes rows of the SheetHistory table through a SQL driver, converting uid and
 * createdAt values with the injected adapter. Read methods return Query objects that run when
 * executed and map each cursor row either to a caller's type or to a default row class. Both reads
 * compute isFavorite with an EXISTS subquery on SheetFavorite. Each write runs its statement and
 * then notifies listeners on "SheetHistory", so live queries over that table run again.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SheetHistoryUid

public class SheetHistoryQueries(
    driver: SqlDriver,
    private val SheetHistoryAdapter: SheetHistory.Adapter,
) : TransacterImpl(driver) {
    /**
     * The query is keyed on both SheetFavorite and SheetHistory, so a change to either table makes
     * observers re-run it. Each column is read with !!, so a null uid, name or flag throws instead
     * of reaching the mapper.
     */
    public fun <T : Any> selectAllSheetHistories(mapper: (
        uid: SheetHistoryUid,
        name: String,
        isFavorite: Boolean,
    ) -> T): Query<T> = Query(1_743_518_468, arrayOf("SheetFavorite", "SheetHistory"), driver,
            "SheetHistory.sq", "selectAllSheetHistories",
            """
            |SELECT uid,
            |       name,
            |       EXISTS(SELECT NULL FROM SheetFavorite WHERE sheetHistoryUid = uid) AS isFavorite
            |  FROM SheetHistory
            """.trimMargin()) { cursor ->
    		                            mapper(
    		                                SheetHistoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
    		                                cursor.getString(1)!!,
    		                                cursor.getBoolean(2)!!
    		                            )
    		                        }

    /**
     * Uses the generic overload with a mapper that just builds the default row class.
     */
    public fun selectAllSheetHistories(): Query<SelectAllSheetHistories>
            = selectAllSheetHistories { uid, name, isFavorite ->
        SelectAllSheetHistories(
            uid,
            name,
            isFavorite
        )
    }



    /**
     * Yields at most the rows whose uid matches, so an unknown uid gives an empty result.
     */
    public fun <T : Any> selectSheetHistoryByUid(uid: SheetHistoryUid, mapper: (
        uid: SheetHistoryUid,
        name: String,
        isFavorite: Boolean,
    ) -> T): Query<T> = SelectSheetHistoryByUidQuery(uid) { cursor ->
    		                            mapper(
    		                                SheetHistoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
    		                                cursor.getString(1)!!,
    		                                cursor.getBoolean(2)!!
    		                            )
    		                        }

    public fun selectSheetHistoryByUid(uid: SheetHistoryUid): Query<SelectSheetHistoryByUid>
            = selectSheetHistoryByUid(
            uid) { uid_, name, isFavorite ->
        SelectSheetHistoryByUid(
            uid_,
            name,
            isFavorite
        )
    }



    /**
     * INSERT OR REPLACE lets the same call both add a new history and overwrite an existing row it
     * clashes with. A null createdAt is bound as SQL NULL rather than passed to the adapter.
     */
    public fun upsert(history: SheetHistory): Unit {
        driver.execute(-117_855_069,
        "INSERT OR REPLACE INTO SheetHistory (uid, name, createdAt, createdBy, createdByName) VALUES (?, ?, ?, ?, ?)",
        5) {
        bindString(0, SheetHistoryAdapter.uidAdapter.encode(history.uid))
        bindString(1, history.name)
        bindString(2, history.createdAt?.let { SheetHistoryAdapter.createdAtAdapter.encode(it) })
        bindString(3, history.createdBy)
        bindString(4, history.createdByName)
    }
        notifyQueries(-117_855_069) { emit ->
            emit("SheetHistory")
        }
    }

    /**
     * The placeholder list depends on the collection size, for example 3 uids give "(?, ?, ?)".
     * That changes the statement text, so it is run with a null identifier and is not cached under
     * a single id.
     */
    public fun delete(uid: Collection<SheetHistoryUid>): Unit {
        val uidIndexes = this.createArguments(uid.count())
        driver.execute(null, "DELETE FROM SheetHistory WHERE uid IN $uidIndexes", uid.size) {
            uid.forEachIndexed { index, uid_ ->
                bindString(index, SheetHistoryAdapter.uidAdapter.encode(uid_))
            }
        }
        notifyQueries(-614_917_857) { emit ->
            emit("SheetHistory")
        }
    }

    public fun deleteAll(): Unit {
        driver.execute(-982_294_526, """DELETE FROM SheetHistory""", 0)
        notifyQueries(-982_294_526) { emit ->
            emit("SheetHistory")
        }
    }

    /**
     * Declared inner so that it can reach the enclosing driver and adapter. It binds the uid only
     * when the query executes.
     */
    private inner class SelectSheetHistoryByUidQuery<out T : Any>(
        public val uid: SheetHistoryUid,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Also listens to SheetFavorite because the isFavorite column reads that table.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("SheetFavorite", "SheetHistory", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("SheetFavorite", "SheetHistory", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(1_689_334_964,
                """
                |SELECT uid,
                |       name,
                |       EXISTS(SELECT NULL FROM SheetFavorite WHERE sheetHistoryUid = uid) AS isFavorite
                |  FROM SheetHistory
                | WHERE uid = ?
                """.trimMargin(), mapper, 1) {
            bindString(0, SheetHistoryAdapter.uidAdapter.encode(uid))
        }

        override fun toString(): String = "SheetHistory.sq:selectSheetHistoryByUid"
    }
}
