/*
 * Gives typed read and write access to the Package table through a SqlDriver. Reads return Query
 * objects whose mapper decodes each cursor row by column position, using Package.Adapter to turn
 * stored strings back into the uid and timestamp types; the overloads without a mapper simply
 * build Package values. Writes run their statement directly, then call notifyQueries with the
 * "Package" table name, so listeners attached by queries on that table are told to re-run.
 */
package com.ixlebex.pgfoundation.feature.packages.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public class PackageQueries(
  driver: SqlDriver,
  private val PackageAdapter: Package.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index from SELECT *, so positions 0 to 11 must match the table's column
   * order. Only description (index 2) may be NULL; a NULL in any other column throws at the !!
   * assertion.
   */
  public fun <T : Any> selectByUid(uid: PackageUid, mapper: (
    uid: PackageUid,
    name: String,
    description: String?,
    displayId: Long,
    isLocked: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    resourceCount: Long,
  ) -> T): Query<T> = SelectByUidQuery(uid) { cursor ->
    mapper(
      PackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getBoolean(4)!!,
      PackageAdapter.createdAtAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      PackageAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!
    )
  }

  public fun selectByUid(uid: PackageUid): Query<Package> = selectByUid(uid) { uid_, name, description, displayId, isLocked, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, resourceCount ->
    Package(
      uid_,
      name,
      description,
      displayId,
      isLocked,
      createdAt,
      createdBy,
      createdByName,
      updatedAt,
      updatedBy,
      updatedByName,
      resourceCount
    )
  }

  /**
   * Rows come back with the highest displayId first, for example 7, 5, 2. Because the query is
   * keyed on the "Package" table, it is re-notified after every upsert, delete or deleteAll in
   * this class.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: PackageUid,
    name: String,
    description: String?,
    displayId: Long,
    isLocked: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    resourceCount: Long,
  ) -> T): Query<T> = Query(2_122_516_553, arrayOf("Package"), driver, "Package.sq", "selectAll",
      "SELECT * FROM Package ORDER BY displayId DESC") { cursor ->
    mapper(
      PackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getBoolean(4)!!,
      PackageAdapter.createdAtAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      PackageAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!
    )
  }

  public fun selectAll(): Query<Package> = selectAll { uid, name, description, displayId, isLocked,
      createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, resourceCount ->
    Package(
      uid,
      name,
      description,
      displayId,
      isLocked,
      createdAt,
      createdBy,
      createdByName,
      updatedAt,
      updatedBy,
      updatedByName,
      resourceCount
    )
  }

  public fun upsert(package_: Package): Unit {
    // INSERT OR REPLACE removes any existing row that conflicts on a unique or primary key and
    // inserts this one, so calling upsert twice with the same row leaves one row.
    driver.execute(-1_766_288_789,
        """INSERT OR REPLACE INTO Package (uid, name, description, displayId, isLocked, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, resourceCount) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        12) {
          bindString(0, PackageAdapter.uidAdapter.encode(package_.uid))
          bindString(1, package_.name)
          // description is nullable, so a null value is bound as SQL NULL.
          bindString(2, package_.description)
          bindLong(3, package_.displayId)
          bindBoolean(4, package_.isLocked)
          bindString(5, PackageAdapter.createdAtAdapter.encode(package_.createdAt))
          bindString(6, package_.createdBy)
          bindString(7, package_.createdByName)
          bindString(8, PackageAdapter.updatedAtAdapter.encode(package_.updatedAt))
          bindString(9, package_.updatedBy)
          bindString(10, package_.updatedByName)
          bindLong(11, package_.resourceCount)
        }
    // Runs after the write, so re-run queries see the new data.
    notifyQueries(-1_766_288_789) { emit ->
      emit("Package")
    }
  }

  public fun delete(uid: Collection<PackageUid>) {
    // Builds one placeholder per uid, for example "(?, ?, ?)" for three uids, so the statement
    // text depends on the collection size.
    val uidIndexes = createArguments(count = uid.size)
    // A null identifier is passed because the SQL text changes with the number of uids, so no
    // single prepared statement fits every call.
    driver.execute(null, """DELETE FROM Package WHERE uid IN $uidIndexes""", uid.size) {
        uid.forEachIndexed { index, uid_ ->
          bindString(index + 0, PackageAdapter.uidAdapter.encode(uid_))
        } }
    notifyQueries(2_031_615_719) { emit ->
      emit("Package")
    }
  }

  public fun deleteAll(): Unit {
    // No parameters are bound, so the argument count is 0.
    driver.execute(-815_184_582, """DELETE FROM Package""", 0)
    notifyQueries(-815_184_582) { emit ->
      emit("Package")
    }
  }

  /**
   * Holds the uid so execute can bind it at run time. Listeners are registered for the whole
   * "Package" table, so a change to any row re-notifies this query, not only changes to the
   * matching uid.
   */
  private inner class SelectByUidQuery<out T : Any>(
    public val uid: PackageUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Package", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Package", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-369_766_111, """SELECT * FROM Package WHERE uid = ?""", mapper, 1) {
      // The uid is encoded with the same adapter used by upsert, so the stored and queried strings
      // compare equal.
      bindString(0, PackageAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "Package.sq:selectByUid"
  }
}
