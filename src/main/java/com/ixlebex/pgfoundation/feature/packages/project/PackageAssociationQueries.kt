/*
 * Reads and writes the PackageAssociation table through a SqlDriver. The select methods return
 * SQLDelight Query objects, and each cursor row's five string columns are decoded by the adapter
 * into a caller-supplied mapper or a PackageAssociation. The write methods encode values back to
 * strings and bind them by position. After each write, notifyQueries emits the table name so that
 * queries listening on "PackageAssociation" re-run. Because the selects use SELECT *, cursor
 * indexes 0–4 must match the table's column order.
 */
package com.ixlebex.pgfoundation.feature.packages.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter turns typed ids and AbsoluteDateTime into strings and back; createdBy is stored
 * unconverted.
 */
public class PackageAssociationQueries(
  driver: SqlDriver,
  private val PackageAssociationAdapter: PackageAssociation.Adapter,
) : TransacterImpl(driver) {
  /**
   * Nothing is read when this is called: SelectByUidQuery binds the uid only when executed, and
   * each !! throws if a column is null.
   */
  public fun <T : Any> selectByUid(uid: PackageAssociationUid, mapper: (
    uid: PackageAssociationUid,
    packageUid: PackageUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    documentVersionUid: DocumentVersionUid
  ) -> T): Query<T> = SelectByUidQuery(uid) { cursor ->
    mapper(
      PackageAssociationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PackageAssociationAdapter.packageUidAdapter.decode(cursor.getString(1)!!),
      PackageAssociationAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      PackageAssociationAdapter.documentVersionUidAdapter.decode(cursor.getString(4)!!)
    )
  }

  public fun selectByUid(uid: PackageAssociationUid): Query<PackageAssociation> =
      selectByUid(uid) { uid_, packageUid, createdAt, createdBy, documentVersionUid -> 
    PackageAssociation(
      uid_,
      packageUid,
      createdAt,
      createdBy,
      documentVersionUid
    )
  }

  /**
   * Rows are sorted by the encoded uid string, so the order is textual, not by any typed value.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: PackageAssociationUid,
    packageUid: PackageUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    documentVersionUid: DocumentVersionUid
  ) -> T): Query<T> = Query(-619948572,
      arrayOf("PackageAssociation"), driver, "PackageAssociation.sq", "selectAll",
      "SELECT * FROM PackageAssociation ORDER BY uid") { cursor ->
    mapper(
      PackageAssociationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PackageAssociationAdapter.packageUidAdapter.decode(cursor.getString(1)!!),
      PackageAssociationAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      PackageAssociationAdapter.documentVersionUidAdapter.decode(cursor.getString(4)!!)
    )
  }

  public fun selectAll(): Query<PackageAssociation> = selectAll { uid, packageUid, createdAt,
      createdBy, documentVersionUid ->
    PackageAssociation(
      uid,
      packageUid,
      createdAt,
      createdBy,
      documentVersionUid
    )
  }

  public fun upsert(association: PackageAssociation) {
    // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique constraint and
    // insert this one in its place.
    driver.execute(-199974224, """INSERT OR REPLACE INTO PackageAssociation (uid, packageUid, createdAt, createdBy, documentVersionUid) VALUES (?, ?, ?, ?, ?)""",
        5) {
          bindString(0, PackageAssociationAdapter.uidAdapter.encode(association.uid))
          bindString(1, PackageAssociationAdapter.packageUidAdapter.encode(association.packageUid))
          bindString(2, PackageAssociationAdapter.createdAtAdapter.encode(association.createdAt))
          bindString(3, association.createdBy)
          bindString(4,
              PackageAssociationAdapter.documentVersionUidAdapter.encode(association.documentVersionUid))
        }
    notifyQueries(-199974224) { emit ->
      emit("PackageAssociation")
    }
  }

  public fun delete(uid: Collection<PackageAssociationUid>) {
    // createArguments builds a placeholder list, one per uid; for three uids the placeholders are
    // bound at indexes 0, 1 and 2 below.
    val uidIndexes = createArguments(count = uid.size)
    // No statement identifier: the SQL text changes with the number of arguments.
    driver.execute(null, """DELETE FROM PackageAssociation WHERE uid IN $uidIndexes""",
        uid.size) {
      uid.forEachIndexed { index, _uid ->
        bindString(index, PackageAssociationAdapter.uidAdapter.encode(_uid))
      }
    }
    // Listeners are told of the change under a fixed identifier, even though the statement itself
    // ran without one.
    notifyQueries(-697037012) { emit ->
      emit("PackageAssociation")
    }
  }

  public fun deleteAll() {
    // No binder is passed because the statement has zero parameters.
    driver.execute(737317589, """DELETE FROM PackageAssociation""", 0)
    notifyQueries(737317589) { emit ->
      emit("PackageAssociation")
    }
  }

  /**
   * As an inner class it uses the outer driver and adapter, and it registers listeners by table
   * name so any write that notifies "PackageAssociation" triggers it.
   */
  private inner class SelectByUidQuery<out T : Any>(
    public val uid: PackageAssociationUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PackageAssociation", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PackageAssociation", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1231168508,
        """SELECT * FROM PackageAssociation WHERE uid = ?""", mapper, 1) {
      bindString(0, PackageAssociationAdapter.uidAdapter.encode(uid))
    }

    /**
     * This label names the source file and query, which helps identify the query in logs.
     */
    override fun toString(): String = "PackageAssociation.sq:selectByUid"
  }
}
