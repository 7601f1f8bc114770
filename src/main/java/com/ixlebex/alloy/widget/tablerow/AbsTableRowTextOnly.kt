/*
 * Inflates plain text table-row layouts, choosing the one-, two- or three-line binding from
 * tableRowType and attaching it to the row as binding.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTablerowDoubleBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowTripleBinding

abstract class AbsTableRowTextOnly @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRow(context, attrs, defStyle) {

    /**
     * The when covers every TableRowType value, so binding is always assigned. tableRowType must
     * already hold its value when this runs.
     */
    override fun inflateByType() {
        binding = (
                when (tableRowType) {
                    TableRowType.ONE_LINE -> AlloyTablerowSingleBinding.inflate(layoutInflater, this)
                    TableRowType.TWO_LINES -> AlloyTablerowDoubleBinding.inflate(layoutInflater, this)
                    TableRowType.THREE_LINES -> AlloyTablerowTripleBinding.inflate(layoutInflater, this)
                }
        )
    }
}
