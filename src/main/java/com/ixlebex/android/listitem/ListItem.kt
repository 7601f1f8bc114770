/*
 * Root of list rows; accept dispatches clicks to a ListItemClickVisitor overload.
 */
package com.ixlebex.android.listitem

interface ListItem {
    fun accept(clickVisitor: ListItemClickVisitor) : Unit
}
