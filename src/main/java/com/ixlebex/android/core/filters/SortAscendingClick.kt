/*
 * Callback for an ascending choice: calls onSortOrderClicked(true) on the held fragment.
 */
package com.ixlebex.android.core.filters

internal class SortAscendingClick(
    val fragment: BaseFiltersFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onSortOrderClicked(true)
    }
}
