/*
 * Side-drawer icon-and-text item whose accept does nothing, so clicking it triggers no action.
 */
package com.ixlebex.android.adapters.sidedrawer

import com.ixlebex.android.listitem.ListItemClickVisitor

class InactiveIconWithTextItem : IconWithTextItem {

    constructor(iconRes: Int, titleRes: Int) : super(iconRes, titleRes)
    constructor(iconRes: Int, textString: String) : super(iconRes, textString)

    override fun accept(clickVisitor: ListItemClickVisitor) {
        // no-op
    }
}
