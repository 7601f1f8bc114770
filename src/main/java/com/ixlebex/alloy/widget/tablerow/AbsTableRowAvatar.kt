/*
 * Supplies the avatar variant of the table row: it inflates one of three avatar layouts, chosen by
 * tableRowType, into this row and exposes the avatar view from the result. A concrete subclass
 * still supplies the row type and accessory and must call inflateByType before any text or
 * accessory is set.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTablerowDoubleAvatarBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowSingleAvatarBinding
import com.ixlebex.android.alloy.databinding.AlloyTablerowTripleAvatarBinding

/**
 * Base class for all table rows that have avatar component on the left.
 */

abstract class AbsTableRowAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.alloyTableRowStyle
) : AbsTableRow(context, attrs, defStyleAttr) {

    /**
     * Goes through root, so reading it before inflateByType throws.
     */
    protected val avatarView: AlloySingleAvatarView
        get() = root.findViewById(R.id.avatar)

    /**
     * ONE_LINE picks the single, TWO_LINES the double and THREE_LINES the triple avatar binding;
     * the two-argument inflate adds the layout to this row, and assigning binding is what makes
     * root usable.
     */
    override fun inflateByType() {
        val binding = when (tableRowType) {
            TableRowType.ONE_LINE -> AlloyTablerowSingleAvatarBinding.inflate(layoutInflater, this)
            TableRowType.TWO_LINES -> AlloyTablerowDoubleAvatarBinding.inflate(layoutInflater, this)
            TableRowType.THREE_LINES -> AlloyTablerowTripleAvatarBinding.inflate(layoutInflater, this)
        }
        this.binding = binding
    }
}
