/*
 * Reads and writes the Sheet table and its joins with SheetText, SearchText and VersionSet. Typed
 * ids and values pass through the supplied adapters to become bound strings, and go back through
 * them when rows are read. Read methods return lazy Query objects; those with arguments build a
 * private inner Query subclass that keeps the arguments, so the statement can be rerun, and that
 * registers listeners on the tables it reads. Write methods run a statement on the driver and then
 * call notifyQueries for Sheet, which tells listening queries to refresh. Each read that takes a
 * mapper has a companion overload that builds the matching row type.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * Each adapter converts custom column types: SheetText.Adapter for text rows, Sheet.Adapter for
 * sheet columns, VersionSet.Adapter for the joined version-set columns.
 */
class SheetQueries(
    driver: SqlDriver,
    private val SheetTextAdapter: SheetText.Adapter,
    private val SheetAdapter: Sheet.Adapter,
    private val VersionSetAdapter: VersionSet.Adapter,
) : TransacterImpl(driver) {
    /**
     * COUNT(*) returns exactly one row even on an empty table, so the non-null assertion holds and
     * the result is then 0.
     */
    public fun totalNumberOfSheets(): Query<Long> = Query(381757276, arrayOf("Sheet"), driver, "Sheet.sq", "totalNumberOfSheets", "SELECT COUNT(*) FROM Sheet") { cursor ->
      cursor.getLong(0)!!
    }

    /**
     * Columns are read by position from SheetText.*, so the decode order here must match
     * SheetText's column order; the frame column is stored as bytes, not text.
     */
    public fun <T : Any> sheetTextOnSheet(sheetUid: SheetUid, queryString: String, mapper: (
      uid: SheetTextUid,
      sheetUid: SheetUid,
      text: String,
      frame: BoundingBox,
    ) -> T): Query<T> = SheetTextOnSheetQuery(sheetUid, queryString) { cursor ->
      mapper(
        SheetTextAdapter.uidAdapter.decode(cursor.getString(0)!!),
        SheetTextAdapter.sheetUidAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        SheetTextAdapter.frameAdapter.decode(cursor.getBytes(3)!!)
      )
    }

    public fun sheetTextOnSheet(sheetUid: SheetUid, queryString: String): Query<SheetText> =
        sheetTextOnSheet(sheetUid, queryString) { uid, sheetUid_, text, frame ->
      SheetText(
        uid,
        sheetUid_,
        text,
        frame
      )
    }

    /**
     * Counts distinct sheet histories, not sheets, so several matching terms or sheets in one
     * history count once; a null sheetCollectionUid drops the collection filter.
     */
    public fun numCurrentSheetsWithText(sheetCollectionUid: SheetCollectionUid?, queryString: String): Query<Long> = NumCurrentSheetsWithTextQuery(sheetCollectionUid, queryString) { cursor ->
      cursor.getLong(0)!!
    }

    /**
     * The inner join means a sheet whose versionSetUid has no VersionSet row yields no result; the
     * issuance date is decoded with the VersionSet adapter because it comes from that table.
     */
    public fun <T : Any> selectUidAndIssuanceDate(uid: SheetUid, mapper: (
      uid: SheetUid,
      sheetHistoryUid: SheetHistoryUid,
      issuanceDate: AbsoluteDateTime,
    ) -> T): Query<T> = SelectUidAndIssuanceDateQuery(uid) { cursor ->
      mapper(
        SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(1)!!),
        VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(2)!!)
      )
    }

    public fun selectUidAndIssuanceDate(uid: SheetUid): Query<SelectUidAndIssuanceDate> =
        selectUidAndIssuanceDate(uid) { uid_, sheetHistoryUid, issuanceDate ->
      SelectUidAndIssuanceDate(
        uid_,
        sheetHistoryUid,
        issuanceDate
      )
    }

    /**
     * Returns a history's sheet ids with the newest issuance first, in the same order as
     * selectOrderedSheetHistoryItemModels.
     */
    public fun selectOrderedUidsInHistory(sheetHistoryUid: SheetHistoryUid): Query<SheetUid> = SelectOrderedUidsInHistoryQuery(sheetHistoryUid) { cursor ->
      SheetAdapter.uidAdapter.decode(cursor.getString(0)!!)
    }

    /**
     * In the mapper, uid is the sheet's id and uid_ is the id of its version set.
     */
    public fun <T : Any> selectOrderedSheetHistoryItemModels(sheetHistoryUid: SheetHistoryUid, mapper: (
      uid: SheetUid,
      uid_: VersionSetUid,
      name: String,
      issuanceDate: AbsoluteDateTime,
    ) -> T): Query<T> = SelectOrderedSheetHistoryItemModelsQuery(sheetHistoryUid) { cursor ->
      mapper(
        SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        VersionSetAdapter.uidAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(3)!!)
      )
    }

    public fun selectOrderedSheetHistoryItemModels(sheetHistoryUid: SheetHistoryUid):
        Query<SelectOrderedSheetHistoryItemModels> =
        selectOrderedSheetHistoryItemModels(sheetHistoryUid) { uid, uid_, name, issuanceDate ->
      SelectOrderedSheetHistoryItemModels(
        uid,
        uid_,
        name,
        issuanceDate
      )
    }

    /**
     * This yields true when at least one Sheet row exists and false otherwise, never null.
     */
    public fun hasSheets(): Query<Boolean> = Query(974017554, arrayOf("Sheet"), driver, "Sheet.sq", "hasSheets", "SELECT EXISTS (SELECT 1 FROM Sheet)") { cursor ->
      cursor.getBoolean(0)!!
    }

    public fun upsert(sheet: Sheet) {
      // INSERT OR REPLACE replaces any existing row that conflicts on a unique key. The bind
      // indices 0 to 22 must follow the column list order, and the trailing 23 is the placeholder
      // count.
      driver.execute(501850571, "INSERT OR REPLACE INTO Sheet (uid, name, title, isCurrent, thumbnailUrn, thumbnailSize, pugUrn, pugSize, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, versionSetUid, sheetHistoryUid, aiaKey, aiaSortKey, naturalSortName, paperSizeInInches, pdfSizeInPoints, sheetCollectionUid, disciplineDesignator) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 23) {
      bindString(0, SheetAdapter.uidAdapter.encode(sheet.uid))
      bindString(1, sheet.name)
      bindString(2, sheet.title)
      bindBoolean(3, sheet.isCurrent)
      bindString(4, SheetAdapter.thumbnailUrnAdapter.encode(sheet.thumbnailUrn))
      bindString(5, SheetAdapter.thumbnailSizeAdapter.encode(sheet.thumbnailSize))
      bindString(6, SheetAdapter.pugUrnAdapter.encode(sheet.pugUrn))
      bindString(7, SheetAdapter.pugSizeAdapter.encode(sheet.pugSize))
      bindString(8, SheetAdapter.createdAtAdapter.encode(sheet.createdAt))
      bindString(9, sheet.createdBy)
      bindString(10, sheet.createdByName)
      bindString(11, SheetAdapter.updatedAtAdapter.encode(sheet.updatedAt))
      bindString(12, sheet.updatedBy)
      bindString(13, sheet.updatedByName)
      bindString(14, SheetAdapter.versionSetUidAdapter.encode(sheet.versionSetUid))
      bindString(15, SheetAdapter.sheetHistoryUidAdapter.encode(sheet.sheetHistoryUid))
      bindString(16, sheet.aiaKey)
      bindString(17, sheet.aiaSortKey)
      bindString(18, sheet.naturalSortName)
      // The three nullable columns skip their adapter and bind SQL NULL when the property is null.
      bindString(19, sheet.paperSizeInInches?.let { SheetAdapter.paperSizeInInchesAdapter.encode(it) })
      bindString(20, sheet.pdfSizeInPoints?.let { SheetAdapter.pdfSizeInPointsAdapter.encode(it) })
      bindString(21, sheet.sheetCollectionUid?.let { SheetAdapter.sheetCollectionUidAdapter.encode(it) })
      bindString(22, sheet.disciplineDesignator)
      }
          // Only listeners on Sheet are told, so queries that listen solely on SheetText and
          // SearchText do not refresh after an upsert.
          notifyQueries(501850571, { emit -> emit("Sheet") })
    }

    /**
     * Passing null clears the stored size; a uid with no row changes nothing, but listeners are
     * still notified.
     */
    public fun setPdfSizeForSheet(pdfSizeInPoints: Size?, uid: SheetUid) {
      driver.execute(-950846173, """UPDATE Sheet SET pdfSizeInPoints = ? WHERE uid = ?""", 2) {
          bindString(0, pdfSizeInPoints?.let { SheetAdapter.pdfSizeInPointsAdapter.encode(it) })
          bindString(1, SheetAdapter.uidAdapter.encode(uid))
          }
      notifyQueries(-950846173, { emit -> emit("Sheet") })
    }

    public fun delete(uid: Collection<SheetUid>) {
      // createArguments yields one placeholder per element, for example three uids give (?, ?, ?),
      // bound at indices 0, 1 and 2.
      val uidIndexes = createArguments(count = uid.size)
      // The null identifier keeps this statement out of the driver's statement cache, since its
      // text varies with the collection size.
      driver.execute(null, "DELETE FROM Sheet WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, SheetAdapter.uidAdapter.encode(uid_))
          }
          }
      notifyQueries(4787783, { emit -> emit("Sheet") })
    }

    public fun deleteAll() {
      // Removes every Sheet row and binds no parameters.
      driver.execute(898988506, """DELETE FROM Sheet""", 0)
      notifyQueries(898988506, { emit -> emit("Sheet") })
    }

    /**
     * Keeps the collection and query arguments as fields, so each refresh reruns the count with
     * the same values.
     */
    private inner class NumCurrentSheetsWithTextQuery<out T : Any>(
      public val sheetCollectionUid: SheetCollectionUid?,
      public val queryString: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      public override fun addListener(listener: Query.Listener) {
        // Listens on both joined tables, so a change to either one reruns the count.
        driver.addListener("Sheet", "SearchText", listener = listener)
      }

      public override fun removeListener(listener: Query.Listener) {
        driver.removeListener("Sheet", "SearchText", listener = listener)
      }

      // "= NULL" never matches in SQL, so a missing collection is compared with IS.
      public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R>
          = driver.executeQuery(null, """
      |SELECT COUNT(DISTINCT sheetHistoryUid)
      |  FROM Sheet
      |  JOIN SearchText
      |    ON Sheet.uid = SearchText.referredItemUid
      | WHERE Sheet.isCurrent
      |   AND (? IS NULL OR Sheet.sheetCollectionUid ${if (sheetCollectionUid == null) "IS" else
          "="} ?)
      |   AND SearchText.term MATCH '"' || ? || '"*'
      """.trimMargin(), mapper, 3) {
        // One encoded value fills both placeholders: the first turns the filter off when it is
        // null, the second is compared. For example, a null collection binds NULL twice, so "? IS
        // NULL" holds and every current sheet qualifies.
        val sheetCollectionUidEncoded = sheetCollectionUid?.let {
            SheetAdapter.sheetCollectionUidAdapter.encode(it)
          }
        bindString(0, sheetCollectionUidEncoded)
        bindString(1, sheetCollectionUidEncoded)
        // The term is wrapped in double quotes with a trailing star, so A1 becomes the prefix
        // phrase "A1"* and also matches terms such as A101.
        bindString(2, queryString)
      }

      public override fun toString(): String = "Sheet.sq:numCurrentSheetsWithText"
    }

    private inner class SheetTextOnSheetQuery<out T : Any>(
      public val sheetUid: SheetUid,
      public val queryString: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      public override fun addListener(listener: Query.Listener) {
        // This query watches SheetText and SearchText but not Sheet.
        driver.addListener("SheetText", "SearchText", listener = listener)
      }

      public override fun removeListener(listener: Query.Listener) {
        driver.removeListener("SheetText", "SearchText", listener = listener)
      }

      /**
       * The join here uses SearchText.sourceUid, while the count query joins on referredItemUid.
       */
      public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R>
          = driver.executeQuery(28624784, """
      |SELECT SheetText.*
      |  FROM SheetText
      |  JOIN SearchText
      |    ON SheetText.uid = SearchText.sourceUid
      | WHERE SheetText.sheetUid = ?
      |   AND SearchText.term MATCH '"' || ? || '"*'
      """.trimMargin(), mapper, 2) {
        // The sheet id is encoded with the SheetText adapter's sheetUid converter, the same one
        // used when decoding column 1.
        bindString(0, SheetTextAdapter.sheetUidAdapter.encode(sheetUid))
        bindString(1, queryString)
      }

      public override fun toString(): String = "Sheet.sq:sheetTextOnSheet"
    }

    private inner class SelectUidAndIssuanceDateQuery<out T : Any>(
      public val uid: SheetUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      public override fun addListener(listener: Query.Listener) {
        // Both joined tables are watched, so a change to either a sheet or its version set reruns
        // the lookup.
        driver.addListener("Sheet", "VersionSet", listener = listener)
      }

      public override fun removeListener(listener: Query.Listener) {
        driver.removeListener("Sheet", "VersionSet", listener = listener)
      }

      public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R>
          = driver.executeQuery(-2050595992, """
      |SELECT s.uid,
      |       s.sheetHistoryUid,
      |       vs.issuanceDate
      |  FROM Sheet s
      |  JOIN VersionSet vs
      |    ON s.versionSetUid = vs.uid
      | WHERE s.uid = ?
      """.trimMargin(), mapper, 1) {
        bindString(0, SheetAdapter.uidAdapter.encode(uid))
      }

      public override fun toString(): String = "Sheet.sq:selectUidAndIssuanceDate"
    }

    private inner class SelectOrderedUidsInHistoryQuery<out T : Any>(
      public val sheetHistoryUid: SheetHistoryUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      public override fun addListener(listener: Query.Listener) {
        driver.addListener("Sheet", "VersionSet", listener = listener)
      }

      public override fun removeListener(listener: Query.Listener) {
        driver.removeListener("Sheet", "VersionSet", listener = listener)
      }

      /**
       * Ties on issuanceDate are broken by version set name in ascending order; for example, sets
       * named B and A with the same stored date come back as A, then B.
       */
      public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R>
          = driver.executeQuery(1507599127, """
      |SELECT s.uid
      |      FROM Sheet s
      |      JOIN VersionSet vs
      |        ON s.versionSetUid = vs.uid
      |     WHERE s.sheetHistoryUid = ?
      |  ORDER BY vs.issuanceDate DESC, vs.name ASC
      """.trimMargin(), mapper, 1) {
        // The history id is encoded with the same adapter that decodes Sheet.sheetHistoryUid, so
        // it matches the stored form.
        bindString(0, SheetAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid))
      }

      public override fun toString(): String = "Sheet.sq:selectOrderedUidsInHistory"
    }

    private inner class SelectOrderedSheetHistoryItemModelsQuery<out T : Any>(
      public val sheetHistoryUid: SheetHistoryUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      public override fun addListener(listener: Query.Listener) {
        driver.addListener("Sheet", "VersionSet", listener = listener)
      }

      public override fun removeListener(listener: Query.Listener) {
        driver.removeListener("Sheet", "VersionSet", listener = listener)
      }

      /**
       * Uses the same join, filter and ordering as selectOrderedUidsInHistory, so the two results
       * line up row for row for one history.
       */
      public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R>
          = driver.executeQuery(-92661369, """
      |SELECT s.uid,
      |           vs.uid,
      |           vs.name,
      |           vs.issuanceDate
      |      FROM Sheet s
      |      JOIN VersionSet vs
      |        ON s.versionSetUid = vs.uid
      |     WHERE s.sheetHistoryUid = ?
      |  ORDER BY vs.issuanceDate DESC, vs.name ASC
      """.trimMargin(), mapper, 1) {
        // The history id is encoded with the same Sheet adapter as in the uid-only query, so both
        // filter on the same stored value.
        bindString(0, SheetAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid))
      }

      public override fun toString(): String = "Sheet.sq:selectOrderedSheetHistoryItemModels"
    }
}
