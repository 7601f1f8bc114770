/*
 * Click handler with one overload per clickable row type; each row picks its overload through
 * accept.
 */
package com.ixlebex.android.listitem

import com.ixlebex.android.features.more.IconWithTextProjectComments
import com.ixlebex.android.overlappingannotations.MultiTouchItem

interface ListItemClickVisitor {
    fun visit(item: IconWithTextProjectComments)
    fun visit(item: MultiTouchItem)
}
