/*
 * Reads and writes AssetCustomAttribute rows through a SQLite driver. Each read returns a
 * SQLDelight Query whose cursor rows are decoded column by column, with the uid and the three
 * timestamp columns converted through the injected adapter, and the values are either handed to a
 * caller mapper or built into AssetCustomAttribute. Reads that take arguments use private inner
 * Query classes that bind those arguments and register listeners on the tables their SQL reads.
 * Writes run one statement and then call notifyQueries for the AssetCustomAttribute table, so
 * observers of every query here learn that the data changed. Column positions 0 to 16 must match
 * the table's column order, both when reading rows and when binding the upsert.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Extends TransacterImpl, which supplies the notifyQueries calls used by the writes and the
 * createArguments helper used to build IN lists. AssetCategoryAdapter is read only to encode the
 * category uid bound in getByCategory.
 */
public class AssetCustomAttributeQueries(
  driver: SqlDriver,
  private val AssetCustomAttributeAdapter: AssetCustomAttribute.Adapter,
  private val AssetCategoryAdapter: AssetCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each row of all attributes through mapper, sorted by displayName ascending, and SQLite
   * places NULL display names first. The cursor lambda reads columns by position. It throws if the
   * uid column is NULL because of the !! on column 0, and it passes NULL timestamps through as
   * null instead of decoding them. The Query listens to the AssetCustomAttribute table only.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetCustomAttributeUid,
    displayName: String?,
    description: String?,
    maxLengthOnIngress: Long?,
    defaultValue: String?,
    dataType: String?,
    enumValues: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    name: String?,
    isRequired: Boolean?,
    valuesJson: String?
  ) -> T): Query<T> = Query(-803564358, arrayOf("AssetCustomAttribute"), driver, "AssetCustomAttribute.sq", "selectAll", """SELECT * FROM AssetCustomAttribute ORDER BY displayName ASC""") { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16)
    )
  }

  /**
   * Returns the same rows as the mapper form, with the seventeen decoded values passed to the
   * AssetCustomAttribute constructor in column order.
   */
  public fun selectAll(): Query<AssetCustomAttribute> = selectAll { uid, displayName, description,
      maxLengthOnIngress, defaultValue, dataType, enumValues, createdAt, createdBy, updatedAt,
      updatedBy, deletedAt, deletedBy, version, name, isRequired, valuesJson ->
    AssetCustomAttribute(
      uid,
      displayName,
      description,
      maxLengthOnIngress,
      defaultValue,
      dataType,
      enumValues,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      name,
      isRequired,
      valuesJson
    )
  }

  /**
   * Matches rows whose displayName contains searchQuery anywhere. The text is bound as a
   * parameter, but any % or _ inside it still act as LIKE wildcards, and rows with a NULL
   * displayName never match. Decoding uses the same positional mapping as selectAll.
   */
  public fun <T : Any> searchByDisplayName(searchQuery: String, mapper: (
    uid: AssetCustomAttributeUid,
    displayName: String?,
    description: String?,
    maxLengthOnIngress: Long?,
    defaultValue: String?,
    dataType: String?,
    enumValues: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    name: String?,
    isRequired: Boolean?,
    valuesJson: String?
  ) -> T): Query<T> = SearchByDisplayNameQuery(searchQuery) { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16)
    )
  }

  /**
   * Builds an AssetCustomAttribute from each match. For example, searchQuery "col" returns a row
   * whose displayName is "Color", since SQLite LIKE ignores ASCII case by default.
   */
  public fun searchByDisplayName(searchQuery: String): Query<AssetCustomAttribute> =
      searchByDisplayName(searchQuery) { uid, displayName, description, maxLengthOnIngress,
      defaultValue, dataType, enumValues, createdAt, createdBy, updatedAt, updatedBy, deletedAt,
      deletedBy, version, name, isRequired, valuesJson ->
    AssetCustomAttribute(
      uid,
      displayName,
      description,
      maxLengthOnIngress,
      defaultValue,
      dataType,
      enumValues,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      name,
      isRequired,
      valuesJson
    )
  }

  /**
   * Looks up rows whose stored uid equals the encoded assetCustomAttributeId. The id is encoded by
   * the same uidAdapter that decodes column 0, so both sides compare the same text form.
   */
  public fun <T : Any> uid(assetCustomAttributeId: AssetCustomAttributeUid, mapper: (
    uid: AssetCustomAttributeUid,
    displayName: String?,
    description: String?,
    maxLengthOnIngress: Long?,
    defaultValue: String?,
    dataType: String?,
    enumValues: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    name: String?,
    isRequired: Boolean?,
    valuesJson: String?
  ) -> T): Query<T> = UidQuery(assetCustomAttributeId) { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16)
    )
  }

  /**
   * Builds AssetCustomAttribute values from the uid lookup, using the same column mapping as the
   * other object-building reads.
   */
  public fun uid(assetCustomAttributeId: AssetCustomAttributeUid): Query<AssetCustomAttribute> =
      uid(assetCustomAttributeId) { uid, displayName, description, maxLengthOnIngress, defaultValue,
      dataType, enumValues, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy,
      version, name, isRequired, valuesJson ->
    AssetCustomAttribute(
      uid,
      displayName,
      description,
      maxLengthOnIngress,
      defaultValue,
      dataType,
      enumValues,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      name,
      isRequired,
      valuesJson
    )
  }

  /**
   * Returns rows whose name column equals any entry of customAttributeNames, ordered by
   * displayName. Names with no row add nothing, and a name given twice still yields its row once,
   * because IN only tests membership.
   */
  public fun <T : Any> getByNames(customAttributeNames: Collection<String>, mapper: (
    uid: AssetCustomAttributeUid,
    displayName: String?,
    description: String?,
    maxLengthOnIngress: Long?,
    defaultValue: String?,
    dataType: String?,
    enumValues: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    name: String?,
    isRequired: Boolean?,
    valuesJson: String?
  ) -> T): Query<T> = GetByNamesQuery(customAttributeNames) { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16)
    )
  }

  /**
   * Object-building form of getByNames. The collection is kept by the Query and read afresh on
   * each execution, so later changes to it alter the next result.
   */
  public fun getByNames(customAttributeNames: Collection<String>): Query<AssetCustomAttribute> =
      getByNames(customAttributeNames) { uid, displayName, description, maxLengthOnIngress,
      defaultValue, dataType, enumValues, createdAt, createdBy, updatedAt, updatedBy, deletedAt,
      deletedBy, version, name, isRequired, valuesJson ->
    AssetCustomAttribute(
      uid,
      displayName,
      description,
      maxLengthOnIngress,
      defaultValue,
      dataType,
      enumValues,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      name,
      isRequired,
      valuesJson
    )
  }

  /**
   * Returns the attributes linked through AssetCustomAttributeCategory to one category derived
   * from categoryUid by the recursive walk in GetByCategoryQuery. That category is not necessarily
   * categoryUid itself.
   */
  public fun <T : Any> getByCategory(categoryUid: AssetCategoryUid, mapper: (
    uid: AssetCustomAttributeUid,
    displayName: String?,
    description: String?,
    maxLengthOnIngress: Long?,
    defaultValue: String?,
    dataType: String?,
    enumValues: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    name: String?,
    isRequired: Boolean?,
    valuesJson: String?
  ) -> T): Query<T> = GetByCategoryQuery(categoryUid) { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16)
    )
  }

  /**
   * Object-building form of getByCategory, with the same positional decoding.
   */
  public fun getByCategory(categoryUid: AssetCategoryUid): Query<AssetCustomAttribute> =
      getByCategory(categoryUid) { uid, displayName, description, maxLengthOnIngress, defaultValue,
      dataType, enumValues, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy,
      version, name, isRequired, valuesJson ->
    AssetCustomAttribute(
      uid,
      displayName,
      description,
      maxLengthOnIngress,
      defaultValue,
      dataType,
      enumValues,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      name,
      isRequired,
      valuesJson
    )
  }

  /**
   * Writes the whole attribute in one statement. Every column is bound, so null fields overwrite
   * stored values with NULL rather than keeping them.
   */
  public fun upsert(AssetCustomAttribute: AssetCustomAttribute) {
    // INSERT OR REPLACE deletes any existing row that conflicts on a unique constraint and then
    // inserts this one, so the same call serves for both creating and updating.
    driver.execute(-2063809638, """
        |INSERT OR REPLACE INTO AssetCustomAttribute (uid, displayName, description, maxLengthOnIngress, defaultValue, dataType, enumValues, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy, version, name, isRequired, valuesJson) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 17) {
          // Bind indexes start at 0 and follow the column list of the INSERT. The uid and the
          // three timestamps are encoded by the same adapters the reads use to decode them.
          bindString(0, AssetCustomAttributeAdapter.uidAdapter.encode(AssetCustomAttribute.uid))
          bindString(1, AssetCustomAttribute.displayName)
          bindString(2, AssetCustomAttribute.description)
          bindLong(3, AssetCustomAttribute.maxLengthOnIngress)
          bindString(4, AssetCustomAttribute.defaultValue)
          bindString(5, AssetCustomAttribute.dataType)
          bindString(6, AssetCustomAttribute.enumValues)
          // Null timestamps are bound as SQL NULL without calling the adapter, mirroring the ?.let
          // on the read side.
          bindString(7, AssetCustomAttribute.createdAt?.let { AssetCustomAttributeAdapter.createdAtAdapter.encode(it) })
          bindString(8, AssetCustomAttribute.createdBy)
          bindString(9, AssetCustomAttribute.updatedAt?.let { AssetCustomAttributeAdapter.updatedAtAdapter.encode(it) })
          bindString(10, AssetCustomAttribute.updatedBy)
          bindString(11, AssetCustomAttribute.deletedAt?.let { AssetCustomAttributeAdapter.deletedAtAdapter.encode(it) })
          bindString(12, AssetCustomAttribute.deletedBy)
          bindLong(13, AssetCustomAttribute.version)
          bindString(14, AssetCustomAttribute.name)
          bindBoolean(15, AssetCustomAttribute.isRequired)
          bindString(16, AssetCustomAttribute.valuesJson)
        }
    // Uses the same identifier as the statement above and emits the table name. Queries listening
    // on AssetCustomAttribute, including getByCategory, are therefore told the data changed.
    notifyQueries(-2063809638) { emit ->
      emit("AssetCustomAttribute")
    }
  }

  public fun deleteAll() {
    // Removes every row, since there is no WHERE clause, and the trailing zero is the parameter
    // count.
    driver.execute(553701803, """DELETE FROM AssetCustomAttribute""", 0)
    notifyQueries(553701803) { emit ->
      emit("AssetCustomAttribute")
    }
  }

  /**
   * Deletes every attribute whose uid is contained in [uid].
   */
  public fun delete(uid: Collection<AssetCustomAttributeUid>) {
    // createArguments builds one placeholder per uid, so three uids give (?, ?, ?) and the SQL
    // text depends on the collection size.
    val uidIndexes = createArguments(count = uid.size)
    // The null identifier asks the driver for a fresh statement instead of a cached one, because
    // the text varies with the number of placeholders. The parameter count passed must equal
    // uid.size.
    driver.execute(null, """DELETE FROM AssetCustomAttribute WHERE uid IN $uidIndexes""", uid.size) {
          // Binds each encoded uid at the index of its placeholder, in the collection's iteration
          // order.
          uid.forEachIndexed { index, uid_ ->
              bindString(index, AssetCustomAttributeAdapter.uidAdapter.encode(uid_))
          }
        }
    // The notification still names AssetCustomAttribute, so listening queries are told about the
    // delete.
    notifyQueries(1734094870) { emit ->
      emit("AssetCustomAttribute")
    }
  }

  /**
   * Holds searchQuery, so every execution binds the same text, including re-runs after a change
   * notification.
   */
  private inner class SearchByDisplayNameQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only to AssetCustomAttribute, the one table its SQL reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCustomAttribute", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCustomAttribute", listener = listener)
    }

    /**
     * The concatenation '%' || ? || '%' wraps the bound text in wildcards inside SQLite, so the
     * caller passes the bare search term.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(259275843, """
    |SELECT * FROM AssetCustomAttribute
    |WHERE displayName LIKE '%' || ? || '%'
    |ORDER BY displayName ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, searchQuery)
    }

    /**
     * Label made of the source file name and query name, returned when the Query is printed.
     */
    override fun toString(): String = "AssetCustomAttribute.sq:searchByDisplayName"
  }

  private inner class UidQuery<out T : Any>(
    public val assetCustomAttributeId: AssetCustomAttributeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCustomAttribute", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCustomAttribute", listener = listener)
    }

    /**
     * Compares the uid column with the encoded id using plain equality.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-24434235, """SELECT * FROM AssetCustomAttribute WHERE uid = ?""", mapper, 1) {
      bindString(0, AssetCustomAttributeAdapter.uidAdapter.encode(assetCustomAttributeId))
    }

    override fun toString(): String = "AssetCustomAttribute.sq:uid"
  }

  /**
   * Keeps the names collection and builds the IN list again on every execution.
   */
  private inner class GetByNamesQuery<out T : Any>(
    public val customAttributeNames: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCustomAttribute", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCustomAttribute", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Rebuilt on each execution, so the placeholder count follows the collection's current size;
      // two names give (?, ?).
      val customAttributeNamesIndexes = createArguments(count = customAttributeNames.size)
      // The identifier is null because the statement text changes with the number of names.
      return driver.executeQuery(null, """
      |SELECT * FROM AssetCustomAttribute
      |WHERE name IN $customAttributeNamesIndexes
      |ORDER BY displayName ASC
      """.trimMargin(), mapper, customAttributeNames.size) {
        // Binds each name at the index of its placeholder, in iteration order.
        customAttributeNames.forEachIndexed { index, customAttributeNames_ ->
                bindString(index, customAttributeNames_)
            }
      }
    }

    override fun toString(): String = "AssetCustomAttribute.sq:getByNames"
  }

  /**
   * Listens to all three tables its SQL reads, so edits to categories, attributes or their links
   * all notify observers of this query.
   */
  private inner class GetByCategoryQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "AssetCustomAttribute", "AssetCustomAttributeCategory",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "AssetCustomAttribute", "AssetCustomAttributeCategory",
          listener = listener)
    }

    /**
     * The recursive categoryTree starts at the given category with hierarchy 1, keeping it even if
     * it is a root. It then adds each parent with a hierarchy one higher, stopping when the parent
     * has isRoot = 1 or no parent row exists. The final WHERE keeps links to the row with the
     * highest hierarchy. For example, if C's parent is B and B's parent A is a root, the tree
     * holds C at 1 and B at 2, A is left out, and the result is B's attributes. If the given
     * category has no row, the subquery yields NULL and nothing matches.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-68651616, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid, isRoot, hierarchy) AS (
    |        SELECT ca.uid, ca.parentId, isRoot, 1 AS hierarchy FROM AssetCategory ca
    |        WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId, parentCategory.isRoot, hierarchy + 1 FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND parentCategory.isRoot != 1
    |    )
    |SELECT aca.* FROM AssetCustomAttribute aca
    |JOIN AssetCustomAttributeCategory acc ON acc.customAttributeId = aca.uid
    |WHERE acc.categoryId = (SELECT categoryUid FROM categoryTree ORDER BY hierarchy DESC LIMIT 1)
    """.trimMargin(), mapper, 1) {
      // This single bind fills the only ? in the anchor member of the recursive CTE; every other
      // value comes from the tables.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
    }

    /**
     * Printed label for this query, following the same file-and-name pattern as the other inner
     * queries.
     */
    override fun toString(): String = "AssetCustomAttribute.sq:getByCategory"
  }
}
