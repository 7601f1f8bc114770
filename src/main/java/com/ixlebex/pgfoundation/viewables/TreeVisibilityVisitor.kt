/*
 * Answers whether the item with a given Long id is visible.
 */
package com.ixlebex.pgfoundation.viewables

interface TreeVisibilityVisitor {
    fun isVisible(dbId: Long): Boolean
}
