/*
 * Visitor whose overloads all do nothing; it is open, so subclasses override only the row types
 * they handle.
 */
package com.ixlebex.android.listitem

import com.ixlebex.android.features.more.IconWithTextProjectComments
import com.ixlebex.android.overlappingannotations.MultiTouchItem

open class NoOpListItemClickVisitor : ListItemClickVisitor {
    override fun visit(item: IconWithTextProjectComments) {}
    override fun visit(item: MultiTouchItem) {}
}
