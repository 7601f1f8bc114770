/*
 * Supplies the icon variant of the table row: inflateByType inflates one of three icon layouts,
 * chosen by tableRowType, into this row and stores the binding. Unlike the other variants, it
 * exposes no typed getter for the left-side view.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTablerowDoubleIconBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleIconBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowTripleIconBinding

/**
 * Base class for all table rows that have icon component on the left.
 */

abstract class AbsTableRowIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.alloyTableRowStyle
) : AbsTableRow(context, attrs, defStyleAttr) {

    /**
     * ONE_LINE picks the single, TWO_LINES the double and THREE_LINES the triple icon binding;
     * assigning binding is what makes the text setters and accessory inflation usable.
     */
    override fun inflateByType() {
        val binding = when (tableRowType) {
            TableRowType.ONE_LINE -> AlloyTablerowSingleIconBinding.inflate(layoutInflater, this)
            TableRowType.TWO_LINES -> AlloyTablerowDoubleIconBinding.inflate(layoutInflater, this)
            TableRowType.THREE_LINES -> AlloyTablerowTripleIconBinding.inflate(layoutInflater, this)
        }
        this.binding = binding
    }
}
