/*
 * Shows a table row in compact form: binding builds one collapsed view per StringedCellViewModel
 * cell and replaces the container's children with them. Cells of other types are logged as errors
 * and skipped, so binding never fails on them.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.pgf.StringedCellViewModel
import com.ixlebex.android.fieldreports.pgf.TableRowViewModel
import timber.log.Timber

class PgfCollapsedRowView : PgfElementView<TableRowViewModel> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)

    private val cellsContainer: LinearLayout
        get() = findViewById(R.id.cellsContainer)

    /**
     * Rebinding clears earlier cells through setCells, so repeated binds don't stack children.
     */
    override fun bind(vm: TableRowViewModel) {
        super.bind(vm)

        vm.cells()
                .map { cellViewModel ->
                    when (cellViewModel) {
                        is StringedCellViewModel -> createCollapsedStringedCellView(cellViewModel)
                        else -> {
                            // Logging instead of throwing keeps the other cells visible;
                            // filterNotNull drops this null.
                            Timber.e(PgfException("Attempt to bind cell of unsupported type %s".format(cellViewModel.javaClass.name)))
                            null
                        }
                    }
                }
                .filterNotNull()
                .apply {
                    setCells(this)
                }
    }

    private fun createCollapsedStringedCellView(cellViewModel: StringedCellViewModel): PgfElementView<*>? {
        val cellView = LayoutInflater
                .from(context)
                .inflate(R.layout.pgf_element_stringed_cell_collapsed, null, false) as PgfStringedCellView

        cellView.bind(cellViewModel)
        return cellView
    }

    /**
     * A null list only empties the container.
     */
    private fun setCells(cells: List<PgfElementView<*>>?) {
        cellsContainer.removeAllViews()
        cells?.forEach {
            cellsContainer.addView(it)
        }
    }
}
