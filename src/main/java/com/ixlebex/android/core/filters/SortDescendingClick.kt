/*
 * Callback for a descending choice: calls onSortOrderClicked(false) on the held fragment.
 */
package com.ixlebex.android.core.filters

internal class SortDescendingClick(
    val fragment: BaseFiltersFragment
): () -> Unit {
    override fun invoke() {
        fragment.onSortOrderClicked(false)
    }
}
