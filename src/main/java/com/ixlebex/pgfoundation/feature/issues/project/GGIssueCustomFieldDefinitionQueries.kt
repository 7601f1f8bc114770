/*
 * Reads and writes rows of the GGIssueCustomFieldDefinition table through a SqlDriver, converting
 * each column with the adapters held in GGIssueCustomFieldDefinition.Adapter. Each read has two
 * forms: a generic one that decodes the twelve columns by position and passes them to a caller's
 * mapper, and a convenience one whose mapper builds a GGIssueCustomFieldDefinition. The lookup by
 * uid runs through an inner Query subclass that binds the uid each time it executes. Both writes
 * notify listeners of the table after their statement runs, so live queries on it re-run.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMetadataJson

/**
 * Transactions come from TransacterImpl over the same driver that the queries use, and the single
 * adapter is shared by every read and write here.
 */
public class GGIssueCustomFieldDefinitionQueries(
  driver: SqlDriver,
  private val GGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index 0 to 11 because the SQL is SELECT *, so the decode order depends on
   * the table's column order. Columns unwrapped with !! throw NullPointerException if the stored
   * value is NULL. The nullable timestamp and uid columns are decoded only when present.
   */
  public fun <T : Any> selectAllGGIssueCustomFieldDefinitions(mapper: (
    uid: GGIssueCustomFieldDefinitionUid,
    title: String,
    description: String?,
    fieldType: GGIssueCustomFieldDataType,
    metadata: GGIssueCustomFieldMetadataJson,
    isRequiredDefault: Boolean,
    createdAt: AbsoluteDateTime,
    createdByUid: OxygenUid,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
  ) -> T): Query<T> = Query(-382396153, arrayOf("GGIssueCustomFieldDefinition"), driver,
      "GGIssueCustomFieldDefinition.sq", "selectAllGGIssueCustomFieldDefinitions",
      "SELECT * FROM GGIssueCustomFieldDefinition") { cursor ->
    mapper(
      GGIssueCustomFieldDefinitionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      GGIssueCustomFieldDefinitionAdapter.fieldTypeAdapter.decode(cursor.getString(3)!!),
      GGIssueCustomFieldDefinitionAdapter.metadataAdapter.decode(cursor.getString(4)!!),
      cursor.getBoolean(5)!!,
      GGIssueCustomFieldDefinitionAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      GGIssueCustomFieldDefinitionAdapter.createdByUidAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { GGIssueCustomFieldDefinitionAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(9)?.let { GGIssueCustomFieldDefinitionAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(10)?.let { GGIssueCustomFieldDefinitionAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGIssueCustomFieldDefinitionAdapter.deletedByUidAdapter.decode(it) }
    )
  }

  /**
   * Passes a mapper that forwards every decoded column, in the same order, into the constructor.
   */
  public fun selectAllGGIssueCustomFieldDefinitions(): Query<GGIssueCustomFieldDefinition> =
      selectAllGGIssueCustomFieldDefinitions { uid, title, description, fieldType,
      metadata, isRequiredDefault, createdAt, createdByUid, updatedAt,
      updatedByUid, deletedAt, deletedByUid ->
    GGIssueCustomFieldDefinition(
      uid,
      title,
      description,
      fieldType,
      metadata,
      isRequiredDefault,
      createdAt,
      createdByUid,
      updatedAt,
      updatedByUid,
      deletedAt,
      deletedByUid
    )
  }

  /**
   * Decodes columns exactly as the list query does, but wraps the cursor mapping in
   * ForGGIsueCustomFieldDefinitionUidQuery so the uid becomes a bound parameter. The caller picks
   * how to run the returned Query, for example executeAsOneOrNull when the uid may be absent.
   */
  public fun <T : Any> forGGIsueCustomFieldDefinitionUid(uid: GGIssueCustomFieldDefinitionUid,
      mapper: (
    uid: GGIssueCustomFieldDefinitionUid,
    title: String,
    description: String?,
    fieldType: GGIssueCustomFieldDataType,
    metadata: GGIssueCustomFieldMetadataJson,
    isRequiredDefault: Boolean,
    createdAt: AbsoluteDateTime,
    createdByUid: OxygenUid,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
  ) -> T): Query<T> = ForGGIsueCustomFieldDefinitionUidQuery(uid) { cursor ->
    mapper(
      GGIssueCustomFieldDefinitionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      GGIssueCustomFieldDefinitionAdapter.fieldTypeAdapter.decode(cursor.getString(3)!!),
      GGIssueCustomFieldDefinitionAdapter.metadataAdapter.decode(cursor.getString(4)!!),
      cursor.getBoolean(5)!!,
      GGIssueCustomFieldDefinitionAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      GGIssueCustomFieldDefinitionAdapter.createdByUidAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { GGIssueCustomFieldDefinitionAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(9)?.let { GGIssueCustomFieldDefinitionAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(10)?.let { GGIssueCustomFieldDefinitionAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGIssueCustomFieldDefinitionAdapter.deletedByUidAdapter.decode(it) }
    )
  }

  /**
   * The lambda names its first parameter uid_ so it does not shadow the method's uid argument.
   */
  public fun forGGIsueCustomFieldDefinitionUid(uid: GGIssueCustomFieldDefinitionUid):
      Query<GGIssueCustomFieldDefinition> = forGGIsueCustomFieldDefinitionUid(uid) { uid_, title,
      description, fieldType, metadata, isRequiredDefault, createdAt, createdByUid,
      updatedAt, updatedByUid, deletedAt, deletedByUid ->
    GGIssueCustomFieldDefinition(
      uid_,
      title,
      description,
      fieldType,
      metadata,
      isRequiredDefault,
      createdAt,
      createdByUid,
      updatedAt,
      updatedByUid,
      deletedAt,
      deletedByUid
    )
  }

  public fun upsert(GGIssueCustomFieldDefinition: GGIssueCustomFieldDefinition) {
    // With INSERT OR REPLACE, a row that hits a uniqueness conflict is deleted and this one
    // inserted in its place, so every column comes from the passed object, including createdAt and
    // the deleted fields.
    driver.execute(1274243627,
        "INSERT OR REPLACE INTO GGIssueCustomFieldDefinition (uid, title, description, fieldType, metadata, isRequiredDefault, createdAt, createdByUid, updatedAt, updatedByUid, deletedAt, deletedByUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        12) {
      bindString(0, GGIssueCustomFieldDefinitionAdapter.uidAdapter.encode(GGIssueCustomFieldDefinition.uid))
      bindString(1, GGIssueCustomFieldDefinition.title)
      // A null description is bound as SQL NULL.
      bindString(2, GGIssueCustomFieldDefinition.description)
      bindString(3, GGIssueCustomFieldDefinitionAdapter.fieldTypeAdapter.encode(GGIssueCustomFieldDefinition.fieldType))
      bindString(4, GGIssueCustomFieldDefinitionAdapter.metadataAdapter.encode(GGIssueCustomFieldDefinition.metadata))
      bindBoolean(5, GGIssueCustomFieldDefinition.isRequiredDefault)
      bindString(6, GGIssueCustomFieldDefinitionAdapter.createdAtAdapter.encode(GGIssueCustomFieldDefinition.createdAt))
      bindString(7, GGIssueCustomFieldDefinitionAdapter.createdByUidAdapter.encode(GGIssueCustomFieldDefinition.createdByUid))
      // Null optional values bind NULL, so upserting an object without them clears whatever the
      // stored row had.
      bindString(8, GGIssueCustomFieldDefinition.updatedAt?.let { GGIssueCustomFieldDefinitionAdapter.updatedAtAdapter.encode(it) })
      bindString(9, GGIssueCustomFieldDefinition.updatedByUid?.let { GGIssueCustomFieldDefinitionAdapter.updatedByUidAdapter.encode(it) })
      bindString(10, GGIssueCustomFieldDefinition.deletedAt?.let { GGIssueCustomFieldDefinitionAdapter.deletedAtAdapter.encode(it) })
      bindString(11, GGIssueCustomFieldDefinition.deletedByUid?.let { GGIssueCustomFieldDefinitionAdapter.deletedByUidAdapter.encode(it) })
    }
    // Notification comes after execute so that listeners re-query data that already includes the
    // new row.
    notifyQueries(1274243627) { emit ->
      emit("GGIssueCustomFieldDefinition")
    }
  }

  public fun delete(uid: Collection<GGIssueCustomFieldDefinitionUid>) {
    // Builds one placeholder per uid, for example three uids give "(?, ?, ?)". Indexes 0 to 2 are
    // then bound in the collection's iteration order.
    val uidIndexes = createArguments(count = uid.size)
    // The statement identifier is null because the SQL text changes with the collection size, so
    // no single prepared statement can be reused for it.
    driver.execute(null, "DELETE FROM GGIssueCustomFieldDefinition WHERE uid IN $uidIndexes", uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index, GGIssueCustomFieldDefinitionAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(777180839) { emit ->
      emit("GGIssueCustomFieldDefinition")
    }
  }

  /**
   * It is declared inner so that it can reach the outer instance's driver and adapter when it
   * executes.
   */
  private inner class ForGGIsueCustomFieldDefinitionUidQuery<out T : Any>(
    public val uid: GGIssueCustomFieldDefinitionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is attached to the whole table, so it fires after any upsert or delete, not
     * only after changes to this uid.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueCustomFieldDefinition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueCustomFieldDefinition", listener = listener)
    }

    /**
     * The uid is encoded again on every execution, and the result mapper receives the cursor for
     * the matching rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(47425883,
        "SELECT * FROM GGIssueCustomFieldDefinition WHERE uid=?", mapper, 1) {
      bindString(0, GGIssueCustomFieldDefinitionAdapter.uidAdapter.encode(uid))
    }

    /**
     * Identifies the query by its source file and query name.
     */
    override fun toString(): String = "GGIssueCustomFieldDefinition.sq:forGGIsueCustomFieldDefinitionUid"
  }
}
