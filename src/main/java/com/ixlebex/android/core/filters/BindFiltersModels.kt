/*
 * Renders one filters state: each call looks up the filtersRecyclerView in the held view and
 * rebuilds its Epoxy models with BuildFiltersModels for that state.
 */
package com.ixlebex.android.core.filters

import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.core.R

internal class BindFiltersModels(
    val view: View,
    val fragment: BaseFiltersFragment
) : (BaseFiltersMobius.State) -> Unit {
    override fun invoke(state: BaseFiltersMobius.State) {
        val recyclerView = view.findViewById<EpoxyRecyclerView>(R.id.filtersRecyclerView)
        recyclerView.withModels(BuildFiltersModels(fragment, state))
    }
}
