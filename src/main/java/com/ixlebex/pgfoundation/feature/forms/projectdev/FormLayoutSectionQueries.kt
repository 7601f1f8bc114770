/*
 * Gives typed reads and writes on the FormLayoutSection table. Reads return SQLDelight Query
 * objects, and their mapper lambdas decode each cursor row column by column through
 * FormLayoutSection.Adapter. Writes run statements directly on the driver and then call
 * notifyQueries. Each read has two forms: a generic one that takes a custom mapper, and a
 * convenience one that builds a row object. Parameterised reads are private inner Query subclasses
 * that bind their argument each time they run. They listen on the "FormLayoutSection" table key,
 * which is the same key every write emits, so live queries re-run after any upsert or delete.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.formLayoutSection.GetTitleByLayoutUidOrderedByDisplayIndex
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionType

/**
 * The adapter supplies encode/decode for the typed uid columns and the DbEnum columns. Plain
 * String and Long columns skip it. The driver is handed to TransacterImpl, which exposes it to
 * every method here.
 */
public class FormLayoutSectionQueries(
  driver: SqlDriver,
  private val FormLayoutSectionAdapter: FormLayoutSection.Adapter,
) : TransacterImpl(driver) {
  /**
   * Has no WHERE and no ORDER BY, so it returns every row in whatever order SQLite yields. The
   * leading integer is the identifier the driver uses to key this statement.
   */
  public fun <T : Any> getAll(mapper: (
    uid: FormLayoutSectionUid,
    layoutUid: FormLayoutUid,
    sortIndex: Long,
    displayIndex: Long,
    type: DbEnum<FormLayoutSectionType>?,
    label: String?,
    labelI18n: String?,
    description: String?,
    assigneeId: String?,
    assigneeType: DbEnum<FormAssigneeType>?,
    id: FormSectionUid?,
  ) -> T): Query<T> = Query(705050107, arrayOf("FormLayoutSection"), driver, "FormLayoutSection.sq",
      "getAll",
      "SELECT uid,\n       layoutUid,\n       sortIndex,\n       displayIndex,\n       type,\n       label,\n       labelI18n,\n       description,\n       assigneeId,\n       assigneeType,\n       id\nFROM FormLayoutSection") {
      // Cursor indices must follow the SELECT column order. The `!!` on indices 0–3 throws if uid,
      // layoutUid, sortIndex or displayIndex is null in a row. The nullable columns use ?.let so
      // an adapter's decode never receives null.
      cursor ->
    mapper(
      FormLayoutSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)?.let { FormLayoutSectionAdapter.typeAdapter.decode(it) },
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { FormLayoutSectionAdapter.assigneeTypeAdapter.decode(it) },
      cursor.getString(10)?.let { FormLayoutSectionAdapter.idAdapter.decode(it) }
    )
  }

  /**
   * Delegates to the generic getAll with a mapper that passes every column straight into the
   * FormLayoutSection constructor.
   */
  public fun getAll(): Query<FormLayoutSection> = getAll { uid, layoutUid, sortIndex, displayIndex,
      type, label, labelI18n, description, assigneeId, assigneeType, id ->
    FormLayoutSection(
      uid,
      layoutUid,
      sortIndex,
      displayIndex,
      type,
      label,
      labelI18n,
      description,
      assigneeId,
      assigneeType,
      id
    )
  }

  /**
   * Filtering is done in GetByUidQuery. The cursor decoding here matches getAll's, so a change to
   * the column list must be made in both.
   */
  public fun <T : Any> getByUid(uid: FormLayoutSectionUid, mapper: (
    uid: FormLayoutSectionUid,
    layoutUid: FormLayoutUid,
    sortIndex: Long,
    displayIndex: Long,
    type: DbEnum<FormLayoutSectionType>?,
    label: String?,
    labelI18n: String?,
    description: String?,
    assigneeId: String?,
    assigneeType: DbEnum<FormAssigneeType>?,
    id: FormSectionUid?,
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormLayoutSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)?.let { FormLayoutSectionAdapter.typeAdapter.decode(it) },
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { FormLayoutSectionAdapter.assigneeTypeAdapter.decode(it) },
      cursor.getString(10)?.let { FormLayoutSectionAdapter.idAdapter.decode(it) }
    )
  }

  /**
   * The lambda names its first column uid_ because uid is already the method parameter bound to
   * the WHERE clause.
   */
  public fun getByUid(uid: FormLayoutSectionUid): Query<FormLayoutSection> = getByUid(uid) { uid_,
      layoutUid, sortIndex, displayIndex, type, label, labelI18n, description, assigneeId,
      assigneeType, id ->
    FormLayoutSection(
      uid_,
      layoutUid,
      sortIndex,
      displayIndex,
      type,
      label,
      labelI18n,
      description,
      assigneeId,
      assigneeType,
      id
    )
  }

  /**
   * Rows come back in ascending displayIndex order. For rows with equal displayIndex, the SQL sets
   * no tie-break.
   */
  public fun <T : Any> getByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid,
      mapper: (
    uid: FormLayoutSectionUid,
    layoutUid: FormLayoutUid,
    sortIndex: Long,
    displayIndex: Long,
    type: DbEnum<FormLayoutSectionType>?,
    label: String?,
    labelI18n: String?,
    description: String?,
    assigneeId: String?,
    assigneeType: DbEnum<FormAssigneeType>?,
    id: FormSectionUid?,
  ) -> T): Query<T> = GetByLayoutUidOrderedByDisplayIndexQuery(layoutUid) { cursor ->
    mapper(
      FormLayoutSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)?.let { FormLayoutSectionAdapter.typeAdapter.decode(it) },
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { FormLayoutSectionAdapter.assigneeTypeAdapter.decode(it) },
      cursor.getString(10)?.let { FormLayoutSectionAdapter.idAdapter.decode(it) }
    )
  }

  public fun getByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid):
      Query<FormLayoutSection> = getByLayoutUidOrderedByDisplayIndex(layoutUid) { uid, layoutUid_,
      sortIndex, displayIndex, type, label, labelI18n, description, assigneeId, assigneeType, id ->
    FormLayoutSection(
      uid,
      layoutUid_,
      sortIndex,
      displayIndex,
      type,
      label,
      labelI18n,
      description,
      assigneeId,
      assigneeType,
      id
    )
  }

  /**
   * Selects only six columns, so the indices shift against the full-row mappers. Index 1 here is
   * sortIndex, not layoutUid, and index 5 is id. The unnamed mapper parameters are purely
   * positional in that same order.
   */
  public fun <T : Any> getTitleByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid,
      mapper: (
    FormLayoutSectionUid,
    Long,
    Long,
    String?,
    String?,
    FormSectionUid?,
  ) -> T): Query<T> = GetTitleByLayoutUidOrderedByDisplayIndexQuery(layoutUid) { cursor ->
    mapper(
      FormLayoutSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { FormLayoutSectionAdapter.idAdapter.decode(it) }
    )
  }

  /**
   * Wraps each six-column row in the GetTitleByLayoutUidOrderedByDisplayIndex row type, in the
   * order uid, sortIndex, displayIndex, label, labelI18n, id.
   */
  public fun getTitleByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid):
      Query<GetTitleByLayoutUidOrderedByDisplayIndex> =
      getTitleByLayoutUidOrderedByDisplayIndex(layoutUid) { uid, sortIndex, displayIndex, label,
      labelI18n, id ->
    GetTitleByLayoutUidOrderedByDisplayIndex(
      uid,
      sortIndex,
      displayIndex,
      label,
      labelI18n,
      id
    )
  }

  /**
   * INSERT OR REPLACE inserts a new row, or on a key conflict replaces the conflicting row
   * entirely. All eleven columns are bound, so a replace overwrites every column, including any
   * set to null. The parameter name shadows the FormLayoutSection type inside this method.
   */
  public fun upsert(FormLayoutSection: FormLayoutSection) {
    driver.execute(1116021951, """
        |INSERT OR REPLACE INTO FormLayoutSection (uid, layoutUid, sortIndex, displayIndex, type, label, labelI18n, description, assigneeId, assigneeType, id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11) {
          // Bind indices are zero-based and follow the placeholder order in the column list. The
          // 11 passed above is the placeholder count.
          bindString(0, FormLayoutSectionAdapter.uidAdapter.encode(FormLayoutSection.uid))
          bindString(1, FormLayoutSectionAdapter.layoutUidAdapter.encode(FormLayoutSection.layoutUid))
          bindLong(2, FormLayoutSection.sortIndex)
          bindLong(3, FormLayoutSection.displayIndex)
          // A null type binds SQL NULL, because ?.let skips the encoder and passes null to
          // bindString.
          bindString(4, FormLayoutSection.type?.let { FormLayoutSectionAdapter.typeAdapter.encode(it) })
          bindString(5, FormLayoutSection.label)
          bindString(6, FormLayoutSection.labelI18n)
          bindString(7, FormLayoutSection.description)
          bindString(8, FormLayoutSection.assigneeId)
          // assigneeType follows the same null rule as type.
          bindString(9, FormLayoutSection.assigneeType?.let { FormLayoutSectionAdapter.assigneeTypeAdapter.encode(it) })
          bindString(10, FormLayoutSection.id?.let { FormLayoutSectionAdapter.idAdapter.encode(it) })
        }
    // Emitting the table key tells every listener registered under "FormLayoutSection" to
    // re-query. This includes the three inner queries and the getAll query.
    notifyQueries(1116021951) { emit ->
      emit("FormLayoutSection")
    }
  }

  /**
   * uidIndexes holds one placeholder per element. For three uids it is "(?, ?, ?)", bound at
   * indices 0, 1 and 2. The SQL text changes with the collection size, so the identifier passed to
   * execute is null and no fixed statement key is used. A repeated uid just adds another
   * placeholder matching the same row.
   */
  public fun delete(uid: Collection<FormLayoutSectionUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """
        |DELETE FROM FormLayoutSection WHERE uid IN $uidIndexes
        """.trimMargin(), uid.size) {
          // index + 0 places the uid placeholders starting at bind index 0, since nothing is bound
          // before them.
          uid.forEachIndexed { index, uid_ ->
            bindString(index + 0, FormLayoutSectionAdapter.uidAdapter.encode(uid_))
          }
        }
    // Notification uses a fixed identifier and the table key, so listeners react the same way as
    // after upsert.
    notifyQueries(618959163) { emit ->
      emit("FormLayoutSection")
    }
  }

  /**
   * Takes no parameters, so the bind count is 0 and no binder lambda is passed.
   */
  public fun deleteAll() {
    driver.execute(1117889126, """DELETE FROM FormLayoutSection""", 0)
    notifyQueries(1117889126) { emit ->
      emit("FormLayoutSection")
    }
  }

  /**
   * Stores uid so that every execute, including re-runs triggered by notifications, binds the same
   * value.
   */
  private inner class GetByUidQuery<out T : Any>(
    public val uid: FormLayoutSectionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the table key rather than the uid, so any write to the table triggers a re-run,
     * even writes to other rows.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSection", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSection", listener = listener)
    }

    /**
     * The mapper argument is the cursor consumer supplied by the Query machinery, and 1 is the
     * placeholder count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1050387885,
        """
    |SELECT uid,
    |       layoutUid,
    |       sortIndex,
    |       displayIndex,
    |       type,
    |       label,
    |       labelI18n,
    |       description,
    |       assigneeId,
    |       assigneeType,
    |       id
    |FROM FormLayoutSection WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      // Encodes uid with the same adapter that upsert uses, so the stored and compared strings
      // match.
      bindString(0, FormLayoutSectionAdapter.uidAdapter.encode(uid))
    }

    /**
     * Identifies the query by source file and label, for logging and debugging output.
     */
    override fun toString(): String = "FormLayoutSection.sq:getByUid"
  }

  /**
   * Holds the layoutUid filter and rebinds it on each execute.
   */
  private inner class GetByLayoutUidOrderedByDisplayIndexQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Any change to the table, not just to this layout, notifies listeners.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSection", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSection", listener = listener)
    }

    /**
     * Selects the full row set for one layout, sorted ascending by displayIndex.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(297844715,
        """
    |SELECT uid,
    |       layoutUid,
    |       sortIndex,
    |       displayIndex,
    |       type,
    |       label,
    |       labelI18n,
    |       description,
    |       assigneeId,
    |       assigneeType,
    |       id
    |FROM FormLayoutSection WHERE layoutUid = ?
    |ORDER BY displayIndex ASC
    """.trimMargin(), mapper, 1) {
      // layoutUid is encoded with the same adapter used on insert, so the equality comparison
      // matches stored values.
      bindString(0, FormLayoutSectionAdapter.layoutUidAdapter.encode(layoutUid))
    }

    override fun toString(): String = "FormLayoutSection.sq:getByLayoutUidOrderedByDisplayIndex"
  }

  /**
   * The same filter and ordering as the full-row variant, but it selects only six columns.
   */
  private inner class GetTitleByLayoutUidOrderedByDisplayIndexQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registered under the same table key that every write emits.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSection", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSection", listener = listener)
    }

    /**
     * The column order in this SELECT sets the cursor indices used by the six-parameter mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-633499049,
        """
    |SELECT uid,
    |       sortIndex,
    |       displayIndex,
    |       label,
    |       labelI18n,
    |       id
    |FROM FormLayoutSection WHERE layoutUid = ?
    |ORDER BY displayIndex ASC
    """.trimMargin(), mapper, 1) {
      // The single placeholder is bound at index 0 with the encoded layoutUid.
      bindString(0, FormLayoutSectionAdapter.layoutUidAdapter.encode(layoutUid))
    }

    override fun toString(): String = "FormLayoutSection.sq:getTitleByLayoutUidOrderedByDisplayIndex"
  }
}
