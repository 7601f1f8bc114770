/*
 * Gives radio-button table rows their layout: the row's tableRowType picks a one-, two- or
 * three-line radio-button binding, which is inflated into the row itself and kept in binding, and
 * radioButtonView then finds the radio button inside that content.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.alloy.widget.AlloyRadioButton
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTablerowDoubleRadiobuttonBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleRadiobuttonBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowTripleRadiobuttonBinding

abstract class AbsTableRowRadioButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRow(context, attrs, defStyle) {

    override fun inflateByType() {
        binding = (
                when (tableRowType) {
                    TableRowType.ONE_LINE -> AlloyTablerowSingleRadiobuttonBinding.inflate(layoutInflater, this)
                    TableRowType.TWO_LINES -> AlloyTablerowDoubleRadiobuttonBinding.inflate(layoutInflater, this)
                    TableRowType.THREE_LINES -> AlloyTablerowTripleRadiobuttonBinding.inflate(layoutInflater, this)
                }
        )
    }

    /**
     * This is looked up from root on every access, so it only works after inflateByType has run.
     * Because the type is non-null, each of the three layouts needs a view with id radioButton.
     */
    protected val radioButtonView: AlloyRadioButton
        get() = root.findViewById(R.id.radioButton)
}
