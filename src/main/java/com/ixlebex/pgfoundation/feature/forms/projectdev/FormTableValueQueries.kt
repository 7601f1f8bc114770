/*
 * Reads and writes the FormTableValue table, where each record is one form-table cell holding a
 * number, text, timespan in milliseconds or uid value for a row uid and column name. Each read
 * builds a Query that decodes cursor columns 0 to 2 through the injected FormTableValue.Adapter
 * and passes columns 3 to 6 through as nullable values. It then hands them to a caller mapper or
 * to the FormTableValue constructor. Every write runs its statement on the driver and then calls
 * notifyQueries with "FormTableValue", which makes queries listening on that table re-run. The
 * read that excludes deleted rows also listens on FormTableRow.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier

/**
 * The adapter property keeps its capitalized name as it stands; its three adapters encode typed
 * uids and column names to stored strings on write and decode them on read, so a value only
 * round-trips if both directions agree.
 */
class FormTableValueQueries(
  driver: SqlDriver,
  private val FormTableValueAdapter: FormTableValue.Adapter,
) : TransacterImpl(driver) {
  /**
   * Selects every row with no filter and listens on FormTableValue only; the first three columns
   * are forced non-null with !!, so a stored null there throws when that row is mapped, while the
   * last four may be null and reach the mapper as is.
   */
  fun <T : Any> getAll(mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    columnName: DbEnum<FormTableColumnIdentifier>,
    numberVal: Double?,
    textVal: String?,
    timespanMillisecondsVal: Double?,
    uidVal: String?,
  ) -> T): Query<T> = Query(-1378744907, arrayOf("FormTableValue"), driver, "FormTableValue.sq", "getAll", """
  |SELECT rowUid,
  |       formInstanceUid,
  |       columnName,
  |       numberVal,
  |       textVal,
  |       timespanMillisecondsVal,
  |       uidVal
  |FROM FormTableValue
  """.trimMargin()) { cursor ->
    mapper(
      FormTableValueAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      FormTableValueAdapter.columnNameAdapter.decode(cursor.getString(2)!!),
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getDouble(5),
      cursor.getString(6)
    )
  }

  /**
   * Same query as the generic overload, with each row packed into a FormTableValue in the selected
   * column order.
   */
  fun getAll(): Query<FormTableValue> = getAll { rowUid, formInstanceUid, columnName, numberVal,
      textVal, timespanMillisecondsVal, uidVal ->
    FormTableValue(
      rowUid,
      formInstanceUid,
      columnName,
      numberVal,
      textVal,
      timespanMillisecondsVal,
      uidVal
    )
  }

  /**
   * Delegates to GetByFormInstanceUidQuery, which binds the encoded uid on each run; the mapper
   * reads the same seven cursor indexes in the same order as getAll.
   */
  fun <T : Any> getByFormInstanceUid(formInstanceUid: FormInstanceUid, mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    columnName: DbEnum<FormTableColumnIdentifier>,
    numberVal: Double?,
    textVal: String?,
    timespanMillisecondsVal: Double?,
    uidVal: String?,
  ) -> T): Query<T> = GetByFormInstanceUidQuery(formInstanceUid) { cursor ->
    mapper(
      FormTableValueAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      FormTableValueAdapter.columnNameAdapter.decode(cursor.getString(2)!!),
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getDouble(5),
      cursor.getString(6)
    )
  }

  /**
   * The lambda parameter is named formInstanceUid_ so it does not shadow the function argument.
   */
  fun getByFormInstanceUid(formInstanceUid: FormInstanceUid): Query<FormTableValue> =
      getByFormInstanceUid(formInstanceUid) { rowUid, formInstanceUid_, columnName, numberVal,
          textVal, timespanMillisecondsVal, uidVal ->
    FormTableValue(
      rowUid,
      formInstanceUid_,
      columnName,
      numberVal,
      textVal,
      timespanMillisecondsVal,
      uidVal
    )
  }

  /**
   * Returns only cells whose rowUid has a FormTableRow with deleted = 0; cells with no matching
   * FormTableRow at all are also dropped, because the join is an inner join.
   */
  fun <T : Any> getByFormInstanceUidExcludeDeleted(formInstanceUid: FormInstanceUid, mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    columnName: DbEnum<FormTableColumnIdentifier>,
    numberVal: Double?,
    textVal: String?,
    timespanMillisecondsVal: Double?,
    uidVal: String?,
  ) -> T): Query<T> = GetByFormInstanceUidExcludeDeletedQuery(formInstanceUid) { cursor ->
    mapper(
      FormTableValueAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      FormTableValueAdapter.columnNameAdapter.decode(cursor.getString(2)!!),
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getDouble(5),
      cursor.getString(6)
    )
  }

  fun getByFormInstanceUidExcludeDeleted(formInstanceUid: FormInstanceUid): Query<FormTableValue> =
      getByFormInstanceUidExcludeDeleted(formInstanceUid) { rowUid, formInstanceUid_, columnName,
          numberVal, textVal, timespanMillisecondsVal, uidVal ->
    FormTableValue(
      rowUid,
      formInstanceUid_,
      columnName,
      numberVal,
      textVal,
      timespanMillisecondsVal,
      uidVal
    )
  }

  /**
   * Returns every stored cell of one table row, whatever form instance it belongs to.
   */
  fun <T : Any> getByRowUid(rowUid: FormTableRowUid, mapper: (
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid,
    columnName: DbEnum<FormTableColumnIdentifier>,
    numberVal: Double?,
    textVal: String?,
    timespanMillisecondsVal: Double?,
    uidVal: String?,
  ) -> T): Query<T> = GetByRowUidQuery(rowUid) { cursor ->
    mapper(
      FormTableValueAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      FormTableValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      FormTableValueAdapter.columnNameAdapter.decode(cursor.getString(2)!!),
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getDouble(5),
      cursor.getString(6)
    )
  }

  fun getByRowUid(rowUid: FormTableRowUid): Query<FormTableValue> = getByRowUid(rowUid) { rowUid_,
      formInstanceUid, columnName, numberVal, textVal, timespanMillisecondsVal, uidVal ->
    FormTableValue(
      rowUid_,
      formInstanceUid,
      columnName,
      numberVal,
      textVal,
      timespanMillisecondsVal,
      uidVal
    )
  }

  /**
   * INSERT OR REPLACE makes this both an insert and an overwrite: when the new row collides with a
   * uniqueness constraint of the table, SQLite deletes the old row and inserts this one, so fields
   * left null in value become NULL rather than keeping their prior contents.
   */
  fun upsert(value: FormTableValue) {
    driver.execute(-967773063, """
        |INSERT OR REPLACE INTO FormTableValue (rowUid, formInstanceUid, columnName, numberVal, textVal, timespanMillisecondsVal, uidVal) VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(0, FormTableValueAdapter.rowUidAdapter.encode(value.rowUid))
          bindString(1, FormTableValueAdapter.formInstanceUidAdapter.encode(value.formInstanceUid))
          bindString(2, FormTableValueAdapter.columnNameAdapter.encode(value.columnName))
          // The value bindings take nullable arguments, so an absent number, text, timespan or uid
          // is stored as SQL NULL.
          bindDouble(3, value.numberVal)
          bindString(4, value.textVal)
          bindDouble(5, value.timespanMillisecondsVal)
          bindString(6, value.uidVal)
        }
    // Notification comes after the write so listeners re-query and see the new row; without it,
    // observing queries would keep returning stale results.
    notifyQueries(-967773063) { emit ->
      emit("FormTableValue")
    }
  }

  /**
   * Removes one cell identified by its row and column pair; other columns of the same row stay,
   * and if nothing matches nothing is removed, though listeners are still notified.
   */
  fun delete(rowUid: FormTableRowUid, columnName: DbEnum<FormTableColumnIdentifier>) {
    driver.execute(-1464835851, """DELETE FROM FormTableValue WHERE rowUid = ? AND columnName = ?""",
        2) {
      bindString(0, FormTableValueAdapter.rowUidAdapter.encode(rowUid))
      bindString(1, FormTableValueAdapter.columnNameAdapter.encode(columnName))
    }
    notifyQueries(-1464835851) { emit ->
      emit("FormTableValue")
    }
  }

  /**
   * Deletes the cells of all given form instances in one statement.
   */
  fun deleteByFormInstanceUid(formInstanceUid: Collection<
      com.ixlebex.pgfoundation.FormInstanceUid>) {
    // createArguments builds a parenthesized placeholder list with one ? per element, so three
    // uids give three placeholders, bound at indexes 0, 1 and 2 below.
    val formInstanceUidIndexes = createArguments(count = formInstanceUid.size)
    // Statement text varies with the collection size, so it is not cached (null identifier)
    driver.execute(null, "DELETE FROM FormTableValue WHERE formInstanceUid IN $formInstanceUidIndexes",
        formInstanceUid.size) {
          // Bind indexes follow the collection's iteration order, matching the placeholder
          // positions one to one.
          formInstanceUid.forEachIndexed { i, _formInstanceUid ->
              bindString(i,
                  FormTableValueAdapter.formInstanceUidAdapter.encode(_formInstanceUid))
          }
        }
    notifyQueries(-272923061) { emit ->
      emit("FormTableValue")
    }
  }

  /**
   * Empties the whole table with no bound parameters, then notifies listeners like the other
   * writes.
   */
  fun deleteAll() {
    driver.execute(-2057043860, """DELETE FROM FormTableValue""", 0)
    notifyQueries(-2057043860) { emit ->
      emit("FormTableValue")
    }
  }

  /**
   * Inner so it can reach the enclosing driver and adapter; the uid is captured once and bound on
   * every execute, so re-runs after a notification repeat the same filter.
   */
  private inner class GetByFormInstanceUidQuery<out T : Any>(
    val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are attached by table name, so any notifyQueries emitting "FormTableValue" reaches
     * this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormTableValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormTableValue", listener = listener)
    }

    /**
     * The trailing 1 is the parameter count and has to match the single placeholder bound below.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1471277100, """
    |SELECT rowUid,
    |       formInstanceUid,
    |       columnName,
    |       numberVal,
    |       textVal,
    |       timespanMillisecondsVal,
    |       uidVal
    |FROM FormTableValue WHERE formInstanceUid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, FormTableValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
    }

    override fun toString(): String = "FormTableValue.sq:getByFormInstanceUid"
  }

  /**
   * Differs from GetByFormInstanceUidQuery only by joining FormTableRow and filtering on its
   * deleted flag.
   */
  private inner class GetByFormInstanceUidExcludeDeletedQuery<out T : Any>(
    val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Also listens on FormTableRow, because marking a row deleted changes this result without any
     * write to FormTableValue.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormTableValue", "FormTableRow", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormTableValue", "FormTableRow", listener = listener)
    }

    /**
     * Columns are table-qualified because both joined tables have a rowUid; the select order still
     * matches cursor indexes 0 to 6 used by the mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-332127789, """
    |SELECT FormTableValue.rowUid,
    |       FormTableValue.formInstanceUid,
    |       FormTableValue.columnName,
    |       FormTableValue.numberVal,
    |       FormTableValue.textVal,
    |       FormTableValue.timespanMillisecondsVal,
    |       FormTableValue.uidVal
    |FROM FormTableValue
    |INNER JOIN FormTableRow ON FormTableRow.rowUid = FormTableValue.rowUid
    |WHERE FormTableValue.formInstanceUid = ? AND FormTableRow.deleted = 0
    """.trimMargin(), mapper, 1) {
      bindString(0, FormTableValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
    }

    override fun toString(): String = "FormTableValue.sq:getByFormInstanceUidExcludeDeleted"
  }

  /**
   * Same listener and binding pattern as GetByFormInstanceUidQuery, filtering on the encoded row
   * uid instead.
   */
  private inner class GetByRowUidQuery<out T : Any>(
    val rowUid: FormTableRowUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormTableValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormTableValue", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-737278023, """
    |SELECT rowUid,
    |       formInstanceUid,
    |       columnName,
    |       numberVal,
    |       textVal,
    |       timespanMillisecondsVal,
    |       uidVal
    |FROM FormTableValue WHERE rowUid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, FormTableValueAdapter.rowUidAdapter.encode(rowUid))
    }

    /**
     * Labels the query by its source file and query name, as the other query classes do.
     */
    override fun toString(): String = "FormTableValue.sq:getByRowUid"
  }
}
