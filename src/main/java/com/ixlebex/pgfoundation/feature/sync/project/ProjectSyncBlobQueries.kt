/*
 * Wraps SQLite access to the ProjectSyncBlob table: inserting and replacing rows, reading them
 * back in id order, and deleting them. Each read returns a SQLDelight Query that re-runs when its
 * listener on the "ProjectSyncBlob" table fires. Every write ends with notifyQueries on that same
 * table name, which is how open reads learn about changes. Each read has two forms: a generic one
 * that passes the raw columns to a caller's mapper, and a plain one that builds ProjectSyncBlob or
 * SelectOldestPages from them. The type column is decoded through the adapter passed to the
 * constructor.
 */
package com.ixlebex.pgfoundation.feature.sync.project

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sync.ProjectSyncBlobType

/**
 * The adapter's typeAdapter turns the stored type text into DbEnum<ProjectSyncBlobType> in every
 * read that returns the type column.
 */
class ProjectSyncBlobQueries(
  driver: SqlDriver,
  private val ProjectSyncBlobAdapter: ProjectSyncBlob.Adapter,
) : TransacterImpl(driver) {

  /**
   * This upserts and returns the inserted record's id
   */
  fun upsertReturningId(
    blobName: String,
    prevPayload: String?,
    nextPayload: String?,
    blob: String?,
  ): ExecutableQuery<Long> = UpsertReturningIdQuery(blobName, prevPayload, nextPayload, blob) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * EXISTS yields 1 if the table has at least one row and 0 if it is empty, so comparing with 1L
   * gives true or false.
   */
  fun hasBlobs(): Query<Boolean> = Query(1613042225, arrayOf("ProjectSyncBlob"), driver, "ProjectSyncBlob.sq", "hasBlobs", "SELECT EXISTS (SELECT 1 FROM ProjectSyncBlob)") { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * Rows come back in ascending id order. Column 1 and the type column are read with !!, so a NULL
   * in either would throw during mapping.
   */
  fun <T : Any> all(mapper: (
    id: Long,
    blobName: String,
    prevPayload: String?,
    nextPayload: String?,
    blob: String?,
    type: DbEnum<ProjectSyncBlobType>,
  ) -> T): Query<T> = Query(913386572, arrayOf("ProjectSyncBlob"), driver, "ProjectSyncBlob.sq", "all", "SELECT id, blobName, prevPayload, nextPayload, blob, type FROM ProjectSyncBlob ORDER BY id ASC") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      ProjectSyncBlobAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Delegates to the generic all, with a mapper that copies each column into ProjectSyncBlob in
   * the same order.
   */
  fun all(): Query<ProjectSyncBlob> = all { id, blobName, prevPayload, nextPayload, blob, type ->
    ProjectSyncBlob(
      id,
      blobName,
      prevPayload,
      nextPayload,
      blob,
      type
    )
  }

  /**
   * Needs its own query class because the blobName argument must be held and bound each time the
   * query runs.
   */
  fun <T : Any> allByName(blobName: String, mapper: (
    id: Long,
    blobName: String,
    prevPayload: String?,
    nextPayload: String?,
    blob: String?,
    type: DbEnum<ProjectSyncBlobType>,
  ) -> T): Query<T> = AllByNameQuery(blobName) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      ProjectSyncBlobAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  fun allByName(blobName: String): Query<ProjectSyncBlob> = allByName(blobName) { id, blobName_, prevPayload, nextPayload, blob, type ->
    ProjectSyncBlob(
      id,
      blobName_,
      prevPayload,
      nextPayload,
      blob,
      type
    )
  }

  /**
   * The row with the smallest id, or no result when the table is empty.
   */
  fun <T : Any> selectOldestOne(mapper: (
    id: Long,
    blobName: String,
    prevPayload: String?,
    nextPayload: String?,
    blob: String?,
    type: DbEnum<ProjectSyncBlobType>,
  ) -> T): Query<T> = Query(-854524810, arrayOf("ProjectSyncBlob"), driver, "ProjectSyncBlob.sq", "selectOldestOne", "SELECT id, blobName, prevPayload, nextPayload, blob, type FROM ProjectSyncBlob ORDER BY id ASC LIMIT 1", { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      ProjectSyncBlobAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  })

  fun selectOldestOne(): Query<ProjectSyncBlob> = selectOldestOne { id, blobName, prevPayload, nextPayload, blob, type ->
    ProjectSyncBlob(
      id,
      blobName,
      prevPayload,
      nextPayload,
      blob,
      type
    )
  }

  /**
   * For each blobName that has 'Page' rows, the subquery picks that name's smallest id. Example:
   * rows 1 A Page, 2 A Page, 3 B Page and 4 B Success give (A, prevPayload of row 1) and (B,
   * prevPayload of row 3). Names with only 'Success' rows do not appear.
   */
  fun <T : Any> selectOldestPages(mapper: (
    blobName: String,
    prevPayload: String?,
  ) -> T): Query<T> = Query(-859047468, arrayOf("ProjectSyncBlob"), driver, "ProjectSyncBlob.sq", "selectOldestPages", "SELECT blobName, prevPayload FROM ProjectSyncBlob WHERE id IN (SELECT MIN(id) FROM ProjectSyncBlob WHERE type='Page' GROUP BY blobName)") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  fun selectOldestPages(): Query<SelectOldestPages> = selectOldestPages { blobName, prevPayload ->
    SelectOldestPages(
      blobName,
      prevPayload
    )
  }

  /**
   * Returns the single oldest row for one blobName, whatever its type, or nothing if that name has
   * no rows.
   */
  fun <T : Any> selectOldestByIdentifier(blobName: String, mapper: (
    id: Long,
    blobName: String,
    prevPayload: String?,
    nextPayload: String?,
    blob: String?,
    type: DbEnum<ProjectSyncBlobType>,
  ) -> T): Query<T> = SelectOldestByIdentifierQuery(blobName) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      ProjectSyncBlobAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  fun selectOldestByIdentifier(blobName: String): Query<ProjectSyncBlob> = selectOldestByIdentifier(blobName) { id, blobName_, prevPayload, nextPayload, blob, type ->
    ProjectSyncBlob(
      id,
      blobName_,
      prevPayload,
      nextPayload,
      blob,
      type
    )
  }

  /**
   * INSERT OR REPLACE means SQLite deletes any row that conflicts on a unique or primary key
   * constraint before inserting the new one. The type is always written as 'Page'.
   */
  fun upsert(
    blobName: String,
    prevPayload: String?,
    nextPayload: String?,
    blob: String?,
  ) {
    driver.execute(-1636834652, """
        |INSERT OR REPLACE
        |        INTO ProjectSyncBlob(blobName, prevPayload, nextPayload, blob, type)
        |        VALUES(?, ?, ?, ?, 'Page')
        """.trimMargin(), 4) {
          bindString(0, blobName)
          // A null prevPayload, nextPayload or blob is bound as SQL NULL.
          bindString(1, prevPayload)
          bindString(2, nextPayload)
          bindString(3, blob)
        }
    // Re-runs every query listening on ProjectSyncBlob, including ones from all, allByName and
    // hasBlobs.
    notifyQueries(-1636834652) { emit ->
      emit("ProjectSyncBlob")
    }
  }

  /**
   * Writes only blobName with type 'Success'. The payload and blob columns take the table's
   * defaults, and the same replace-on-conflict rule as upsert applies.
   */
  fun upsertSuccess(blobName: String) {
    driver.execute(1618769087, """
        |INSERT OR REPLACE
        |    INTO ProjectSyncBlob(blobName, type)
        |    VALUES(?, 'Success')
        """.trimMargin(), 1) {
          bindString(0, blobName)
        }
    notifyQueries(1618769087) { emit ->
      emit("ProjectSyncBlob")
    }
  }

  fun delete(id: Long) {
    // Deleting an id that does not exist changes nothing, but listeners are still notified.
    driver.execute(-2133897440, """DELETE FROM ProjectSyncBlob WHERE id = ?""", 1) {
          bindLong(0, id)
        }
    notifyQueries(-2133897440) { emit ->
      emit("ProjectSyncBlob")
    }
  }

  fun deleteAll() {
    driver.execute(-1127621023, """DELETE FROM ProjectSyncBlob""", 0)
    notifyQueries(-1127621023) { emit ->
      emit("ProjectSyncBlob")
    }
  }

  /**
   * Runs the insert and then reads the id, so the caller gets the new row's rowid from a single
   * execute.
   */
  private inner class UpsertReturningIdQuery<out T : Any>(
    public val blobName: String,
    public val prevPayload: String?,
    public val nextPayload: String?,
    public val blob: String?,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    /**
     * Both statements run inside one transaction, so last_insert_rowid reads the id from the same
     * connection that did the insert.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = transactionWithResult {
      this@ProjectSyncBlobQueries.driver.execute(-1250898534, """
          |INSERT OR REPLACE
          |            INTO ProjectSyncBlob(blobName, prevPayload, nextPayload, blob, type)
          |            VALUES(?, ?, ?, ?, 'Page')
          """.trimMargin(), 4) {
            bindString(0, blobName)
            bindString(1, prevPayload)
            bindString(2, nextPayload)
            bindString(3, blob)
          }
      this@ProjectSyncBlobQueries.notifyQueries(-1250898534) { emit ->
        emit("ProjectSyncBlob")
      }
      // This result goes to the mapper given in upsertReturningId, which reads column 0 as the
      // Long id.
      this@ProjectSyncBlobQueries.driver.executeQuery(-1250898533, """SELECT last_insert_rowid()""", mapper, 0)
    }

    override fun toString(): String = "ProjectSyncBlob.sq:upsertReturningId"
  }

  private inner class AllByNameQuery<out T : Any>(
    public val blobName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the table name used by every notifyQueries call here, so any write makes this
     * query run again.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ProjectSyncBlob", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ProjectSyncBlob", listener = listener)
    }

    /**
     * Rows matching blobName exactly, in ascending id order. The result is empty when no row has
     * that name.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1683511570, """SELECT id, blobName, prevPayload, nextPayload, blob, type FROM ProjectSyncBlob WHERE blobName = ? ORDER BY id ASC""", mapper, 1) {
      bindString(0, blobName)
    }

    override fun toString(): String = "ProjectSyncBlob.sq:allByName"
  }

  private inner class SelectOldestByIdentifierQuery<out T : Any>(
    public val blobName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ProjectSyncBlob", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ProjectSyncBlob", listener = listener)
    }

    /**
     * Same filter as allByName, but LIMIT 1 keeps only the lowest id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2125211568, """
    |SELECT id, blobName, prevPayload, nextPayload, blob, type
    |FROM ProjectSyncBlob WHERE blobName = ? ORDER BY id ASC LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, blobName)
    }

    override fun toString(): String = "ProjectSyncBlob.sq:selectOldestByIdentifier"
  }
}
