/*
 * Gives typed access to the AssetCustomAttributeCategory table through SQLDelight: two reads
 * (every row, or rows matching one uid) and three writes (upsert, delete all, delete by a set of
 * uids). Reads decode each cursor row by column position, passing uid and the three timestamps
 * through the injected adapter, then hand the twelve values to a caller's mapper or build an
 * AssetCustomAttributeCategory. Writes encode the same columns, run through the driver, then call
 * notifyQueries with the table name so live queries on that table re-run. Cursor and bind
 * positions 0 to 11 must stay aligned with the column order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, createdAt, updatedAt and deletedAt go through the adapter; the other eight columns are
 * read and bound as plain strings, longs and booleans.
 */
public class AssetCustomAttributeCategoryQueries(
  driver: SqlDriver,
  private val AssetCustomAttributeCategoryAdapter: AssetCustomAttributeCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * A NULL uid column makes the !! throw NullPointerException, while NULL timestamps stay null and
   * never reach the adapter. SELECT * means cursor indexes follow the table's declared column
   * order.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetCustomAttributeCategoryUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    isActive: Boolean?,
    categoryId: String?,
    customAttributeId: String?,
    sortOrder: Long?,
  ) -> T): Query<T> = Query(762274140, arrayOf("AssetCustomAttributeCategory"), driver,
      "AssetCustomAttributeCategory.sq", "selectAll",
      "SELECT * FROM AssetCustomAttributeCategory") { cursor ->
    mapper(
      AssetCustomAttributeCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCustomAttributeCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { AssetCustomAttributeCategoryAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { AssetCustomAttributeCategoryAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getBoolean(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)
    )
  }

  /**
   * Lambda parameters are forwarded positionally, so they must keep the entity constructor's
   * parameter order.
   */
  public fun selectAll(): Query<AssetCustomAttributeCategory> = selectAll { uid, createdAt,
      createdBy, updatedAt, updatedBy, deletedAt, deletedBy, version, isActive, categoryId,
      customAttributeId, sortOrder ->
    AssetCustomAttributeCategory(
      uid,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      isActive,
      categoryId,
      customAttributeId,
      sortOrder
    )
  }

  /**
   * Decoding matches selectAll exactly; UidQuery keeps the key and rebinds it on every execution,
   * so a re-run after a table change uses the same uid.
   */
  public fun <T : Any> uid(assetCustomAttributeCategoryId: AssetCustomAttributeCategoryUid,
      mapper: (
    uid: AssetCustomAttributeCategoryUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    isActive: Boolean?,
    categoryId: String?,
    customAttributeId: String?,
    sortOrder: Long?,
  ) -> T): Query<T> = UidQuery(assetCustomAttributeCategoryId) { cursor ->
    mapper(
      AssetCustomAttributeCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCustomAttributeCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { AssetCustomAttributeCategoryAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { AssetCustomAttributeCategoryAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getBoolean(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)
    )
  }

  /**
   * Convenience overload that maps each row straight to the entity type.
   */
  public fun uid(assetCustomAttributeCategoryId: AssetCustomAttributeCategoryUid):
      Query<AssetCustomAttributeCategory> = uid(assetCustomAttributeCategoryId) { uid, createdAt,
      createdBy, updatedAt, updatedBy, deletedAt, deletedBy, version, isActive, categoryId,
      customAttributeId, sortOrder ->
    AssetCustomAttributeCategory(
      uid,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      isActive,
      categoryId,
      customAttributeId,
      sortOrder
    )
  }

  /**
   * With INSERT OR REPLACE, a row that breaks a uniqueness constraint is deleted and this one
   * inserted, so every column takes the passed value, nulls included.
   */
  public fun upsert(AssetCustomAttributeCategory: AssetCustomAttributeCategory) {
    driver.execute(-912127432,
        """INSERT OR REPLACE INTO AssetCustomAttributeCategory (uid, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy, version, isActive, categoryId, customAttributeId, sortOrder) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        12) {
          // Bind indexes are zero-based and follow the column list order, so index 0 is uid and
          // index 11 is sortOrder.
          bindString(0,
              AssetCustomAttributeCategoryAdapter.uidAdapter.encode(AssetCustomAttributeCategory.uid))
          bindString(1,
              AssetCustomAttributeCategory.createdAt?.let { AssetCustomAttributeCategoryAdapter.createdAtAdapter.encode(it) })
          bindString(2, AssetCustomAttributeCategory.createdBy)
          bindString(3,
              AssetCustomAttributeCategory.updatedAt?.let { AssetCustomAttributeCategoryAdapter.updatedAtAdapter.encode(it) })
          bindString(4, AssetCustomAttributeCategory.updatedBy)
          bindString(5,
              AssetCustomAttributeCategory.deletedAt?.let { AssetCustomAttributeCategoryAdapter.deletedAtAdapter.encode(it) })
          bindString(6, AssetCustomAttributeCategory.deletedBy)
          bindLong(7, AssetCustomAttributeCategory.version)
          bindBoolean(8, AssetCustomAttributeCategory.isActive)
          bindString(9, AssetCustomAttributeCategory.categoryId)
          bindString(10, AssetCustomAttributeCategory.customAttributeId)
          bindLong(11, AssetCustomAttributeCategory.sortOrder)
        }
    // Emitting the table name wakes every listening query on it, both selectAll and any UidQuery.
    notifyQueries(-912127432, { emit -> emit("AssetCustomAttributeCategory") })
  }

  public fun deleteAll() {
    // No placeholders, so the parameter count is 0 and no binder block is needed.
    driver.execute(2119540301, """DELETE FROM AssetCustomAttributeCategory""", 0)
    notifyQueries(2119540301, { emit -> emit("AssetCustomAttributeCategory") })
  }

  public fun delete(uid: Collection<AssetCustomAttributeCategoryUid>) {
    // createArguments builds one placeholder per element, e.g. three uids give "(?, ?, ?)", so the
    // SQL text changes with the collection size.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null,
            """DELETE FROM AssetCustomAttributeCategory WHERE uid IN $uidIndexes""",
            uid.size) {
          // The i-th uid in iteration order fills the i-th placeholder; duplicate uids just repeat
          // a value in the IN list.
          uid.forEachIndexed { index, uid_ ->
            bindString(index, AssetCustomAttributeCategoryAdapter.uidAdapter.encode(uid_))
          }
        }
    // Notification uses a fixed identifier even though the statement above was run with a null
    // one.
    notifyQueries(-1409190220, { emit -> emit("AssetCustomAttributeCategory") })
  }

  /**
   * Carries the uid key so each execute can bind it again; listeners register on the whole table,
   * so any write to it, not only to this uid, triggers a re-run.
   */
  private inner class UidQuery<out T : Any>(
    public val assetCustomAttributeCategoryId: AssetCustomAttributeCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCustomAttributeCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCustomAttributeCategory", listener = listener)
    }

    /**
     * The mapper here comes from Query and walks the cursor; the single placeholder gets the
     * encoded uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-65628185,
        """SELECT * FROM AssetCustomAttributeCategory WHERE uid = ?""", mapper, 1) {
      bindString(0, AssetCustomAttributeCategoryAdapter.uidAdapter.encode(assetCustomAttributeCategoryId))
    }

    override fun toString(): String = "AssetCustomAttributeCategory.sq:uid"
  }
}
