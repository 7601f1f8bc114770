/*
 * Presents a table element of a field report form: it turns persisted value rows for the table's
 * schema into row view models, sums each row's calc values into a caller-supplied map, and formats
 * those totals for display. Tapping a row and the add-row action both set or clear the selected
 * row before publishing this view model on the element-selection relay. A listener can therefore
 * call getTableRowData only after hasTableRowData returns true. maxRank tracks the highest rank
 * seen while rows are built.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.pgf.PgfResources
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import io.reactivex.Observable
import java.text.NumberFormat
import java.util.Locale

class TableValueViewModel(
    private val elementViewModelData: ElementViewModelData,
    private val projectMode: ProjectMode,
    private val onElementSelected: PublishRelay<ElementViewModel>,
    private val companyRepository: CompanyRepository,
    private val roleRepository: RoleRepository,
    editableRelay: BehaviorRelay<Boolean>,
    private val onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
    val title: String?
) : ValueViewModel("", elementViewModelData, editableRelay, onPersistPgfValueUpdate, onUserPgfValuesRowUpdate) {

    /**
     * Highest row rank seen so far. It only grows and is not reset when getRows runs again.
     */
    var maxRank = 0L
        private set
    /**
     * Set through setTableRowData when a row is tapped and cleared by onAddRow. getTableRowData
     * throws while it is null.
     */
    private var selectedTableRow: TableRowData? = null

    private val tableElementJson = layoutElementJson as TableElementJson

    /**
     * Each persisted update is narrowed to the rows filed under the alias uid if one exists,
     * otherwise under the table schema.
     */
    fun getRowUpdates(): Observable<List<PgfValuesRow>> = onPersistPgfValueUpdate.map { it.rows(getSchemaOrAliasUid()) }

    fun getRows(valueRows: List<PgfValuesRow>, calcDataResults: MutableMap<String, Number>): List<TableRowViewModel> {
        val tableRows = mutableListOf<TableRowViewModel>()

        // Totals are rebuilt from scratch on every call. The caller reads the filled map after
        // this returns.
        calcDataResults.clear()

        // Rows are built in ascending rank order, so the returned list follows rank rather than
        // input order.
        valueRows.sortedBy { it.rank() }.forEach { valueRow ->
            // Rows holding notes are skipped
            if (valueRow.value("notes") == null) {
                tableRows.add(generateTableRowViewModel(valueRow, calcDataResults))
            }
        }

        return tableRows.toList()
    }

    private fun generateTableRowViewModel(valuesRow: PgfValuesRow, calcDataResultsTemp: MutableMap<String, Number>)
            : TableRowViewModel {
        val tableRowViewModel = TableRowViewModel(tableElementJson, resources, valuesRow, this::onSelected,
                companyRepository, roleRepository)

        // Apply any calc values to our temp list
        tableRowViewModel.getCalcData().forEach { (k, v) ->
            val c = calcDataResultsTemp[k]
            // Totals add up only when the stored value is a Double or an Int; any other Number
            // type keeps the first row's value. For example, 2.5 then 1.5 under one key give 4.0.
            if (c != null) {
                if (c is Double) {
                    calcDataResultsTemp[k] = c.toDouble() + (v as Double)
                } else if (c is Int) {
                    calcDataResultsTemp[k] = c.toInt() + (v as Int)
                }
            } else {
                // The first row that supplies a key seeds its total.
                calcDataResultsTemp[k] = v
            }
        }

        val rank = tableRowViewModel.getRank()

        if (rank > maxRank) {
            maxRank = rank
        }

        return tableRowViewModel
    }

    fun onSelected(tableRowViewModel: TableRowViewModel) {
        // Taps are ignored while the form is not editable, so the selection stays unchanged.
        if (isEditable) {
            setTableRowData(tableRowViewModel.getRowUid())
            onElementSelected.accept(this)
        }
    }

    fun getAggregationString(calcDataResults: Map<String, Number>): String {
        // With no totals there is nothing to show, and the caller gets an empty string.
        if (calcDataResults.isEmpty()) {
            return ""
        }

        // Uses the default locale, at most two fraction digits and no grouping, so 1234.567 shows
        // as "1234.57" in an English locale.
        val decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        decimalFormat.maximumFractionDigits = TableValueViewModel.AGGREGATION_MAX_DIGITS
        decimalFormat.isGroupingUsed = false

        val calcResultStringBuilder = StringBuilder()
        var addDelimiter = false

        // " | " goes before every entry except the first, giving text such as "qty: 3 | cost:
        // 12.5" in the map's iteration order.
        calcDataResults.forEach { (aggregationId, aggregationValue) ->
            if (addDelimiter) {
                calcResultStringBuilder.append(" | ")
            } else {
                addDelimiter = true
            }

            calcResultStringBuilder
                    .append(aggregationId)
                    .append(": ")
                    .append(decimalFormat.format(aggregationValue))
        }

        return calcResultStringBuilder.toString()
    }

    fun onAddRow() {
        // Clearing the selection makes hasTableRowData return false for the listener that receives
        // this view model.
        selectedTableRow = null
        onElementSelected.accept(this)
    }

    fun hasTableRowData(): Boolean {
        return selectedTableRow != null
    }

    fun setTableRowData(rowUid: String) {
        selectedTableRow = TableRowData(rowUid, tableElementJson)
    }

    fun getTableRowData(): TableRowData {
        return selectedTableRow!!
    }

    /**
     * The alias uid, when set, takes precedence over the table's own schema.
     */
    fun getSchemaOrAliasUid(): String = elementViewModelData.schemaOrAliasUid
            ?: tableElementJson.schema

    fun getTableElementSchema(): String {
        return tableElementJson.schema
    }
    /**
     * Falls back to the default add-row string when no localized label resolves.
     */
    fun getButtonLabel(): String = PgfResources.getString(resources, tableElementJson.addRowLabelI18n,
            resources.getString(R.string.pgf_default_add_row))

    fun getTableLabel(): String =  PgfResources.getString(resources, tableElementJson.labelI18n, tableElementJson.label)

    /**
     * The plural form depends on the number of totals, not the number of rows.
     */
    fun getAggretationTotalText(calcDataResults: Map<String, Number>): String = resources.getQuantityString(R.plurals.field_reports_total_row_label_plural, calcDataResults.size)

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = TableValueModel_(this)
        // Prefixing the list index keeps model ids distinct when the same identification appears
        // at several positions.
        model.id("$listIndex$identification")
        controller.add(model)
    }

    companion object {
        const val AGGREGATION_MAX_DIGITS = 2
    }
}
