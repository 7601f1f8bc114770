package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries of the UnreadCommentsCount table (destinationUid TEXT PRIMARY KEY, count INTEGER), used
 * by the unread comments count repository.
 */
public class UnreadCommentsCountQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Unread count of one destination; a destination without a row counts 0, so the query always
   * yields one row.
   */
  public fun selectCount(destinationUid: String): Query<Long> = SelectCountQuery(destinationUid) {
      cursor ->
    cursor.getLong(0)!!
  }

  public fun deleteByDestinationUid(destinationUid: String) {
    driver.execute(1_516_266_730, """DELETE FROM UnreadCommentsCount WHERE destinationUid = ?""", 1) {
      bindString(0, destinationUid)
    }
    notifyQueries(1_516_266_730, { emit ->
      emit("UnreadCommentsCount")
    })
  }

  /**
   * Empties the table, as a new set of server counts replaces the stored one.
   */
  public fun deleteAll() {
    driver.execute(-1_155_759_972, """DELETE FROM UnreadCommentsCount""", 0)
    notifyQueries(-1_155_759_972, { emit ->
      emit("UnreadCommentsCount")
    })
  }

  public fun insert(destinationUid: String, count: Long) {
    driver.execute(2_094_894_035,
        """INSERT OR REPLACE INTO UnreadCommentsCount (destinationUid, count) VALUES (?, ?)""", 2) {
      bindString(0, destinationUid)
      bindLong(1, count)
    }
    notifyQueries(2_094_894_035, { emit ->
      emit("UnreadCommentsCount")
    })
  }

  private inner class SelectCountQuery<out T : Any>(
    public val destinationUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("UnreadCommentsCount", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("UnreadCommentsCount", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_939_524_587,
        """SELECT COALESCE((SELECT count FROM UnreadCommentsCount WHERE destinationUid = ?), 0)""",
        mapper, 1) {
      bindString(0, destinationUid)
    }

    override fun toString(): String = "UnreadCommentsCount.sq:selectCount"
  }
}
