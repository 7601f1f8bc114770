/*
 * Supplies the layouts for table rows that pair text with a badge. inflateByType(useAsLabel) picks
 * a binding from tableRowType and inflates it into the row, and the getters below then query that
 * content by id. The no-argument inflateByType inherited from AbsTableRowVariant does nothing, so
 * subclasses must call this flagged version themselves before touching any of these views.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTablerowDoubleBadgeBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleBadgeBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleBadgeLabelBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowTripleBadgeBinding

abstract class AbsTableRowTextBadge @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowVariant(context, attrs, defStyle) {

    /**
     * The flag only matters for ONE_LINE. ONE_LINE with useAsLabel true gives the label layout,
     * while TWO_LINES or THREE_LINES ignore it and get the same binding either way.
     */
    override fun inflateByType(useAsLabel: Boolean) {
        binding = (
                when (tableRowType) {
                    TableRowType.ONE_LINE ->
                        if (useAsLabel) {
                            AlloyTablerowSingleBadgeLabelBinding.inflate(layoutInflater, this)
                        } else {
                            AlloyTablerowSingleBadgeBinding.inflate(layoutInflater, this)
                        }
                    TableRowType.TWO_LINES -> AlloyTablerowDoubleBadgeBinding.inflate(layoutInflater, this)
                    TableRowType.THREE_LINES -> AlloyTablerowTripleBadgeBinding.inflate(layoutInflater, this)
                }
        )
    }

    // These views are looked up without a null check, since not every layout has all of them.
    protected val leftText
        get() = root.findViewById<AlloyTextView>(R.id.leftText)

    protected val separator
        get() = root.findViewById<View>(R.id.separator)

    protected val rightText
        get() = root.findViewById<AlloyTextView>(R.id.rightText)

    /**
     * Each getter queries root again, so it reflects whichever binding was inflated most recently.
     */
    protected val badge
        get() = root.findViewById<AlloyBadge>(R.id.badgeLine)
}
