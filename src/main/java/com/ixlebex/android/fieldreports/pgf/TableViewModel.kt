/*
 * Builds the view model for one table element of a form. At construction it wraps each existing
 * row of the table's schema in a TableRowViewModel, skipping rows that have a "notes" value. It
 * then computes a separate aggregation row whose column values are totals over those rows, and
 * renders it as one summary string, or as a "no information" message when nothing aggregates.
 * Adding a row asks PgfRepository for a new row ranked after the current highest, then passes its
 * view model to the parent PgfViewModel as the selected element.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.PGFormAnalytics
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.io.json.fieldreports.pgf.ColumnElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException
import java.math.BigDecimal
import java.util.Objects
import timber.log.Timber

class TableViewModel(
    private val context: Context,
    private val pgfViewModel: PgfViewModel,
    layoutElementJson: TableElementJson,
    private val projectUid: String,
    isEditable: Boolean,
    private val version: Float
) : ElementViewModel<TableElementJson>(layoutElementJson, isEditable) {

    /**
     * Filled only by createRowViewModels during init; nothing else in this class adds to it.
     */
    private val rowsViewModels: MutableList<TableRowViewModel> = mutableListOf()
    /**
     * Stays null if building the PgfValuesRow throws PgfException; aggregationString treats null
     * the same as an empty row.
     */
    private var aggregationRow: TableRowViewModel? = null
    private val analytics: PGFormAnalytics = IxleBexApp.getApp(context)
        .getProjectComponent(projectUid).analytics.pgForm

    /**
     * Computed on every get rather than stored: true only when the add-row label is non-empty and
     * the table is editable. Passing isEditableObservable as a dependency notifies bindings on
     * this field when editability changes.
     */
    val addRowEnabled = object : ObservableBoolean(isEditableObservable) {
        override fun get(): Boolean {
            return !TextUtils.isEmpty(
                addRowLabel(
                    context
                )
            ) && isEditableObservable.get()
        }
    }

    private val schemaAlias: String = layoutElementJson.schema

    /**
     * Order matters: calculateAggregationRow sums over rowsViewModels, so the row view models must
     * exist first.
     */
    init {
        createRowViewModels()
        calculateAggregationRow()
    }

    /**
     * Creation errors are only logged, and analytics is recorded only after onSelected returns
     * without throwing.
     */
    fun onAddRowSelected(view: View) {
        try {
            pgfViewModel.onSelected(newTableRowViewModel())
            analytics.addRow(projectUid, schemaAlias)
        } catch (e: PgfException) {
            Timber.e(e)
        } catch (e: PgfUnsupportedValueNameException) {
            Timber.e(e)
        }
    }

    /**
     * The new row gets a rank one above the largest existing rank, e.g. ranks 1, 4, 2 give 5; with
     * no rows it gets 1.
     */
    @Throws(PgfException::class, PgfUnsupportedValueNameException::class)
    private fun newTableRowViewModel(): TableRowViewModel {
        val row =
            PgfRepository(IxleBexApp.getApp(context)).createNewRow(
                projectUid,
                pgfViewModel.formUid(),
                pgfViewModel.schemaUid(layoutElementJson.schema),
                layoutElementJson.schema,
                maxRank() + 1,
                version
            )
        return TableRowViewModel(
            context,
            pgfViewModel,
            row,
            layoutElementJson,
            false,
            isEditableObservable.get(),
            version
        )
    }

    private fun maxRank(): Long {
        // Starting at 0 means that if every rank is zero or negative, the result is still 0.
        var maxRank = 0L
        for (rowViewModel in rowsViewModels) {
            if (rowViewModel.valuesRow().rank() > maxRank) {
                maxRank = rowViewModel.valuesRow().rank()
            }
        }
        return maxRank
    }

    private fun calculateAggregationRow() {
        // Only children of type "column" get a value; each is cast to ColumnElementJson and its
        // aggregate is stored under that column's valueName.
        val v = ValuesRowJson.newInstance(null, Long.MAX_VALUE)
        for (elementJson in layoutElementJson.children) {
            if ("column" == elementJson.type) {
                v.setValue(
                    elementJson.valueName,
                    aggregate(elementJson as ColumnElementJson)
                )
            }
        }
        try {
            val row = PgfValuesRow(
                v,
                projectUid,
                pgfViewModel.formUid(),
                layoutElementJson.schema,
                pgfViewModel.schemaUid(layoutElementJson.schema)
            )
            // The true flag marks this as the aggregation row, where ordinary rows pass false.
            aggregationRow = TableRowViewModel(
                context, pgfViewModel,
                row, layoutElementJson, true, isEditableObservable.get(), version
            )
        } catch (e: PgfException) {
            Timber.e(e)
        }
    }

    /**
     * A null calc gives null, and any calc other than "sum" is logged and also gives null. For
     * "sum", each row value is turned into a BigDecimal through toString, and null or empty values
     * are skipped. The sum stays null when no row holds a number, so an all-blank column stays
     * blank instead of showing 0. Example: "2.5", "", "3" give 5.5.
     */
    private fun aggregate(column: ColumnElementJson): Any? {
        if (column.calc == null) {
            return null
        }
        if ("sum" == column.calc) {
            var sum: BigDecimal? = null
            for (rowViewModel in rowsViewModels) {
                val `val` = rowViewModel.valuesRow().value(column.valueName)
                val num: BigDecimal? = `val`?.toString()?.takeIf { it.isNotEmpty() }?.let {
                    BigDecimal(it)
                }
                if (num != null) {
                    if (sum == null) {
                        sum = BigDecimal(0)
                    }
                    sum = sum.add(num)
                }
            }
            return sum
        }
        Timber.e(PgfException("Unsupported calc value: " + column.calc))
        return null
    }

    private fun createRowViewModels() {
        for (row in pgfViewModel.rows(layoutElementJson.schema)) {
            // Rows carrying a "notes" value are left out, so they are neither shown nor counted in
            // totals.
            if (row.value("notes") == null) {
                val rowViewModel = TableRowViewModel(
                    context, pgfViewModel,
                    row, layoutElementJson, false, isEditableObservable.get(), version
                )
                rowsViewModels.add(rowViewModel)
            }
        }
    }

    fun rows(): List<TableRowViewModel> {
        return rowsViewModels
    }

    /**
     * With a missing or empty aggregation row, an editable table gets "". Otherwise the "no
     * information submitted" text is chosen by app mode, naming the schema's localized title.
     */
    fun aggregationString(): String {
        if (aggregationRow == null || aggregationRow!!.isEmpty()) {
            return if (isEditableObservable.get()) {
                ""
            } else if (IxleBexApp.getApp(context).environmentComponent.appMode
                == AppMode.ACS_UNIFIED
            ) {
                context.getString(
                    R.string.pgf_no_information_submitted_gg,
                    PgfResources.getString(context, layoutElementJson.schema, null)
                )
            } else {
                context.getString(
                    R.string.pgf_no_information_submitted,
                    PgfResources.getString(context, layoutElementJson.schema, null)
                )
            }
        }
        var sbString = context.getString(R.string.field_reports_total_row_label) + " "
        val delimiter = context.getString(R.string.field_reports_pgf_values_delimiter)
        // dl starts empty so the first value gets no delimiter. With delimiter D this builds e.g.
        // "<total label> 5.5 kg" + D + "3 h". Non-empty cells that are not StringedCellViewModel
        // are logged and skipped.
        var dl: String? = ""
        for (cellViewModel in aggregationRow!!.cells()) {
            if (!cellViewModel.isEmpty) {
                if (cellViewModel is StringedCellViewModel) {
                    sbString += (dl + cellViewModel.value()).toString() + " " + cellViewModel.shortLabel(
                        context
                    )
                    dl = delimiter
                } else {
                    Timber.e(
                        PgfException(
                            "Aggregation is not supported for view model of type: " + cellViewModel.javaClass.simpleName
                        )
                    )
                }
            }
        }
        return sbString
    }

    /**
     * Uses the table's addRowLabelI18n with the default add-row string as fallback; orEmpty turns
     * a null result into "", which makes addRowEnabled false.
     */
    fun addRowLabel(context: Context): String {
        return PgfResources.getString(
            context, layoutElementJson.addRowLabelI18n, context.getString(R.string.pgf_default_add_row)
        ).orEmpty()
    }

    /**
     * Equality and hashCode use only layoutElementJson, so two view models for the same table
     * element are equal whatever their rows or editability.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TableViewModel) {
            other.layoutElementJson == layoutElementJson
        } else false
    }

    override fun hashCode(): Int {
        return Objects.hash(layoutElementJson)
    }
}
