package com.ixlebex.android.genericviews

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/*
* A GridLayoutManager that automatically determines its span count by dividing the horizontal space
* available to it in its parent by the [columnWidth], using at least [minimumNumberOfColumns] spans.
*
* Example:
* [columnWidth] = 100
* Horizontal space available = 500
* Resulting span count: 5
*/
class AutoSpanGridLayoutManager(
    context: Context,
    private val minimumNumberOfColumns: Int,
    columnWidth: Int
) : GridLayoutManager(context, 1) {

    private var columnWidth = 0
    private var calculatedColumnWidth = 0

    init {
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth
            calculatedColumnWidth = 0
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        val spaceAvailable = width - paddingRight - paddingLeft
        // The span count is recomputed only when the available width differs from the last width
        // used, so repeated layouts at the same width keep the current count. A non-positive
        // column width leaves the span count at 1.
        if (columnWidth > 0 && calculatedColumnWidth != spaceAvailable) {
            // For example, 450px of space with a column width of 100 gives 4 spans, raised to
            // minimumNumberOfColumns if that is larger.
            spanCount = max(minimumNumberOfColumns, spaceAvailable / columnWidth)
            calculatedColumnWidth = spaceAvailable
        }
        super.onLayoutChildren(recycler, state)
    }
}
