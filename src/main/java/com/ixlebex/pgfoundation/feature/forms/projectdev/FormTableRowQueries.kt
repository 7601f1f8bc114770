/*
 * Reads and writes rows of the FormTableRow table through a SqlDriver, turning the typed UIDs and
 * the optional table identifier into strings and back with the adapters held in
 * FormTableRowAdapter. Each read comes in two forms: a generic one that hands the decoded columns
 * to a caller's mapper, and a plain one that builds FormTableRow or GetMaxRank from that mapper.
 * Filtered reads are private inner Query classes that bind their parameters each time they execute
 * and listen on the table name "FormTableRow". The upsert and delete methods end by notifying that
 * same name, so live queries re-run after any write. The cursor indices in each mapper must follow
 * the column order of the matching SELECT.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableIdentifier

public class FormTableRowQueries(
  driver: SqlDriver,
  private val FormTableRowAdapter: FormTableRow.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds its Query straight from the base constructor, since there is no parameter to bind.
   * Columns 0 to 4 are read with !!, so a NULL stored in any of them throws here. Column 5 is
   * decoded only when present, so a NULL tableIdentifier reaches the mapper as null.
   */
  public fun <T : Any> getAll(mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    deleted: Boolean,
    rank: Long,
    formFieldUid: FormFieldUid,
    tableIdentifier: DbEnum<FormTableIdentifier>?,
  ) -> T): Query<T> = Query(-2083963490, arrayOf("FormTableRow"), driver, "FormTableRow.sq", "getAll", """
  |SELECT rowUid,
  |       formInstanceUid,
  |       deleted,
  |       rank,
  |       formFieldUid,
  |       tableIdentifier
  |FROM FormTableRow
  """.trimMargin()) { cursor ->
    mapper(
      FormTableRowAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableRowAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getLong(3)!!,
      FormTableRowAdapter.formFieldUidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { FormTableRowAdapter.tableIdentifierAdapter.decode(it) }
    )
  }

  /**
   * Passes the six decoded values straight into FormTableRow in the same order.
   */
  public fun getAll(): Query<FormTableRow> = getAll { rowUid, formInstanceUid, deleted, rank,
      formFieldUid, tableIdentifier ->
    FormTableRow(
      rowUid,
      formInstanceUid,
      deleted,
      rank,
      formFieldUid,
      tableIdentifier
    )
  }

  /**
   * Decodes rows the same way as getAll, but the SQL, the filter and the ordering live in
   * GetByFormInstanceUidQuery.
   */
  public fun <T : Any> getByFormInstanceUid(formInstanceUid: FormInstanceUid, mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    deleted: Boolean,
    rank: Long,
    formFieldUid: FormFieldUid,
    tableIdentifier: DbEnum<FormTableIdentifier>?,
  ) -> T): Query<T> = GetByFormInstanceUidQuery(formInstanceUid) { cursor ->
    mapper(
      FormTableRowAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableRowAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getLong(3)!!,
      FormTableRowAdapter.formFieldUidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { FormTableRowAdapter.tableIdentifierAdapter.decode(it) }
    )
  }

  /**
   * The lambda parameter is named formInstanceUid_ so it does not shadow the method parameter of
   * the same name.
   */
  public fun getByFormInstanceUid(formInstanceUid: FormInstanceUid): Query<FormTableRow> =
      getByFormInstanceUid(formInstanceUid) { rowUid, formInstanceUid_, deleted, rank, formFieldUid,
      tableIdentifier ->
    FormTableRow(
      rowUid,
      formInstanceUid_,
      deleted,
      rank,
      formFieldUid,
      tableIdentifier
    )
  }

  /**
   * Same mapping as getByFormInstanceUid, but the query skips rows whose deleted flag is set.
   */
  public fun <T : Any> getByFormInstanceUidExcludeDeleted(formInstanceUid: FormInstanceUid,
      mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    deleted: Boolean,
    rank: Long,
    formFieldUid: FormFieldUid,
    tableIdentifier: DbEnum<FormTableIdentifier>?,
  ) -> T): Query<T> = GetByFormInstanceUidExcludeDeletedQuery(formInstanceUid) { cursor ->
    mapper(
      FormTableRowAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableRowAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getLong(3)!!,
      FormTableRowAdapter.formFieldUidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { FormTableRowAdapter.tableIdentifierAdapter.decode(it) }
    )
  }

  public fun getByFormInstanceUidExcludeDeleted(formInstanceUid: FormInstanceUid):
      Query<FormTableRow> = getByFormInstanceUidExcludeDeleted(formInstanceUid) { rowUid,
      formInstanceUid_, deleted, rank, formFieldUid, tableIdentifier ->
    FormTableRow(
      rowUid,
      formInstanceUid_,
      deleted,
      rank,
      formFieldUid,
      tableIdentifier
    )
  }

  /**
   * Returns every row whose rowUid equals the argument, decoded as in getAll.
   */
  public fun <T : Any> getByRowUid(rowUid: FormTableRowUid, mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    deleted: Boolean,
    rank: Long,
    formFieldUid: FormFieldUid,
    tableIdentifier: DbEnum<FormTableIdentifier>?,
  ) -> T): Query<T> = GetByRowUidQuery(rowUid) { cursor ->
    mapper(
      FormTableRowAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableRowAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getLong(3)!!,
      FormTableRowAdapter.formFieldUidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { FormTableRowAdapter.tableIdentifierAdapter.decode(it) }
    )
  }

  /**
   * The lambda uses rowUid_ to keep the method parameter rowUid visible.
   */
  public fun getByRowUid(rowUid: FormTableRowUid): Query<FormTableRow> = getByRowUid(rowUid) {
      rowUid_, formInstanceUid, deleted, rank, formFieldUid, tableIdentifier ->
    FormTableRow(
      rowUid_,
      formInstanceUid,
      deleted,
      rank,
      formFieldUid,
      tableIdentifier
    )
  }

  /**
   * MAX over no matching rows still gives one row holding NULL, so the mapper takes Long? and null
   * means that instance and field have no rows yet. For stored ranks 0, 1 and 4 the mapper gets 4.
   */
  public fun <T : Any> getMaxRank(
    formInstanceUid: FormInstanceUid,
    formFieldUid: FormFieldUid,
    mapper: (Long?) -> T,
  ): Query<T> = GetMaxRankQuery(formInstanceUid, formFieldUid) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  /**
   * Wraps the nullable maximum in GetMaxRank unchanged.
   */
  public fun getMaxRank(formInstanceUid: FormInstanceUid, formFieldUid: FormFieldUid):
      Query<GetMaxRank> = getMaxRank(formInstanceUid, formFieldUid) { max ->
    GetMaxRank(
      max
    )
  }

  /**
   * SQLite's INSERT OR REPLACE deletes any row that clashes on a unique or primary key and then
   * inserts this one, so the same call both creates and overwrites.
   */
  public fun upsert(row: FormTableRow) {
    driver.execute(-1672991646, """
        |INSERT OR REPLACE INTO FormTableRow (rowUid, formInstanceUid, deleted, rank, formFieldUid, tableIdentifier) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          // Bind positions 0 to 5 must match the order of the column list in the INSERT.
          bindString(0, FormTableRowAdapter.rowUidAdapter.encode(row.rowUid))
          bindString(1, FormTableRowAdapter.formInstanceUidAdapter.encode(row.formInstanceUid))
          bindBoolean(2, row.deleted)
          bindLong(3, row.rank)
          bindString(4, FormTableRowAdapter.formFieldUidAdapter.encode(row.formFieldUid))
          // A null tableIdentifier is bound as SQL NULL, and the reads turn that back into null.
          bindString(5, row.tableIdentifier?.let { FormTableRowAdapter.tableIdentifierAdapter.encode(it) })
        }
    // Tells every query listening on "FormTableRow" that the table changed.
    notifyQueries(-1672991646) { emit ->
      emit("FormTableRow")
    }
  }

  /**
   * Deletes every row whose rowUid is in the collection.
   */
  public fun delete(rowUid: Collection<FormTableRowUid>) {
    // createArguments builds a parenthesized list with one placeholder for each element, so the
    // SQL text changes with the size of the collection.
    val rowUidIndexes = createArguments(rowUid.size)
    // A null identifier is passed because the statement text varies with the collection size, so
    // it cannot be cached under one fixed key.
    driver.execute(null, "DELETE FROM FormTableRow WHERE rowUid IN $rowUidIndexes", rowUid.size) {
      // The index advances once per element, so each placeholder gets the element at the same
      // place in iteration order. A duplicate UID just fills a second placeholder and matches the
      // same row.
      var index = 0
      rowUid.forEach {
        bindString(index, FormTableRowAdapter.rowUidAdapter.encode(it))
        index++
      }
    }
    // Runs even when nothing matched, so listeners may re-query with no change.
    notifyQueries(2124912862) { emit ->
      emit("FormTableRow")
    }
  }

  /**
   * Deletes all rows belonging to any of the given form instances, whatever their deleted flag.
   */
  public fun deleteByFormInstanceUid(formInstanceUid: Collection<FormInstanceUid>) {
    val formInstanceUidIndexes = createArguments(formInstanceUid.size)
    driver.execute(null,
        "DELETE FROM FormTableRow WHERE formInstanceUid IN $formInstanceUidIndexes",
        formInstanceUid.size) {
      // Bind positions follow the collection's iteration order, as in delete.
      var index = 0
      formInstanceUid.forEach {
        bindString(index, FormTableRowAdapter.formInstanceUidAdapter.encode(it))
        index++
      }
    }
    notifyQueries(654310786) { emit ->
      emit("FormTableRow")
    }
  }

  /**
   * Removes every row. The statement has zero parameters, so no binder is passed.
   */
  public fun deleteAll() {
    driver.execute(-243837981, """DELETE FROM FormTableRow""", 0)
    // Wakes every live query on the table, since all of them may now return nothing.
    notifyQueries(-243837981) { emit ->
      emit("FormTableRow")
    }
  }

  /**
   * Declared inner so it can reach the enclosing driver and FormTableRowAdapter. It keeps
   * formInstanceUid so that each re-execution after a notification binds the same value.
   */
  private inner class GetByFormInstanceUidQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the table name that upsert and the delete methods emit, which is what makes this
     * query re-run after writes.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormTableRow", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTableRow", listener = listener)
    }

    /**
     * Sorting by formFieldUid and then rank keeps each field's rows together in rank order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(780977149, """
    |SELECT rowUid,
    |       formInstanceUid,
    |       deleted,
    |       rank,
    |       formFieldUid,
    |       tableIdentifier
    |FROM FormTableRow WHERE formInstanceUid = ?
    |ORDER BY formFieldUid, rank
    """.trimMargin(), mapper, 1) {
      // The one placeholder takes the encoded instance UID at position 0.
      bindString(0,
          FormTableRowAdapter.formInstanceUidAdapter.encode(formInstanceUid))
    }

    override fun toString(): String = "FormTableRow.sq:getByFormInstanceUid"
  }

  /**
   * Same shape as GetByFormInstanceUidQuery, with an added filter on the deleted flag.
   */
  private inner class GetByFormInstanceUidExcludeDeletedQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTableRow", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTableRow", listener = listener)
    }

    /**
     * deleted = 0 drops rows stored with deleted true, since bindBoolean stores a boolean as an
     * integer.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2105135676, """
    |SELECT rowUid,
    |       formInstanceUid,
    |       deleted,
    |       rank,
    |       formFieldUid,
    |       tableIdentifier
    |FROM FormTableRow WHERE formInstanceUid = ? AND deleted = 0
    |ORDER BY formFieldUid, rank
    """.trimMargin(), mapper, 1) {
      bindString(0,
          FormTableRowAdapter.formInstanceUidAdapter.encode(formInstanceUid))
    }

    override fun toString(): String = "FormTableRow.sq:getByFormInstanceUidExcludeDeleted"
  }

  /**
   * Keeps rowUid and binds it on every execution.
   */
  private inner class GetByRowUidQuery<out T : Any>(
    public val rowUid: FormTableRowUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTableRow", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTableRow", listener = listener)
    }

    /**
     * There is no ORDER BY, so if several rows match, their order is up to the database.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2003150480, """
    |SELECT rowUid,
    |       formInstanceUid,
    |       deleted,
    |       rank,
    |       formFieldUid,
    |       tableIdentifier
    |FROM FormTableRow WHERE rowUid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, FormTableRowAdapter.rowUidAdapter.encode(rowUid))
    }

    override fun toString(): String = "FormTableRow.sq:getByRowUid"
  }

  /**
   * Holds both filter values, which are bound in the same order as the placeholders in the SQL.
   */
  private inner class GetMaxRankQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    public val formFieldUid: FormFieldUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTableRow", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTableRow", listener = listener)
    }

    /**
     * Limits the maximum to rows that share both the form instance and the form field.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1147834669, """SELECT MAX(rank) FROM FormTableRow WHERE formInstanceUid = ? AND formFieldUid = ?""", mapper,
        2) {
      // The instance UID goes to the first placeholder and the field UID to the second, following
      // the WHERE clause.
      bindString(0, FormTableRowAdapter.formInstanceUidAdapter.encode(formInstanceUid))
      bindString(1, FormTableRowAdapter.formFieldUidAdapter.encode(formFieldUid))
    }

    /**
     * Gives the label made of the source file and the query name.
     */
    override fun toString(): String = "FormTableRow.sq:getMaxRank"
  }
}
