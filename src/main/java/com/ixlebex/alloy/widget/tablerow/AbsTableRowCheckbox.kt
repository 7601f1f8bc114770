/*
 * Supplies the checkbox variant of the table row: it inflates one of three checkbox layouts,
 * chosen by tableRowType, into this row and exposes the checkbox from the result. A concrete
 * subclass supplies the row type and accessory and must call inflateByType before text or
 * accessory setup.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTablerowDoubleCheckboxBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleCheckboxBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowTripleCheckboxBinding

/**
 * Base class for all table rows that have checkbox component on the left.
 */

abstract class AbsTableRowCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.alloyTableRowStyle
) : AbsTableRow(context, attrs, defStyleAttr) {

    /**
     * Goes through root, so reading it before inflateByType throws.
     */
    protected val checkboxView: AlloyCheckBox
        get() = root.findViewById(R.id.checkbox)

    /**
     * ONE_LINE picks the single, TWO_LINES the double and THREE_LINES the triple checkbox binding;
     * the two-argument inflate adds it to this row, and assigning binding enables root.
     */
    override fun inflateByType() {
        val binding = when (tableRowType) {
            TableRowType.ONE_LINE -> AlloyTablerowSingleCheckboxBinding.inflate(layoutInflater, this)
            TableRowType.TWO_LINES -> AlloyTablerowDoubleCheckboxBinding.inflate(layoutInflater, this)
            TableRowType.THREE_LINES -> AlloyTablerowTripleCheckboxBinding.inflate(layoutInflater, this)
        }
        this.binding = binding
    }
}
