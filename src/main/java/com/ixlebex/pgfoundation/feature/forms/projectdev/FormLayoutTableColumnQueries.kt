/*
 * Stores and reads layout table column rows in the FormLayoutTableColumn table through an SQL
 * driver, converting each typed field to and from its stored string form through per-column
 * adapters. Reads come as Query objects in three shapes: every row, rows matching one uid, and
 * rows matching a layout and section item pair. Each shape takes either a caller mapper or a
 * default one that builds FormLayoutTableColumn. Writes (upsert, delete, deleteAll) run a
 * statement and then notify the table name. Any live query listening on that table then re-runs
 * and sees the change.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Holds the driver through TransacterImpl, which also supplies notifyQueries and createArguments.
 * The adapter holds one encoder and decoder per non-primitive column, and every read and write
 * goes through the same one, so a stored value decodes back to its written type.
 */
public class FormLayoutTableColumnQueries(
  driver: SqlDriver,
  private val FormLayoutTableColumnAdapter: FormLayoutTableColumn.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads the cursor by position 0 to 17, which must match the SELECT column order. uid,
   * layoutUid, layoutSectionItemUid, sortIndex and type are read with !!, so a NULL in any of them
   * throws while mapping. The nullable columns run their adapter only when a value is present, so
   * NULL reaches the mapper as null. There is no ORDER BY, so the rows are not sorted by
   * sortIndex. The table name passed in ties this query to notifications from the write methods.
   */
  public fun <T : Any> getAll(mapper: (
    uid: FormLayoutTableColumnUid,
    layoutUid: FormLayoutUid,
    layoutSectionItemUid: FormLayoutSectionItemUid,
    sortIndex: Long,
    presets: List<String>?,
    prominence: DbEnum<FormLayoutTableProminence>?,
    valueName: DbEnum<FormTableColumnIdentifier>?,
    valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
    label: String?,
    labelI18n: String?,
    shortLabel: String?,
    shortLabelI18n: String?,
    placeholderLabel: String?,
    placeholderLabelI18n: String?,
    calc: DbEnum<FormLayoutTableCalcType>?,
    format: DbEnum<FormLayoutTableFormat>?,
    size: DbEnum<FormLayoutTableSize>?,
    type: DbEnum<FormLayoutTableType>,
  ) -> T): Query<T> = Query(853077658, arrayOf("FormLayoutTableColumn"), driver,
      "FormLayoutTableColumn.sq", "getAll",
      """
          |SELECT uid,
          |       layoutUid,
          |       layoutSectionItemUid,
          |       sortIndex,
          |       presets,
          |       prominence,
          |       valueName,
          |       valuesProvider,
          |       label,
          |       labelI18n,
          |       shortLabel,
          |       shortLabelI18n,
          |       placeholderLabel,
          |       placeholderLabelI18n,
          |       calc,
          |       format,
          |       size,
          |       type
          |FROM FormLayoutTableColumn""".trimMargin()) { cursor ->
    mapper(
      FormLayoutTableColumnAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutTableColumnAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getString(4)?.let { FormLayoutTableColumnAdapter.presetsAdapter.decode(it) },
      cursor.getString(5)?.let { FormLayoutTableColumnAdapter.prominenceAdapter.decode(it) },
      cursor.getString(6)?.let { FormLayoutTableColumnAdapter.valueNameAdapter.decode(it) },
      cursor.getString(7)?.let { FormLayoutTableColumnAdapter.valuesProviderAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { FormLayoutTableColumnAdapter.calcAdapter.decode(it) },
      cursor.getString(15)?.let { FormLayoutTableColumnAdapter.formatAdapter.decode(it) },
      cursor.getString(16)?.let { FormLayoutTableColumnAdapter.sizeAdapter.decode(it) },
      FormLayoutTableColumnAdapter.typeAdapter.decode(cursor.getString(17)!!)
    )
  }

  /**
   * Passes the decoded fields straight into the FormLayoutTableColumn constructor in column order.
   * Changing the field order in either place without the other would silently swap values of the
   * same type, such as label and shortLabel.
   */
  public fun getAll(): Query<FormLayoutTableColumn> = getAll { uid, layoutUid, layoutSectionItemUid,
      sortIndex, presets, prominence, valueName, valuesProvider, label, labelI18n, shortLabel,
      shortLabelI18n, placeholderLabel, placeholderLabelI18n, calc, format, size, type ->
    FormLayoutTableColumn(
      uid,
      layoutUid,
      layoutSectionItemUid,
      sortIndex,
      presets,
      prominence,
      valueName,
      valuesProvider,
      label,
      labelI18n,
      shortLabel,
      shortLabelI18n,
      placeholderLabel,
      placeholderLabelI18n,
      calc,
      format,
      size,
      type
    )
  }

  /**
   * Same row decoding as getAll, but the SQL and the uid binding live in GetByUidQuery. The uid is
   * then bound again on every execution, including re-runs after a write. This method itself
   * places no limit on how many rows match.
   */
  public fun <T : Any> getByUid(uid: FormLayoutTableColumnUid, mapper: (
    uid: FormLayoutTableColumnUid,
    layoutUid: FormLayoutUid,
    layoutSectionItemUid: FormLayoutSectionItemUid,
    sortIndex: Long,
    presets: List<String>?,
    prominence: DbEnum<FormLayoutTableProminence>?,
    valueName: DbEnum<FormTableColumnIdentifier>?,
    valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
    label: String?,
    labelI18n: String?,
    shortLabel: String?,
    shortLabelI18n: String?,
    placeholderLabel: String?,
    placeholderLabelI18n: String?,
    calc: DbEnum<FormLayoutTableCalcType>?,
    format: DbEnum<FormLayoutTableFormat>?,
    size: DbEnum<FormLayoutTableSize>?,
    type: DbEnum<FormLayoutTableType>,
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormLayoutTableColumnAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutTableColumnAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getString(4)?.let { FormLayoutTableColumnAdapter.presetsAdapter.decode(it) },
      cursor.getString(5)?.let { FormLayoutTableColumnAdapter.prominenceAdapter.decode(it) },
      cursor.getString(6)?.let { FormLayoutTableColumnAdapter.valueNameAdapter.decode(it) },
      cursor.getString(7)?.let { FormLayoutTableColumnAdapter.valuesProviderAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { FormLayoutTableColumnAdapter.calcAdapter.decode(it) },
      cursor.getString(15)?.let { FormLayoutTableColumnAdapter.formatAdapter.decode(it) },
      cursor.getString(16)?.let { FormLayoutTableColumnAdapter.sizeAdapter.decode(it) },
      FormLayoutTableColumnAdapter.typeAdapter.decode(cursor.getString(17)!!)
    )
  }

  /**
   * The lambda names its first field uid_ so it does not shadow the uid argument. The row's own
   * uid is what goes into the result.
   */
  public fun getByUid(uid: FormLayoutTableColumnUid): Query<FormLayoutTableColumn> =
      getByUid(uid) { uid_, layoutUid, layoutSectionItemUid, sortIndex, presets, prominence,
      valueName, valuesProvider, label, labelI18n, shortLabel, shortLabelI18n, placeholderLabel,
      placeholderLabelI18n, calc, format, size, type ->
    FormLayoutTableColumn(
      uid_,
      layoutUid,
      layoutSectionItemUid,
      sortIndex,
      presets,
      prominence,
      valueName,
      valuesProvider,
      label,
      labelI18n,
      shortLabel,
      shortLabelI18n,
      placeholderLabel,
      placeholderLabelI18n,
      calc,
      format,
      size,
      type
    )
  }

  /**
   * Both arguments must match for a row to be returned. A layoutUid with a different
   * layoutSectionItemUid gives no rows, and the rows come back unsorted.
   */
  public fun <T : Any> getByLayoutUidLayoutSectionItemUid(
    layoutUid: FormLayoutUid,
    layoutSectionItemUid: FormLayoutSectionItemUid,
    mapper: (
      uid: FormLayoutTableColumnUid,
      layoutUid: FormLayoutUid,
      layoutSectionItemUid: FormLayoutSectionItemUid,
      sortIndex: Long,
      presets: List<String>?,
      prominence: DbEnum<FormLayoutTableProminence>?,
      valueName: DbEnum<FormTableColumnIdentifier>?,
      valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
      label: String?,
      labelI18n: String?,
      shortLabel: String?,
      shortLabelI18n: String?,
      placeholderLabel: String?,
      placeholderLabelI18n: String?,
      calc: DbEnum<FormLayoutTableCalcType>?,
      format: DbEnum<FormLayoutTableFormat>?,
      size: DbEnum<FormLayoutTableSize>?,
      type: DbEnum<FormLayoutTableType>,
    ) -> T
  ): Query<T> = GetByLayoutUidLayoutSectionItemUidQuery(layoutUid, layoutSectionItemUid) { cursor ->
    mapper(
      FormLayoutTableColumnAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutTableColumnAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getString(4)?.let { FormLayoutTableColumnAdapter.presetsAdapter.decode(it) },
      cursor.getString(5)?.let { FormLayoutTableColumnAdapter.prominenceAdapter.decode(it) },
      cursor.getString(6)?.let { FormLayoutTableColumnAdapter.valueNameAdapter.decode(it) },
      cursor.getString(7)?.let { FormLayoutTableColumnAdapter.valuesProviderAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { FormLayoutTableColumnAdapter.calcAdapter.decode(it) },
      cursor.getString(15)?.let { FormLayoutTableColumnAdapter.formatAdapter.decode(it) },
      cursor.getString(16)?.let { FormLayoutTableColumnAdapter.sizeAdapter.decode(it) },
      FormLayoutTableColumnAdapter.typeAdapter.decode(cursor.getString(17)!!)
    )
  }

  public
      /**
       * The lambda uses layoutUid_ and layoutSectionItemUid_ so the decoded row values do not
       * shadow the method arguments. The row values are what go into the result.
       */
      fun getByLayoutUidLayoutSectionItemUid(layoutUid: FormLayoutUid,
      layoutSectionItemUid: FormLayoutSectionItemUid): Query<FormLayoutTableColumn> =
      getByLayoutUidLayoutSectionItemUid(layoutUid, layoutSectionItemUid) { uid, layoutUid_,
      layoutSectionItemUid_, sortIndex, presets, prominence, valueName, valuesProvider, label,
      labelI18n, shortLabel, shortLabelI18n, placeholderLabel, placeholderLabelI18n, calc, format,
      size, type ->
    FormLayoutTableColumn(
      uid,
      layoutUid_,
      layoutSectionItemUid_,
      sortIndex,
      presets,
      prominence,
      valueName,
      valuesProvider,
      label,
      labelI18n,
      shortLabel,
      shortLabelI18n,
      placeholderLabel,
      placeholderLabelI18n,
      calc,
      format,
      size,
      type
    )
  }

  /**
   * INSERT OR REPLACE adds the row, and when it clashes with an existing row on a uniqueness
   * constraint, SQLite removes that row first and inserts this one. The declared parameter count
   * of 18 must equal the number of placeholders and bind calls.
   */
  public fun upsert(column: FormLayoutTableColumn) {
    driver.execute(1264049502, """
        |INSERT OR REPLACE INTO FormLayoutTableColumn (uid, layoutUid, layoutSectionItemUid, sortIndex, presets, prominence, valueName, valuesProvider, label, labelI18n, shortLabel, shortLabelI18n, placeholderLabel, placeholderLabelI18n, calc, format, size, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 18) {
          // Each bind index is the zero-based position of its column in the INSERT list. Index 0
          // is uid and index 17 is type, so reordering the column list means renumbering every
          // bind below.
          bindString(0, FormLayoutTableColumnAdapter.uidAdapter.encode(column.uid))
          bindString(1, FormLayoutTableColumnAdapter.layoutUidAdapter.encode(column.layoutUid))
          bindString(2, FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.encode(column.layoutSectionItemUid))
          bindLong(3, column.sortIndex)
          // Nullable fields are encoded only when set, and otherwise bindString receives null and
          // the column stores NULL. The label strings at indexes 8 to 13 need no adapter and are
          // bound as they are.
          bindString(4, column.presets?.let { FormLayoutTableColumnAdapter.presetsAdapter.encode(it) })
          bindString(5, column.prominence?.let { FormLayoutTableColumnAdapter.prominenceAdapter.encode(it) })
          bindString(6, column.valueName?.let { FormLayoutTableColumnAdapter.valueNameAdapter.encode(it) })
          bindString(7, column.valuesProvider?.let { FormLayoutTableColumnAdapter.valuesProviderAdapter.encode(it) })
          bindString(8, column.label)
          bindString(9, column.labelI18n)
          bindString(10, column.shortLabel)
          bindString(11, column.shortLabelI18n)
          bindString(12, column.placeholderLabel)
          bindString(13, column.placeholderLabelI18n)
          bindString(14, column.calc?.let { FormLayoutTableColumnAdapter.calcAdapter.encode(it) })
          bindString(15, column.format?.let { FormLayoutTableColumnAdapter.formatAdapter.encode(it) })
          bindString(16, column.size?.let { FormLayoutTableColumnAdapter.sizeAdapter.encode(it) })
          bindString(17, FormLayoutTableColumnAdapter.typeAdapter.encode(column.type))
        }
    // Notifying after the write makes every query registered on FormLayoutTableColumn re-execute,
    // including all three read shapes. Skipping this would leave observers holding stale rows.
    notifyQueries(1264049502) { emit ->
      emit("FormLayoutTableColumn")
    }
  }

  /**
   * createArguments builds one placeholder per uid. For three uids it gives "(?, ?, ?)" and binds
   * indexes 0, 1 and 2. The statement identifier is null because the SQL text changes with the
   * collection size, so there is no single statement to cache.
   */
  public fun delete(uid: Collection<FormLayoutTableColumnUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, "DELETE FROM FormLayoutTableColumn WHERE uid IN $uidIndexes", uid.size) {
          // Binds each uid in iteration order. The placeholders have no other parameters before
          // them, so the offset is 0.
          uid.forEachIndexed { index, uid_ ->
            bindString(index + 0, FormLayoutTableColumnAdapter.uidAdapter.encode(uid_))
          }
        }
    // Notifies the same table as upsert, so observers re-run after rows are removed.
    notifyQueries(766986714) { emit ->
      emit("FormLayoutTableColumn")
    }
  }

  /**
   * Removes every row with no parameters, and then notifies listeners so open queries come back
   * empty.
   */
  public fun deleteAll() {
    driver.execute(75247975, """DELETE FROM FormLayoutTableColumn""", 0)
    notifyQueries(75247975) { emit ->
      emit("FormLayoutTableColumn")
    }
  }

  /**
   * Keeps the uid so each execution can bind it again. Listening on the table name means any write
   * notification for FormLayoutTableColumn makes this query re-run, even when the changed row has
   * a different uid.
   */
  private inner class GetByUidQuery<out T : Any>(
    public val uid: FormLayoutTableColumnUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormLayoutTableColumn", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormLayoutTableColumn", listener = listener)
    }

    /**
     * Runs the select with one parameter each time it is executed. The passed mapper turns the
     * cursor into the result, and the row decoding given at construction is applied through Query.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-529832142,
        """
        |SELECT uid,
        |       layoutUid,
        |       layoutSectionItemUid,
        |       sortIndex,
        |       presets,
        |       prominence,
        |       valueName,
        |       valuesProvider,
        |       label,
        |       labelI18n,
        |       shortLabel,
        |       shortLabelI18n,
        |       placeholderLabel,
        |       placeholderLabelI18n,
        |       calc,
        |       format,
        |       size,
        |       type
        |FROM FormLayoutTableColumn WHERE uid = ?""".trimMargin(), mapper, 1) {
      // The uid is encoded with the same adapter as upsert, so its stored string form matches for
      // the equality test.
      bindString(0, FormLayoutTableColumnAdapter.uidAdapter.encode(uid))
    }

    /**
     * Gives the query a readable name in logs and debugging output.
     */
    override fun toString(): String = "FormLayoutTableColumn.sq:getByUid"
  }

  /**
   * Keeps both filter values for re-binding on every execution. Like GetByUidQuery, it re-runs
   * after any write to the table, whether or not the changed row matches.
   */
  private inner class GetByLayoutUidLayoutSectionItemUidQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    public val layoutSectionItemUid: FormLayoutSectionItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormLayoutTableColumn", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormLayoutTableColumn", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1245474390,
        """
        |SELECT uid,
        |       layoutUid,
        |       layoutSectionItemUid,
        |       sortIndex,
        |       presets,
        |       prominence,
        |       valueName,
        |       valuesProvider,
        |       label,
        |       labelI18n,
        |       shortLabel,
        |       shortLabelI18n,
        |       placeholderLabel,
        |       placeholderLabelI18n,
        |       calc,
        |       format,
        |       size,
        |       type
        |FROM FormLayoutTableColumn WHERE layoutUid = ? AND layoutSectionItemUid = ?""".trimMargin(),
        mapper, 2) {
      // The binding order follows the placeholders: layoutUid at index 0 and layoutSectionItemUid
      // at index 1, with the parameter count declared as 2.
      bindString(0, FormLayoutTableColumnAdapter.layoutUidAdapter.encode(layoutUid))
      bindString(1,
          FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.encode(layoutSectionItemUid))
    }

    /**
     * Names the query for logs and debugging output, matching the name of the method that creates
     * it.
     */
    override fun toString(): String = "FormLayoutTableColumn.sq:getByLayoutUidLayoutSectionItemUid"
  }
}
