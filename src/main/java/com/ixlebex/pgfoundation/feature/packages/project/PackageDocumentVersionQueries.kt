/*
 * Reads, writes and deletes rows of the PackageDocumentVersion table through a SqlDriver, turning
 * each 17-column row into typed values and back. Both selects decode columns through the same
 * adapter that upsert uses to encode them, so stored strings round-trip into DocumentVersionUid,
 * URN, AbsoluteDateTime and DbEnum values. Each write notifies listeners on the
 * "PackageDocumentVersion" table, so any live Query from selectByUid or selectAll re-runs after an
 * upsert, delete or deleteAll.
 */
package com.ixlebex.pgfoundation.feature.packages.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The adapter holds one encoder/decoder per typed column, and every read and write goes through
 * it, so a change to an adapter changes both directions at once. TransacterImpl supplies
 * notifyQueries and createArguments.
 */
public class PackageDocumentVersionQueries(
  driver: SqlDriver,
  private val PackageDocumentVersionAdapter: PackageDocumentVersion.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 16 follow the column order of SELECT * on the table. Only bubbleUrn (3),
   * mimeType (7) and displayVersion (9) may be null, and a null bubbleUrn skips decoding. A null
   * in any other column throws at its !!.
   */
  public fun <T : Any> selectByUid(uid: DocumentVersionUid, mapper: (
    uid: DocumentVersionUid,
    name: String,
    documentUid: DocumentUid,
    bubbleUrn: URN?,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    internalVersion: Long,
    displayVersion: Long?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
  ) -> T): Query<T> = SelectByUidQuery(uid) { cursor ->
    mapper(
      PackageDocumentVersionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      PackageDocumentVersionAdapter.documentUidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { PackageDocumentVersionAdapter.bubbleUrnAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getLong(9),
      PackageDocumentVersionAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      PackageDocumentVersionAdapter.updatedAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      PackageDocumentVersionAdapter.derivativeStateAdapter.decode(cursor.getString(16)!!)
    )
  }

  /**
   * Maps each decoded row straight into a PackageDocumentVersion. The lambda's first parameter is
   * uid_ so it does not shadow the uid argument.
   */
  public fun selectByUid(uid: DocumentVersionUid): Query<PackageDocumentVersion> = selectByUid(uid)
      { uid_, name, documentUid, bubbleUrn, storageBucketKey, storageObjectKey, storageSize, mimeType, internalVersion, displayVersion, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, derivativeState ->
    PackageDocumentVersion(
      uid_,
      name,
      documentUid,
      bubbleUrn,
      storageBucketKey,
      storageObjectKey,
      storageSize,
      mimeType,
      internalVersion,
      displayVersion,
      createdAt,
      createdBy,
      createdByName,
      updatedAt,
      updatedBy,
      updatedByName,
      derivativeState
    )
  }

  /**
   * Returns every row sorted by name and reuses the column decoding of selectByUid. The table name
   * given to the Query is what ties it to the notifications sent by the write methods.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: DocumentVersionUid,
    name: String,
    documentUid: DocumentUid,
    bubbleUrn: URN?,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    internalVersion: Long,
    displayVersion: Long?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
  ) -> T): Query<T> = Query(-1756562008, arrayOf("PackageDocumentVersion"), driver,
      "PackageDocumentVersion.sq", "selectAll", "SELECT * FROM PackageDocumentVersion ORDER BY name") { cursor ->
    mapper(
      PackageDocumentVersionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      PackageDocumentVersionAdapter.documentUidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { PackageDocumentVersionAdapter.bubbleUrnAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getLong(9),
      PackageDocumentVersionAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      PackageDocumentVersionAdapter.updatedAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      PackageDocumentVersionAdapter.derivativeStateAdapter.decode(cursor.getString(16)!!)
    )
  }

  /**
   * Same mapping into PackageDocumentVersion as the selectByUid overload.
   */
  public fun selectAll(): Query<PackageDocumentVersion> = selectAll(
      { uid, name, documentUid, bubbleUrn, storageBucketKey, storageObjectKey, storageSize, mimeType, internalVersion, displayVersion, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, derivativeState ->
    PackageDocumentVersion(
      uid,
      name,
      documentUid,
      bubbleUrn,
      storageBucketKey,
      storageObjectKey,
      storageSize,
      mimeType,
      internalVersion,
      displayVersion,
      createdAt,
      createdBy,
      createdByName,
      updatedAt,
      updatedBy,
      updatedByName,
      derivativeState
    )
  })

  /**
   * If the new row conflicts with an existing one on a unique key, INSERT OR REPLACE deletes the
   * old row and inserts this one, so the whole row is overwritten rather than merged.
   */
  public fun upsert(PackageDocumentVersion: PackageDocumentVersion) {
    // The 17 placeholders are bound by index 0 to 16, in the same order as the column list. Adding
    // a column means updating the SQL, the count and the bindings together.
    driver.execute(-649678484,
        """INSERT OR REPLACE INTO PackageDocumentVersion (uid, name, documentUid, bubbleUrn, storageBucketKey, storageObjectKey, storageSize, mimeType, internalVersion, displayVersion, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, derivativeState) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        17) {
          bindString(0, PackageDocumentVersionAdapter.uidAdapter.encode(PackageDocumentVersion.uid))
          bindString(1, PackageDocumentVersion.name)
          bindString(2, PackageDocumentVersionAdapter.documentUidAdapter.encode(PackageDocumentVersion.documentUid))
          // A null bubbleUrn binds SQL NULL and never reaches the adapter, which matches the null
          // check in the select mappers.
          bindString(3, PackageDocumentVersion.bubbleUrn?.let { PackageDocumentVersionAdapter.bubbleUrnAdapter.encode(it) })
          bindString(4, PackageDocumentVersion.storageBucketKey)
          bindString(5, PackageDocumentVersion.storageObjectKey)
          bindLong(6, PackageDocumentVersion.storageSize)
          bindString(7, PackageDocumentVersion.mimeType)
          bindLong(8, PackageDocumentVersion.internalVersion)
          bindLong(9, PackageDocumentVersion.displayVersion)
          bindString(10, PackageDocumentVersionAdapter.createdAtAdapter.encode(PackageDocumentVersion.createdAt))
          bindString(11, PackageDocumentVersion.createdBy)
          bindString(12, PackageDocumentVersion.createdByName)
          bindString(13, PackageDocumentVersionAdapter.updatedAtAdapter.encode(PackageDocumentVersion.updatedAt))
          bindString(14, PackageDocumentVersion.updatedBy)
          bindString(15, PackageDocumentVersion.updatedByName)
          bindString(16, PackageDocumentVersionAdapter.derivativeStateAdapter.encode(PackageDocumentVersion.derivativeState))
        }
    // Tells every listener on the "PackageDocumentVersion" table to re-run its query.
    notifyQueries(-649678484) { emit ->
      emit("PackageDocumentVersion")
    }
  }

  /**
   * Removes every row whose uid is in the collection. Duplicate uids just bind the same value
   * twice.
   */
  public fun delete(uid: Collection<DocumentVersionUid>) {
    // Builds one "?" placeholder per element, so for three uids the clause becomes IN (?, ?, ?).
    val uidIndexes = createArguments(count = uid.size)
    // The SQL text changes with the collection size, so no statement identifier is passed to the
    // driver. Each placeholder is bound with the encoded uid at its own index.
    driver.execute(null, "DELETE FROM PackageDocumentVersion WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, PackageDocumentVersionAdapter.uidAdapter.encode(uid_))
          }
        }
    // Listeners are notified after the delete statement has run.
    notifyQueries(-1146741272) { emit ->
      emit("PackageDocumentVersion")
    }
  }

  /**
   * Empties the table in a single statement with no parameters, then notifies the same table
   * listeners.
   */
  public fun deleteAll() {
    driver.execute(-399295847, """DELETE FROM PackageDocumentVersion""", 0)
    notifyQueries(-399295847) { emit ->
      emit("PackageDocumentVersion")
    }
  }

  /**
   * Query for a single uid. It holds the uid so the query can be run again whenever the table
   * changes.
   */
  private inner class SelectByUidQuery<out T : Any>(
    public val uid: DocumentVersionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach to the whole table rather than to this uid, so a write to any row re-runs
     * this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("PackageDocumentVersion", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PackageDocumentVersion", listener = listener)
    }

    /**
     * Runs the SELECT with the uid encoded the same way upsert stores it, so the WHERE comparison
     * matches the stored text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-132650304, """SELECT * FROM PackageDocumentVersion WHERE uid = ?""",
        mapper, 1) {
      bindString(0, PackageDocumentVersionAdapter.uidAdapter.encode(uid))
    }

    /**
     * Gives the query a readable label made of the source file and the query name.
     */
    override fun toString(): String = "PackageDocumentVersion.sq:selectByUid"
  }
}
