/*
 * List row holding a Link; accept calls no visitor method.
 */
package com.ixlebex.android.listitem

import com.ixlebex.android.annotations.Link

class IconWithLinkItem(
    val link: Link
) : ListItem {

    override fun accept(clickVisitor: ListItemClickVisitor) {
    }
}
