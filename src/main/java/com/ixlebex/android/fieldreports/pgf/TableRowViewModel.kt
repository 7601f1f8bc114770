package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.view.View
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.io.json.fieldreports.pgf.ColumnElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.android.views.pgf.PgfException
import java.util.Objects
import timber.log.Timber

/**
 * A view model that represents a single row in a PGF Table.
 */
class TableRowViewModel(
    private val context: Context,
    private val selectListener: SelectListener<ElementViewModel<*>>,
    private val valuesRow: PgfValuesRow,
    private val tableElementJson: TableElementJson,
    val isAggregationRow: Boolean,
    isEditable: Boolean,
    private val version: Float
) : ElementViewModel<TableElementJson>(tableElementJson, isEditable) {

    private var primary: StringedCellViewModel? = null
    private var secondary: StringedCellViewModel? = null
    private val cells = ArrayList<CellViewModel>()
    private val pgfRepository = PgfRepository(IxleBexApp.getApp(context))

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block must stay
     * below primary, secondary and cells. Otherwise their initializers would run after
     * processLayoutJson and reset what it set.
     */
    init {
        processLayoutJson(tableElementJson)
    }

    fun isEmpty(): Boolean {
        // The row is empty when every value is null or prints as "". A row with no value names
        // also counts as empty.
        return valuesRow.valueNames().all {
            valuesRow.value(it)?.toString().isNullOrEmpty()
        }
    }

    override fun label(context: Context): String {
        return ""
    }

    override fun shortLabel(context: Context): String {
        return ""
    }

    /**
     * Get the primary cell of the table row.
     */
    fun primary(): StringedCellViewModel? {
        return primary
    }

    fun secondary(): StringedCellViewModel? {
        return secondary
    }

    /**
     * Get a list of cell types that populate the row.
     */
    fun cells(): List<CellViewModel> {
        return cells
    }

    fun onSelected(view: View) {
        selectListener.onSelected(this)
    }

    fun valuesRow(): PgfValuesRow {
        return valuesRow
    }

    fun layoutElementJson(): TableElementJson {
        return tableElementJson
    }

    fun save(): PgfValues {
        // Only this row is saved, wrapped with the form version.
        return pgfRepository.saveModified(PgfValues.fromRows(listOf(valuesRow), this.version))
    }

    fun deleteIfEmpty(): Boolean {
        if (isEmpty()) {
            // The return value tells the caller whether the row was marked deleted.
            delete()
            return true
        }

        return false
    }

    fun delete() {
        valuesRow.markAsDeleted()
    }

    /**
     * Given the tableElementJson of this table row, iterate and set all the
     * appropriate primary, secondary, cells, etc.
     */
    private fun processLayoutJson(tableElementJson: TableElementJson) {
        for (columnElementJson in tableElementJson.children) {
            if ("column" == columnElementJson.type) {
                // The cast relies on the "column" type string. A child with that type that is not
                // a ColumnElementJson throws ClassCastException.
                val colElementJson = columnElementJson as ColumnElementJson
                // Primary is tried first, so a column takes at most one slot. A second primary or
                // secondary column makes both calls return false, so it is logged and kept as an
                // ordinary cell.
                if (setPrimary(colElementJson) || setSecondary(colElementJson)) {
                    continue
                } else {
                    addCell(colElementJson)
                }
            } else {
                // Non-column children are logged and skipped, so they add no cell.
                Timber.e(PgfException("Unsupported type for a Table's child layout element: " + columnElementJson.type))
            }
        }
    }

    /**
     * Tries to set the given potentialPrimary column as the primary for this ViewModel.
     *
     * @return true if the [primary] was set with the potentialPrimary.
     */
    private fun setPrimary(potentialPrimary: ColumnElementJson): Boolean {
        if ("primary" == potentialPrimary.prominence) {
            if (primary != null) {
                Timber.e(PgfException("Attempt to add more than a single primary column with: $potentialPrimary"))
                return false
            } else {
                primary =
                    StringedCellViewModel(
                        valuesRow,
                        potentialPrimary,
                        isEditableObservable.get(),
                        null,
                        context
                    )
                return true
            }
        }

        return false
    }

    /**
     * Tries to set the given potentialSecondary column as the secondary for this ViewModel.
     *
     * @return true if the [secondary] was set with the potentialSecondary.
     */
    private fun setSecondary(potentialSecondary: ColumnElementJson): Boolean {
        if ("secondary" == potentialSecondary.prominence) {
            if (secondary != null) {
                Timber.e(PgfException("Attempt to add more than a single secondary column with: $potentialSecondary"))
                return false
            } else {
                secondary =
                    StringedCellViewModel(
                        valuesRow,
                        potentialSecondary,
                        isEditableObservable.get(),
                        null,
                        context
                    )
                return true
            }
        }

        return false
    }

    private fun addCell(cellLayoutJson: ColumnElementJson) {
        cells.add(
            StringedCellViewModel(
                valuesRow,
                cellLayoutJson,
                isEditableObservable.get(),
                null,
                context
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other is TableRowViewModel) {
            val otherTableRow = other

            // The name check is needed because the loop below walks only this row's names. Without
            // it, extra names in the other row would be missed.
            if (otherTableRow.valuesRow.valueNames().size != valuesRow.valueNames().size ||
                otherTableRow.valuesRow.valueNames().toSet() != valuesRow.valueNames().toSet()
            ) {
                return false
            }

            valuesRow.valueNames().forEach { name ->
                val value = valuesRow.value(name)
                if (otherTableRow.valuesRow.value(name) != value) {
                    return false
                }
            }

            // Rows with identical values are still unequal when their table layouts differ.
            return otherTableRow.tableElementJson == this.tableElementJson
        }

        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(tableElementJson)
    }
}
