/*
 * Reads and writes the VersionSet table through a SQLDelight driver. Reads return Query objects
 * that decode string columns through the adapters and hand them to a caller's mapper; the
 * mapper-less overloads pass a data-class constructor as that mapper. Queries that take an
 * argument are private inner classes that bind it each time they run and listen on every table
 * they read. Writes run a statement, then notify listeners on "VersionSet" so live queries re-run.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapters turn stored strings into uid and date types and back. TransacterImpl supplies
 * transactions and notifyQueries, which every write here calls after its statement.
 */
public class VersionSetQueries(
    driver: SqlDriver,
    private val SheetAdapter: Sheet.Adapter,
    private val VersionSetAdapter: VersionSet.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns are read by position 0–9, matching the table's column order under SELECT *. Non-null
     * columns are forced with !!, so a NULL in uid, name or any date throws. Nullable text is
     * passed through as is, and sheetCollectionUid is decoded only when present.
     */
    public fun <T : Any> selectAllVersionSets(mapper: (
        uid: VersionSetUid,
        name: String,
        issuanceDate: AbsoluteDateTime,
        createdAt: AbsoluteDateTime,
        createdBy: String?,
        createdByName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: String?,
        updatedByName: String?,
        sheetCollectionUid: SheetCollectionUid?,
    ) -> T): Query<T> = Query(-1079662355, arrayOf("VersionSet"), driver, "VersionSet.sq", "selectAllVersionSets", """SELECT * FROM VersionSet""") { cursor ->
    mapper(
      VersionSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(2)!!),
      VersionSetAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4),
      cursor.getString(5),
      VersionSetAdapter.updatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { VersionSetAdapter.sheetCollectionUidAdapter.decode(it) }
    )
  }

    /**
     * Passes the VersionSet constructor as the mapper, so each row becomes one VersionSet with the
     * same decoding as above.
     */
    public fun selectAllVersionSets(): Query<VersionSet> = selectAllVersionSets { uid, name, issuanceDate, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, sheetCollectionUid ->
      VersionSet(uid, name, issuanceDate, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, sheetCollectionUid)
    }

    /**
     * The inner JOIN drops version sets that have no sheets, and COUNT(*) counts joined sheet rows
     * per group. For example, a set with three sheets yields sheetCount 3. The query listens on
     * both tables because it reads both.
     */
    public fun <T : Any> versionSetAggregates(mapper: (
        uid: VersionSetUid,
        name: String,
        issuanceDate: AbsoluteDateTime,
        sheetCount: Long,
    ) -> T): Query<T> = Query(-597836153, arrayOf("VersionSet", "Sheet"), driver, "VersionSet.sq", "versionSetAggregates", """
  |SELECT vs.uid, vs.name, vs.issuanceDate, COUNT(*) AS sheetCount
  |  FROM VersionSet vs
  |  JOIN Sheet s
  |    ON vs.uid = s.versionSetUid
  | GROUP BY vs.name
  | ORDER BY vs.issuanceDate DESC, vs.name ASC
  """.trimMargin()) { cursor ->
    mapper(
      VersionSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }

    /**
     * Same rows as the mapper overload, wrapped in VersionSetAggregates.
     */
    public fun versionSetAggregates(): Query<VersionSetAggregates> = versionSetAggregates { uid, name, issuanceDate, sheetCount ->
      VersionSetAggregates(
        uid,
        name,
        issuanceDate,
        sheetCount
      )
    }

    /**
     * Delegates to an inner query class so the collection uid, which may be null, is bound on
     * every execution rather than captured in fixed SQL.
     */
    public fun <T : Any> versionSetAggregatesByCollectionUid(sheetCollectionUid: SheetCollectionUid?, mapper: (
        uid: VersionSetUid,
        name: String,
        issuanceDate: AbsoluteDateTime,
        sheetCount: Long,
    ) -> T): Query<T> = VersionSetAggregatesByCollectionUidQuery(sheetCollectionUid) { cursor ->
      mapper(
        VersionSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(2)!!),
        cursor.getLong(3)!!
      )
    }

    /**
     * Same rows as the mapper overload, wrapped in VersionSetAggregatesByCollectionUid.
     */
    public fun versionSetAggregatesByCollectionUid(sheetCollectionUid: SheetCollectionUid?): Query<VersionSetAggregatesByCollectionUid> = versionSetAggregatesByCollectionUid(sheetCollectionUid) { uid, name, issuanceDate, sheetCount ->
      VersionSetAggregatesByCollectionUid(
        uid,
        name,
        issuanceDate,
        sheetCount
      )
    }

    /**
     * Filters by uid in the inner query class, and decodes each row exactly as
     * selectAllVersionSets does.
     */
    public fun <T : Any> byVersionSetUid(versionSetUid: VersionSetUid, mapper: (
        uid: VersionSetUid,
        name: String,
        issuanceDate: AbsoluteDateTime,
        createdAt: AbsoluteDateTime,
        createdBy: String?,
        createdByName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: String?,
        updatedByName: String?,
        sheetCollectionUid: SheetCollectionUid?,
    ) -> T): Query<T> = ByVersionSetUidQuery(versionSetUid) { cursor ->
      mapper(
        VersionSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(2)!!),
        VersionSetAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
        cursor.getString(4),
        cursor.getString(5),
        VersionSetAdapter.updatedAtAdapter.decode(cursor.getString(6)!!),
        cursor.getString(7),
        cursor.getString(8),
        cursor.getString(9)?.let { VersionSetAdapter.sheetCollectionUidAdapter.decode(it) }
      )
    }

    public fun byVersionSetUid(versionSetUid: VersionSetUid): Query<VersionSet> = byVersionSetUid(versionSetUid) { uid, name, issuanceDate, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, sheetCollectionUid ->
      VersionSet(uid, name, issuanceDate, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, sheetCollectionUid)
    }

    /**
     * Inside this method, the name VersionSet refers to the parameter, not the type. On a conflict
     * with an existing row's unique key, INSERT OR REPLACE removes that row and inserts this one,
     * so the same call both creates and overwrites.
     */
    public fun upsert(VersionSet: VersionSet) {
        // 10 is the number of bound parameters, and bind indexes 0–9 follow the column list in
        // order.
        driver.execute(-956399400, """INSERT OR REPLACE INTO VersionSet (uid, name, issuanceDate, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, sheetCollectionUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
          bindString(0, VersionSetAdapter.uidAdapter.encode(VersionSet.uid))
          bindString(1, VersionSet.name)
          bindString(2, VersionSetAdapter.issuanceDateAdapter.encode(VersionSet.issuanceDate))
          bindString(3, VersionSetAdapter.createdAtAdapter.encode(VersionSet.createdAt))
          // Nullable fields are bound directly, so a null is stored as SQL NULL.
          bindString(4, VersionSet.createdBy)
          bindString(5, VersionSet.createdByName)
          bindString(6, VersionSetAdapter.updatedAtAdapter.encode(VersionSet.updatedAt))
          bindString(7, VersionSet.updatedBy)
          bindString(8, VersionSet.updatedByName)
          bindString(9, VersionSet.sheetCollectionUid?.let { VersionSetAdapter.sheetCollectionUidAdapter.encode(it) })
        }
        // Only "VersionSet" is emitted because only that table changed. Queries joined with Sheet
        // still re-run, since they also listen on VersionSet.
        notifyQueries(-956399400) { emit ->
          emit("VersionSet")
        }
    }

    /**
     * createArguments builds one placeholder per uid; for example, three uids give "(?, ?, ?)".
     */
    public fun delete(uid: Collection<VersionSetUid>) {
        val uidIndexes_ = createArguments(count = uid.size)
        // No statement identifier is passed because the SQL text changes with the number of uids.
        driver.execute(null, """DELETE FROM VersionSet WHERE uid IN $uidIndexes_""", uid.size) {
            // Binds each uid to its placeholder in the collection's iteration order.
            uid.forEachIndexed { index, uid_ ->
              bindString(index + 0, VersionSetAdapter.uidAdapter.encode(uid_))
            }
        }
        notifyQueries(-1453462188) { emit ->
          emit("VersionSet")
        }
    }

    /**
     * Removes every row and binds no parameters.
     */
    public fun deleteAll() {
        driver.execute(1768301485, """DELETE FROM VersionSet""", 0)
        notifyQueries(1768301485) { emit ->
          emit("VersionSet")
        }
    }

    /**
     * Holds the uid so each re-run after a notification binds the same value. It listens only on
     * VersionSet, the single table it reads.
     */
    private inner class ByVersionSetUidQuery<out T : Any>(
        public val versionSetUid: VersionSetUid,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("VersionSet", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("VersionSet", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(-2102136090, """SELECT * FROM VersionSet WHERE uid = ?""", mapper, 1) {
                bindString(0, VersionSetAdapter.uidAdapter.encode(versionSetUid))
            }

        override fun toString(): String = "VersionSet.sq:byVersionSetUid"
    }

    /**
     * Listens on both VersionSet and Sheet because the joined SQL reads both.
     */
    private inner class VersionSetAggregatesByCollectionUidQuery<out T : Any>(
        public val sheetCollectionUid: SheetCollectionUid?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("VersionSet", "Sheet", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("VersionSet", "Sheet", listener = listener)
        }

        // A null collection uid has to be compared with IS, since "= NULL" never matches.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(null, """
    |SELECT vs.uid, vs.name, vs.issuanceDate, COUNT(*) AS sheetCount
    |  FROM VersionSet vs
    |  JOIN Sheet s
    |    ON vs.uid = s.versionSetUid
    | WHERE s.sheetCollectionUid ${ if (sheetCollectionUid == null) "IS" else "=" } ?
    | GROUP BY vs.name
    | ORDER BY vs.issuanceDate DESC, vs.name ASC
    """.trimMargin(), mapper, 1) {
                // The value is encoded with SheetAdapter because the compared column belongs to
                // Sheet. A null uid binds NULL together with the IS operator chosen above,
                // matching sheets that have no collection. Since the SQL text depends on that null
                // check, no statement identifier is passed.
                bindString(0, sheetCollectionUid?.let { SheetAdapter.sheetCollectionUidAdapter.encode(it) })
            }

        override fun toString(): String = "VersionSet.sq:versionSetAggregatesByCollectionUid"
    }
}
