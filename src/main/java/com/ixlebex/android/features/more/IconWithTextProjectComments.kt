package com.ixlebex.android.features.more

import com.ixlebex.android.adapters.sidedrawer.IconWithTextItem
import com.ixlebex.android.listitem.ListItemClickVisitor

/**
 * The project comments row: a click is handed to the visitor's visit(IconWithTextProjectComments).
 */
class IconWithTextProjectComments : IconWithTextItem {

    constructor(iconRes: Int, titleRes: Int) : super(iconRes, titleRes)
    constructor(iconRes: Int, textString: String) : super(iconRes, textString)

    override fun accept(clickVisitor: ListItemClickVisitor) {
        clickVisitor.visit(this)
    }
}
