/*
 * Reads and writes the SearchText table through a SqlDriver. The two select families return Query
 * objects that run SQL only when executed, and they listen on the "SearchText" table key. Each
 * write runs its SQL at once and then calls notifyQueries with that same key, so live queries on
 * the table are re-run. Each select takes either a caller mapper over the four string columns,
 * read in order, or a default that builds a row class.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class SearchTextQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns 0 to 3 are read as term, type, sourceUid and referredItemUid with !!, so a null in any
   * column throws while the row is mapped, not when the Query is built.
   */
  public fun <T : Any> selectAllForTextAndType(term: String, type: String, mapper: (
    term: String,
    type: String,
    sourceUid: String,
    referredItemUid: String,
  ) -> T): Query<T> = SelectAllForTextAndTypeQuery(term, type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * Passes a lambda that calls the SelectAllForTextAndType constructor to the generic overload, so
   * both overloads share one SQL path.
   */
  public fun selectAllForTextAndType(term: String, type: String): Query<SelectAllForTextAndType> =
      selectAllForTextAndType(term, type) { term_, type_, sourceUid, referredItemUid ->
    SelectAllForTextAndType(
      term_,
      type_,
      sourceUid,
      referredItemUid
    )
  }

  public fun <T : Any> selectSpecificText(
    term: String,
    type: String,
    sourceUid: String,
    referredItemUid: String,
    mapper: (
      term: String,
      type: String,
      sourceUid: String,
      referredItemUid: String,
    ) -> T,
  ): Query<T> = SelectSpecificTextQuery(term, type, sourceUid, referredItemUid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * Same default-mapper pattern as above: each row becomes a SelectSpecificText through the
   * generic overload.
   */
  public fun selectSpecificText(
    term: String,
    type: String,
    sourceUid: String,
    referredItemUid: String,
  ): Query<SelectSpecificText> = selectSpecificText(term, type, sourceUid, referredItemUid) {
      term_, type_, sourceUid_, referredItemUid_ ->
    SelectSpecificText(
      term_,
      type_,
      sourceUid_,
      referredItemUid_
    )
  }

  public fun insert(
    term: String,
    type: String,
    sourceUid: String,
    referredItemUid: String,
  ) {
    // SQLDelight uses the numeric identifier to cache the prepared statement, and notifyQueries
    // below reuses the same id.
    driver.execute(1167911725, """
        |INSERT INTO SearchText (term, type, sourceUid, referredItemUid) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, term)
          bindString(1, type)
          bindString(2, sourceUid)
          bindString(3, referredItemUid)
        }
    notifyQueries(1167911725) { emit -> emit("SearchText") }
  }

  public fun deleteBySourceUid(sourceUid: Collection<String>) {
    // createArguments builds one placeholder per element, for example "(?, ?, ?)" for three uids,
    // which are then bound at indexes 0 to 2.
    val sourceUidIndexes = createArguments(count = sourceUid.size)
    // The identifier is null because the SQL text changes with the collection size, so one cached
    // statement cannot serve every call.
    driver.execute(null, """DELETE FROM SearchText WHERE sourceUid IN $sourceUidIndexes""",
        sourceUid.size) {
      sourceUid.forEachIndexed { index, sourceUid_ ->
          bindString(index, sourceUid_) }
    }
    notifyQueries(754610175) { emit -> emit("SearchText") }
  }

  public fun deleteByReferredItemUid(referredItemUid: Collection<String>) {
    val referredItemUidIndexes = createArguments(count = referredItemUid.size)
    driver.execute(null,
        """DELETE FROM SearchText WHERE referredItemUid IN $referredItemUidIndexes""",
        referredItemUid.size) {
      referredItemUid.forEachIndexed { index, referredItemUid_ ->
          bindString(index, referredItemUid_) }
    }
    notifyQueries(-1716096714) { emit -> emit("SearchText") }
  }

  /**
   * Deletes every search row whose sourceUid equals the uid of any SheetText row, and binds no
   * arguments.
   */
  public fun cleanupAllSheetTexts() {
    driver.execute(-951179144,
        """DELETE FROM SearchText WHERE sourceUid IN (
        |    SELECT uid FROM SheetText
        |)""".trimMargin(), 0)
    notifyQueries(-951179144) { emit -> emit("SearchText") }
  }

  /**
   * Copies SheetText rows into SearchText with type 'sheetText', using text as the term and
   * sheetUid as the referred item. Only rows whose rowid is above the argument are copied, so
   * rowid 10 copies rows 11 onward.
   */
  public fun insertSheetTextsAfterRowId(rowid: Long) {
    driver.execute(-731532019,
        """INSERT INTO SearchText (term, type, sourceUid, referredItemUid)
        |    SELECT text, 'sheetText', uid, sheetUid FROM SheetText WHERE rowid > ?""".trimMargin(),
        1) {
          bindLong(0, rowid)
        }
    notifyQueries(-731532019) { emit -> emit("SearchText") }
  }

  private inner class SelectAllForTextAndTypeQuery<out T : Any>(
    public val term: String,
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the same "SearchText" key that every write method emits, so each insert or
     * delete notifies this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("SearchText", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SearchText", listener = listener)
    }

    /**
     * The term is bound to MATCH rather than compared with =, so the full-text matcher decides
     * which rows match, unlike the exact lookup below.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1980920916,
        """SELECT * FROM SearchText WHERE term MATCH ? AND type = ?""", mapper, 2) {
      bindString(0, term)
      bindString(1, type)
    }

    override fun toString(): String = "SearchText.sq:selectAllForTextAndType"
  }

  private inner class SelectSpecificTextQuery<out T : Any>(
    public val term: String,
    public val type: String,
    public val sourceUid: String,
    public val referredItemUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SearchText", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SearchText", listener = listener)
    }

    /**
     * Requires equality on all four columns, so an empty result means no identical row exists.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(575718159,
        """SELECT * FROM SearchText WHERE term = ? AND type = ? AND sourceUid = ? AND referredItemUid = ?""",
        mapper, 4) {
      bindString(0, term)
      bindString(1, type)
      bindString(2, sourceUid)
      bindString(3, referredItemUid)
    }

    override fun toString(): String = "SearchText.sq:selectSpecificText"
  }
}
