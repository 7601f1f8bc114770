package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

/**
 * Base TableRow variant for rows whose layout is inflated with a flag telling
 * whether the row is used as a label.
 */
abstract class AbsTableRowVariant @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRow(context, attrs, defStyle) {

    /**
     * Left empty. This row's layout is inflated only through the overload below, which takes the
     * label flag.
     */
    override fun inflateByType() {
        // do nothing
    }

    abstract fun inflateByType(useAsLabel: Boolean)
}
