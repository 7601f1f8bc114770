/*
 * Tree data source for nested pickers: children of one element on demand, and a graph for several
 * given elements.
 */
package com.ixlebex.android.components.filters.location

import com.ixlebex.android.core.picker.NestedElement

interface NestedElementsRepository {
    suspend fun getChildrenForElement(nestedElement: NestedElement): List<NestedElement>
    fun getFullGraphByUid(vararg nestedElement: NestedElement): List<NestedElement>
}
