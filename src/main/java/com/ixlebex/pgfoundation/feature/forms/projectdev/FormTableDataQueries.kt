/*
 * Reads form-table data from the database through SqlDelight in three ways: the rows of a table
 * field with their cell values, the cells of one row lined up against its layout columns, and the
 * column definitions of a table layout item. Each query has two public forms. The generic form
 * takes a mapper lambda and decodes raw cursor columns through the injected adapters. The
 * convenience form passes a mapper that builds a fixed result class. The generic form creates a
 * private inner Query subclass holding the arguments. On execute, that subclass encodes the
 * arguments with the same adapters, runs fixed SQL on the shared driver, and registers listeners
 * on the tables it reads so observers re-run when those tables change.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * The adapters convert typed uids, enums and preset lists to and from their stored string form.
 * Bound parameters are encoded and results decoded with the same adapter objects, so the values
 * round-trip. The driver given to TransacterImpl is the one the inner query classes use to run SQL
 * and register listeners.
 */
public class FormTableDataQueries(
  driver: SqlDriver,
  private val FormLayoutTableColumnAdapter: FormLayoutTableColumn.Adapter,
  private val FormTableRowAdapter: FormTableRow.Adapter,
  private val FormTableValueAdapter: FormTableValue.Adapter,
) : TransacterImpl(driver) {
  /**
   * Get the Rows and Values for a given TABLE FormField.
   */
  public fun <T : Any> getRowsWithValuesByFormInstanceUidAndTableIdentifier(
    formLayoutUid: FormLayoutUid,
    formLayoutSectionItemUid: FormLayoutSectionItemUid,
    formInstanceUid: FormInstanceUid,
    formFieldUid: FormFieldUid,
    mapper: (
      rowUid: FormTableRowUid,
      rowRank: Long,
      columnName: DbEnum<FormTableColumnIdentifier>?,
      numberVal: Double?,
      textVal: String?,
      timespanMillisecondsVal: Double?,
      uidVal: String?,
      uidDisplayValue: String?,
    ) -> T,
  ): Query<T> = GetRowsWithValuesByFormInstanceUidAndTableIdentifierQuery(formLayoutUid, formLayoutSectionItemUid, formInstanceUid, formFieldUid) { cursor ->
    mapper(
      FormTableRowAdapter.rowUidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getString(2)?.let { FormTableValueAdapter.columnNameAdapter.decode(it) },
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getDouble(5),
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  /**
   * Get the Rows and Values for a given TABLE FormField.
   */
  public fun getRowsWithValuesByFormInstanceUidAndTableIdentifier(
    formLayoutUid: FormLayoutUid,
    formLayoutSectionItemUid: FormLayoutSectionItemUid,
    formInstanceUid: FormInstanceUid,
    formFieldUid: FormFieldUid,
  ): Query<GetRowsWithValuesByFormInstanceUidAndTableIdentifier> =
      getRowsWithValuesByFormInstanceUidAndTableIdentifier(formLayoutUid, formLayoutSectionItemUid,
      formInstanceUid, formFieldUid) { rowUid, rowRank, columnName, numberVal, textVal,
      timespanMillisecondsVal, uidVal, uidDisplayValue ->
    GetRowsWithValuesByFormInstanceUidAndTableIdentifier(
      rowUid,
      rowRank,
      columnName,
      numberVal,
      textVal,
      timespanMillisecondsVal,
      uidVal,
      uidDisplayValue
    )
  }

  /**
   * Get the Columns and Values for a given Row.
   */
  public fun <T : Any> getRowValuesByRowUidWithColumn(
    formTableRowUid: FormTableRowUid,
    formLayoutUid: FormLayoutUid,
    formLayoutSectionItemUid: FormLayoutSectionItemUid,
    mapper: (
      columnName: DbEnum<FormTableColumnIdentifier>?,
      numberVal: Double?,
      textVal: String?,
      timespanMillisecondsVal: Double?,
      uidVal: String?,
      sortIndex: Long,
      presets: List<String>?,
      prominence: DbEnum<FormLayoutTableProminence>?,
      valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
      label: String?,
      labelI18n: String?,
      shortLabel: String?,
      shortLabelI18n: String?,
      placeholderLabel: String?,
      placeholderLabelI18n: String?,
      format: DbEnum<FormLayoutTableFormat>?,
      uidDisplayValue: String?,
    ) -> T,
  ): Query<T> = GetRowValuesByRowUidWithColumnQuery(formTableRowUid, formLayoutUid,
      formLayoutSectionItemUid) { cursor ->
    mapper(
      cursor.getString(0)?.let { FormLayoutTableColumnAdapter.valueNameAdapter.decode(it) },
      cursor.getDouble(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getLong(5)!!,
      cursor.getString(6)?.let { FormLayoutTableColumnAdapter.presetsAdapter.decode(it) },
      cursor.getString(7)?.let { FormLayoutTableColumnAdapter.prominenceAdapter.decode(it) },
      cursor.getString(8)?.let { FormLayoutTableColumnAdapter.valuesProviderAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15)?.let { FormLayoutTableColumnAdapter.formatAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Get the Columns and Values for a given Row.
   */
  public fun getRowValuesByRowUidWithColumn(
    formTableRowUid: FormTableRowUid,
    formLayoutUid: FormLayoutUid,
    formLayoutSectionItemUid: FormLayoutSectionItemUid,
  ): Query<GetRowValuesByRowUidWithColumn> =
      getRowValuesByRowUidWithColumn(formTableRowUid, formLayoutUid, formLayoutSectionItemUid) {
      // These lambda parameters are forwarded by position into the result constructor. Their order
      // must match the mapper signature exactly, or fields of the same type, such as label and
      // shortLabel, would be swapped without any compile error.
      columnName, numberVal, textVal, timespanMillisecondsVal, uidVal, sortIndex, presets,
      prominence, valuesProvider, label, labelI18n, shortLabel, shortLabelI18n, placeholderLabel,
      placeholderLabelI18n, format, uidDisplayValue ->
    GetRowValuesByRowUidWithColumn(
      columnName,
      numberVal,
      textVal,
      timespanMillisecondsVal,
      uidVal,
      sortIndex,
      presets,
      prominence,
      valuesProvider,
      label,
      labelI18n,
      shortLabel,
      shortLabelI18n,
      placeholderLabel,
      placeholderLabelI18n,
      format,
      uidDisplayValue
    )
  }

  /**
   * Get the Columns for a given TABLE LayoutItem.
   */
  public fun <T : Any> getColumnsByLayoutUidAndLayoutSectionItemUid(
    layoutUid: FormLayoutUid,
    layoutSectionItemUid: FormLayoutSectionItemUid,
    mapper: (
      layoutSectionItemUid: FormLayoutSectionItemUid,
      sortIndex: Long,
      presets: List<String>?,
      prominence: DbEnum<FormLayoutTableProminence>?,
      valueName: DbEnum<FormTableColumnIdentifier>,
      valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
      label: String?,
      label_i18n: String?,
      shortLabel: String?,
      shortLabel_i18n: String?,
      placeholderLabel: String?,
      placeholderLabel_i18n: String?,
      calc: DbEnum<FormLayoutTableCalcType>?,
      format: DbEnum<FormLayoutTableFormat>?,
    ) -> T,
  ): Query<T> = GetColumnsByLayoutUidAndLayoutSectionItemUidQuery(layoutUid, layoutSectionItemUid) { cursor ->
    mapper(
      FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getString(2)?.let { FormLayoutTableColumnAdapter.presetsAdapter.decode(it) },
      cursor.getString(3)?.let { FormLayoutTableColumnAdapter.prominenceAdapter.decode(it) },
      FormLayoutTableColumnAdapter.valueNameAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { FormLayoutTableColumnAdapter.valuesProviderAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)?.let { FormLayoutTableColumnAdapter.calcAdapter.decode(it) },
      cursor.getString(13)?.let { FormLayoutTableColumnAdapter.formatAdapter.decode(it) }
    )
  }

  /**
   * Get the Columns for a given TABLE LayoutItem.
   */
  public fun getColumnsByLayoutUidAndLayoutSectionItemUid(layoutUid: FormLayoutUid,
      layoutSectionItemUid: FormLayoutSectionItemUid):
      Query<GetColumnsByLayoutUidAndLayoutSectionItemUid> =
      getColumnsByLayoutUidAndLayoutSectionItemUid(layoutUid, layoutSectionItemUid) {
      // The trailing underscore keeps this name from shadowing the function parameter
      // layoutSectionItemUid. The value comes from cursor column 0, which equals the bound
      // argument because the WHERE clause filters on it.
      layoutSectionItemUid_, sortIndex, presets, prominence, valueName, valuesProvider, label,
      label_i18n, shortLabel, shortLabel_i18n, placeholderLabel, placeholderLabel_i18n, calc,
      format ->
    GetColumnsByLayoutUidAndLayoutSectionItemUid(
      layoutSectionItemUid_,
      sortIndex,
      presets,
      prominence,
      valueName,
      valuesProvider,
      label,
      label_i18n,
      shortLabel,
      shortLabel_i18n,
      placeholderLabel,
      placeholderLabel_i18n,
      calc,
      format
    )
  }

  /**
   * Holds the four arguments bound into the rows-with-values SQL. The mapper it receives is the
   * cursor-to-T lambda built by the public generic method.
   */
  private inner class GetRowsWithValuesByFormInstanceUidAndTableIdentifierQuery<out T : Any>(
    public val formLayoutUid: FormLayoutUid,
    public val formLayoutSectionItemUid: FormLayoutSectionItemUid,
    public val formInstanceUid: FormInstanceUid,
    public val formFieldUid: FormFieldUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on every table named in FROM or JOIN. A change to a company or role name therefore
     * also re-runs this query and refreshes uidDisplayValue.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormTableRow", "FormTableValue", "FormLayoutTableColumn", "Company",
          "Role", listener = listener)
    }

    /**
     * Must list the same tables as addListener, so that every registration made there is undone
     * here.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTableRow", "FormTableValue", "FormLayoutTableColumn", "Company",
          "Role", listener = listener)
    }

    /**
     * Returns one result per table row and value pair. Because of the LEFT JOIN, a row with no
     * values still appears once, with a null columnName and null value fields. The column join is
     * limited to the given layout and section item. A value whose columnName has no matching
     * column there gets a null valuesProvider, so its uidDisplayValue is null. uidDisplayValue is
     * only filled for provider COMPANIES or ROLES. For example, a COMPANIES column with uidVal c1
     * yields the name of Company c1, or null if no such company exists. Rows flagged deleted are
     * left out. The final argument 4 is the number of placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1237425482,
        """
    |SELECT DISTINCT
    |FormTableRow.rowUid,
    |FormTableRow.rank,
    |FormTableValue.columnName,
    |FormTableValue.numberVal,
    |FormTableValue.textVal,
    |FormTableValue.timespanMillisecondsVal,
    |FormTableValue.uidVal,
    |CASE
    |	WHEN FormLayoutTableColumn.valuesProvider = 'COMPANIES' THEN Company.name
    |	WHEN FormLayoutTableColumn.valuesProvider = 'ROLES' THEN Role.name
    |	ELSE NULL
    |END AS uidDisplayValue
    |FROM FormTableRow
    |LEFT JOIN FormTableValue ON FormTableValue.rowUid = FormTableRow.rowUid
    |LEFT JOIN FormLayoutTableColumn ON FormTableValue.columnName = FormLayoutTableColumn.valueName AND FormLayoutTableColumn.layoutUid = ? AND FormLayoutTableColumn.layoutSectionItemUid = ?
    |LEFT JOIN Company ON FormLayoutTableColumn.valuesProvider = 'COMPANIES' AND FormTableValue.uidVal = Company.uid
    |LEFT JOIN Role ON FormLayoutTableColumn.valuesProvider = 'ROLES' AND FormTableValue.uidVal = Role.uid
    |WHERE FormTableRow.formInstanceUid = ?
    |    AND FormTableRow.formFieldUid = ?
    |    AND FormTableRow.deleted = 0
    |ORDER BY FormTableRow.rank, FormLayoutTableColumn.sortIndex ASC
    """.trimMargin(), mapper, 4) {
      // Bindings follow the placeholder order in the SQL text. The first placeholder is the
      // layoutUid inside the column join condition.
      bindString(0, FormLayoutTableColumnAdapter.layoutUidAdapter.encode(formLayoutUid))
      // The second placeholder is the section item uid, in the same column join condition as index
      // 0.
      bindString(1,
          FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.encode(formLayoutSectionItemUid))
      // The third placeholder is in the WHERE clause. It is encoded with the FormTableRow adapter
      // because it is compared against a FormTableRow column.
      bindString(2, FormTableRowAdapter.formInstanceUidAdapter.encode(formInstanceUid))
      // The fourth placeholder also filters FormTableRow in WHERE, limiting rows to the requested
      // table field.
      bindString(3, FormTableRowAdapter.formFieldUidAdapter.encode(formFieldUid))
    }

    /**
     * Labels this query by its .sq source and query name when it is printed.
     */
    override fun toString(): String = "FormTableData.sq:getRowsWithValuesByFormInstanceUidAndTableIdentifier"
  }

  /**
   * Holds the row uid and layout identifiers bound into the SQL that lines up one row's values
   * with its layout columns.
   */
  private inner class GetRowValuesByRowUidWithColumnQuery<out T : Any>(
    public val formTableRowUid: FormTableRowUid,
    public val formLayoutUid: FormLayoutUid,
    public val formLayoutSectionItemUid: FormLayoutSectionItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * FormTableRow is not listed because the SQL does not read it. Changing a row's rank or
     * deleted flag does not notify this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormLayoutTableColumn", "FormTableValue", "Company", "Role",
          listener = listener)
    }

    /**
     * Mirrors the table list in addListener so that the listener is fully detached.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("FormLayoutTableColumn", "FormTableValue", "Company", "Role", listener
          = listener)
    }

    /**
     * Driven from FormLayoutTableColumn, so each column of the layout item appears even when the
     * row has no value for it. For example, a layout with three columns and a row holding one
     * value gives three results, two of them with null value fields. The row filter sits in the ON
     * clause rather than WHERE; moving it to WHERE would drop the columns that have no value. This
     * query has no valueName IS NOT NULL filter, so columns with a null valueName also appear,
     * with a null columnName.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2055456132,
        """
    |SELECT DISTINCT
    |FormLayoutTableColumn.valueName,
    |FormTableValue.numberVal,
    |FormTableValue.textVal,
    |FormTableValue.timespanMillisecondsVal,
    |FormTableValue.uidVal,
    |FormLayoutTableColumn.sortIndex,
    |FormLayoutTableColumn.presets,
    |FormLayoutTableColumn.prominence,
    |FormLayoutTableColumn.valuesProvider,
    |FormLayoutTableColumn.label,
    |FormLayoutTableColumn.labelI18n,
    |FormLayoutTableColumn.shortLabel,
    |FormLayoutTableColumn.shortLabelI18n,
    |FormLayoutTableColumn.placeholderLabel,
    |FormLayoutTableColumn.placeholderLabelI18n,
    |FormLayoutTableColumn.format,
    |CASE
    |	WHEN FormLayoutTableColumn.valuesProvider = 'COMPANIES' THEN Company.name
    |	WHEN FormLayoutTableColumn.valuesProvider = 'ROLES' THEN Role.name
    |	ELSE NULL
    |END AS uidDisplayValue
    |FROM FormLayoutTableColumn
    |LEFT JOIN FormTableValue ON FormLayoutTableColumn.valueName = FormTableValue.columnName AND FormTableValue.rowUid = ?
    |LEFT JOIN Company ON FormLayoutTableColumn.valuesProvider = 'COMPANIES' AND FormTableValue.uidVal = Company.uid
    |LEFT JOIN Role ON FormLayoutTableColumn.valuesProvider = 'ROLES' AND FormTableValue.uidVal = Role.uid
    |WHERE FormLayoutTableColumn.layoutUid = ? AND FormLayoutTableColumn.layoutSectionItemUid = ?
    |ORDER BY FormLayoutTableColumn.sortIndex ASC
    """.trimMargin(), mapper, 3) {
      // The first placeholder is the row uid in the FormTableValue join, encoded with the
      // FormTableValue adapter.
      bindString(0, FormTableValueAdapter.rowUidAdapter.encode(formTableRowUid))
      // The second placeholder restricts the driving column table to the given layout in WHERE.
      bindString(1, FormLayoutTableColumnAdapter.layoutUidAdapter.encode(formLayoutUid))
      // The third placeholder restricts the driving column table to the given section item in
      // WHERE.
      bindString(2,
          FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.encode(formLayoutSectionItemUid))
    }

    /**
     * Labels this query by its .sq source and query name when it is printed.
     */
    override fun toString(): String = "FormTableData.sq:getRowValuesByRowUidWithColumn"
  }

  /**
   * Holds the layout and section item uids that select column definitions, independent of any form
   * instance.
   */
  private inner class GetColumnsByLayoutUidAndLayoutSectionItemUidQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    public val layoutSectionItemUid: FormLayoutSectionItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only FormLayoutTableColumn is read, so only changes to that table re-run this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormLayoutTableColumn", listener = listener)
    }

    /**
     * Detaches the listener from the single table registered in addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("FormLayoutTableColumn", listener = listener)
    }

    /**
     * Excludes columns with a null valueName. This is why the mapper decodes column 4 with a
     * non-null assertion instead of a null check. Results are ordered by sortIndex.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1166857218,
        """
    |SELECT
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
    |       format
    |FROM FormLayoutTableColumn
    |WHERE layoutUid = ? AND layoutSectionItemUid = ? AND valueName IS NOT NULL
    |ORDER BY sortIndex ASC
    """.trimMargin(), mapper, 2) {
      // The first placeholder is layoutUid, matching the first condition in WHERE.
      bindString(0, FormLayoutTableColumnAdapter.layoutUidAdapter.encode(layoutUid))
      // The second placeholder is the section item uid, encoded with the same adapter that decodes
      // cursor column 0.
      bindString(1,
          FormLayoutTableColumnAdapter.layoutSectionItemUidAdapter.encode(layoutSectionItemUid))
    }

    /**
     * Labels this query by its .sq source and query name when it is printed.
     */
    override fun toString(): String = "FormTableData.sq:getColumnsByLayoutUidAndLayoutSectionItemUid"
  }
}
