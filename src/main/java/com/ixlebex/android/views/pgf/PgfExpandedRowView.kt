/*
 * Shows a table row in full form: binding fills the primary and secondary fields with preset
 * suggestions and lays the row's cells out two per TableRow. Cells become stringed or preset cell
 * views by type; others are logged and skipped. Picking a preset in any dropdown reports it to
 * form analytics with the bound row's project and schema.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TableLayout
import android.widget.TableRow
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.PGFormAnalytics
import com.ixlebex.android.fieldreports.pgf.CellViewModel
import com.ixlebex.android.fieldreports.pgf.PresetsCellViewModel
import com.ixlebex.android.fieldreports.pgf.StringedCellViewModel
import com.ixlebex.android.fieldreports.pgf.TableRowViewModel
import timber.log.Timber

class PgfExpandedRowView : PgfElementView<TableRowViewModel> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)

    /**
     * Kept so preset click listeners created during bind can read the current row when a preset is
     * picked later.
     */
    var vm: TableRowViewModel? = null

    /**
     * Resolved from the application on first access, which happens only inside a preset click
     * listener.
     */
    val analytics: PGFormAnalytics by lazy { IxleBexApp.getApp(context).analytics.pgForm }

    private val cellsTableLayout: TableLayout
        get() = findViewById(R.id.cellsTableLayout)

    private val primaryEditText: PgfTextView
        get() = findViewById(R.id.primaryEditText)

    private val secondaryEditText: PgfTextView
        get() = findViewById(R.id.secondaryEditText)

    override fun bind(vm: TableRowViewModel) {
        super.bind(vm)
        this.vm = vm

        // Clearing first lets the view be rebound without keeping the previous row's cells.
        cellsTableLayout.removeAllViews()
        // Both primary() and secondary() must be non-null for this row, or the !! throws.
        primaryEditText.bindPresets(
                vm.primary()!!.presets(),
                vm.primary()!!.analyticsName()
        )
        secondaryEditText.bindPresets(
                vm.secondary()!!.presets(),
                vm.secondary()!!.analyticsName()
        )
        // Pairs cells into rows: with five cells, index takes 0, 2 and 4, giving rows of cells 0
        // and 1, 2 and 3, and 4 alone.
        var index = 0
        while (index < vm.cells().size) {
            val tableRows = TableRow(context).apply {
                // An unsupported cell leaves its slot empty, so a TableRow may hold one view or
                // none.
                createCellView(vm.cells()[index])?.let { addView(it) }
                if (index + 1 < vm.cells().size) {
                    createCellView(vm.cells()[index + 1])?.let { addView(it) }
                }
            }
            cellsTableLayout.addView(tableRows)
            index += 2
        }
    }

    private fun createCellView(cellViewModel: CellViewModel): View? = when (cellViewModel) {
        is PresetsCellViewModel -> createExpandedPresetsCellView(cellViewModel)
        is StringedCellViewModel -> createExpandedStringedCellView(cellViewModel)
        else -> {
            Timber.e(PgfException("Attempt to bind cell of unsupported type %s".format(cellViewModel.javaClass.name)))
            null
        }
    }


    private fun createExpandedStringedCellView(cellViewModel: StringedCellViewModel): PgfElementView<*> {
        val cellView = LayoutInflater
                .from(context)
                .inflate(R.layout.pgf_element_stringed_cell_expanded, null, false) as PgfStringedCellView

        cellView.bind(cellViewModel)
        // The dropdown goes on cellBody, which the expanded stringed layout must provide as an
        // AutoCompleteTextView.
        cellView.findViewById<AutoCompleteTextView>(R.id.cellBody).apply {
            bindPresets(cellViewModel.presets(), cellViewModel.analyticsName())
        }
        return cellView
    }

    private fun createExpandedPresetsCellView(cellViewModel: PresetsCellViewModel): PgfPresetsCellView {
        val cellView = LayoutInflater.from(context).inflate(R.layout.pgf_element_presets_cell_expanded, null,
                false) as PgfPresetsCellView
        cellView.bind(cellViewModel)

        return cellView
    }

    /**
     * Each call replaces the earlier adapter and listener, so rebinding with new presets leaves no
     * stale suggestions.
     */
    private fun AutoCompleteTextView.bindPresets(presets: List<String>, analyticsName: String) {
        // With no presets, drawables, the click listener and the adapter are cleared.
        if (presets.isEmpty()) {
            setCompoundDrawables(null, null, null, null)
            onItemClickListener = null
            setAdapter(null as ArrayAdapter<String>?)
        } else {
            setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, presets))

            // The listener reads vm when clicked, not when set, so it reports the row bound most
            // recently, and the picked text comes from the adapter item at that position.
            setOnItemClickListener { parent, _, position, _ ->
                analytics.selectPreset(
                        vm?.valuesRow()?.projectUid(),
                        vm?.valuesRow()?.schemaAlias(),
                        true,
                        analyticsName,
                        parent.getItemAtPosition(
                                position
                        ).toString()
                )
            }
        }
    }
}
