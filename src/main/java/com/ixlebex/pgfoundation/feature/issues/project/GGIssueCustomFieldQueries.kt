/*
 * Reads and writes rows of the GGIssueCustomField table through a SqlDriver, turning the two uid
 * columns to and from strings with the given adapter. The read methods return Query objects that
 * run their SQL each time they are executed, and the listeners they register are keyed on the
 * table name. Each write method calls notifyQueries with that same table name, so live byIssueUid
 * and selectAll results are told to reload after any insert or delete.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueUid

public class GGIssueCustomFieldQueries(
  driver: SqlDriver,
  private val GGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position 0 to 4, so the table's column order must match the mapper's order;
   * column 0 is read with !!, so a null fieldDefinitionUid throws, while a null issueUid reaches
   * the mapper as null rather than being decoded.
   */
  public fun <T : Any> byIssueUid(uid: GGIssueUid?, mapper: (
    fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    value_: String?,
    type: String?,
    title: String?,
    issueUid: GGIssueUid?,
  ) -> T): Query<T> = ByIssueUidQuery(uid) { cursor ->
    mapper(
      GGIssueCustomFieldAdapter.fieldDefinitionUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let {  GGIssueCustomFieldAdapter.issueUidAdapter.decode(it) }
    )
  }

  /**
   * Uses the constructor of GGIssueCustomField as the mapper, passing the five columns in table
   * order.
   */
  public fun byIssueUid(uid: GGIssueUid?): Query<GGIssueCustomField> = byIssueUid(uid) {
      fieldDefinitionUid, value_, type, title, issueUid ->
    GGIssueCustomField(
      fieldDefinitionUid,
      value_,
      type,
      title,
      issueUid
    )
  }

  /**
   * Decodes rows exactly as byIssueUid does, relying on SELECT * returning the columns in the same
   * order as the positions read here.
   */
  public fun <T : Any> selectAll(mapper: (
    fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    value_: String?,
    type: String?,
    title: String?,
    issueUid: GGIssueUid?,
  ) -> T): Query<T> = Query(850856284, arrayOf("GGIssueCustomField"), driver, "GGIssueCustomField.sq",
      "selectAll", "SELECT * FROM GGIssueCustomField") { cursor ->
    mapper(
      GGIssueCustomFieldAdapter.fieldDefinitionUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let {  GGIssueCustomFieldAdapter.issueUidAdapter.decode(it) }
    )
  }

  public fun selectAll(): Query<GGIssueCustomField> = selectAll { fieldDefinitionUid : GGIssueCustomFieldDefinitionUid, value_ : String?, type : String?, title : String?, issueUid : GGIssueUid? ->
    GGIssueCustomField(
      fieldDefinitionUid,
      value_,
      type,
      title,
      issueUid
    )
  }

  /**
   * INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key before
   * inserting, so calling this twice with the same key leaves one row.
   */
  public fun upsert(field: GGIssueCustomField) {
    driver.execute(1237017144, """INSERT OR REPLACE INTO GGIssueCustomField (fieldDefinitionUid, value, type, title, issueUid) VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(0, GGIssueCustomFieldAdapter.fieldDefinitionUidAdapter.encode(field.fieldDefinitionUid))
          bindString(1, field.value_)
          bindString(2, field.type)
          bindString(3, field.title)
          bindString(4, field.issueUid?.let { GGIssueCustomFieldAdapter.issueUidAdapter.encode(it) })
        }
    notifyQueries(1237017144) { emit ->
      emit("GGIssueCustomField")
    }
  }

  public fun deleteByIssueUid(issueUid: Collection<GGIssueUid?>) {
    // Builds one placeholder per element, so three uids give an IN list of three question marks
    // bound in iteration order.
    val issueUidIndexes = createArguments(count = issueUid.size)
    driver.execute(null, "DELETE FROM GGIssueCustomField WHERE issueUid IN $issueUidIndexes", issueUid.size) {
          issueUid.forEachIndexed { index, issueUid_ ->
            bindString(index, issueUid_?.let { GGIssueCustomFieldAdapter.issueUidAdapter.encode(it) })
          }
        }
    notifyQueries(1225149442) { emit ->
      emit("GGIssueCustomField")
    }
  }

  /**
   * Deletes every row whose fieldDefinitionUid is in the collection, binding one encoded value per
   * placeholder.
   */
  public fun delete(fieldDefinitionUid: Collection<GGIssueCustomFieldDefinitionUid>) {
    val fieldDefinitionUidIndexes = createArguments(count = fieldDefinitionUid.size)
    driver.execute(null, "DELETE FROM GGIssueCustomField WHERE fieldDefinitionUid IN $fieldDefinitionUidIndexes", fieldDefinitionUid.size) {
          fieldDefinitionUid.forEachIndexed { index, fieldDefinitionUid_ ->
            bindString(index, GGIssueCustomFieldAdapter.fieldDefinitionUidAdapter.encode(fieldDefinitionUid_))
          }
        }
    notifyQueries(739954356) { emit ->
      emit("GGIssueCustomField")
    }
  }

  private inner class ByIssueUidQuery<out T : Any>(
    public val uid: GGIssueUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table, not by uid, so a write for any issue tells this query to
     * reload.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueCustomField", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueCustomField", listener = listener)
    }

    /**
     * SQL's = is never true against NULL, so a null uid switches to IS; for example, a null uid
     * runs WHERE issueUid IS ? with NULL bound and returns the rows that have no issue.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """SELECT * FROM GGIssueCustomField WHERE issueUid ${ if (uid == null) "IS" else "=" } ?""", mapper, 1) {
      bindString(0, uid?.let { GGIssueCustomFieldAdapter.issueUidAdapter.encode(it) })
    }

    override fun toString(): String = "GGIssueCustomField.sq:byIssueUid"
  }
}
