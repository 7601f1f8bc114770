/*
 * Supplies the image variant of the table row: it inflates one of three image layouts, chosen by
 * tableRowType, into this row and exposes the ImageView from the result. A concrete subclass
 * supplies the row type and accessory and must call inflateByType before text or accessory setup.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTablerowDoubleImageBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleImageBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowTripleImageBinding

/**
 * Base class for all table rows that have image component on the left.
 */

abstract class AbsTableRowImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.alloyTableRowStyle
) : AbsTableRow(context, attrs, defStyleAttr) {

    /**
     * Goes through root, so reading it before inflateByType throws.
     */
    protected val imageView: ImageView
        get() = root.findViewById(R.id.image)

    /**
     * ONE_LINE picks the single, TWO_LINES the double and THREE_LINES the triple image binding;
     * the two-argument inflate adds it to this row, and assigning binding enables root.
     */
    override fun inflateByType() {
        val binding = when (tableRowType) {
            TableRowType.ONE_LINE -> AlloyTablerowSingleImageBinding.inflate(layoutInflater, this)
            TableRowType.TWO_LINES -> AlloyTablerowDoubleImageBinding.inflate(layoutInflater, this)
            TableRowType.THREE_LINES -> AlloyTablerowTripleImageBinding.inflate(layoutInflater, this)
        }
        this.binding = binding
    }
}
