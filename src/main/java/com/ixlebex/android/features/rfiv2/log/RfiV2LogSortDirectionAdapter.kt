/*
 * Lists the two sort directions as fixed rows in enum order. A tap calls the view model's
 * ascending or descending sort.
 */
package com.ixlebex.android.features.rfiv2.log

import android.content.Context

class RfiV2LogSortDirectionAdapter(context: Context, viewModel: RfiV2LogViewModel) :
    RfiV2LogSortAdapter<RfiV2LogViewModel.RfiV2LogSortDirection>(context, viewModel) {
    init {
        addAll(RfiV2LogViewModel.RfiV2LogSortDirection.entries.toList())
    }

    /**
     * Keyed on the constant's name, so each direction keeps one stable row id.
     */
    override fun getUniqueItemRowId(item: RfiV2LogViewModel.RfiV2LogSortDirection) = getLongId(item.name)

    override fun click(item: RfiV2LogViewModel.RfiV2LogSortDirection) {
        when (item) {
            RfiV2LogViewModel.RfiV2LogSortDirection.ASCENDING -> viewModel.sortAscending()
            RfiV2LogViewModel.RfiV2LogSortDirection.DESCENDING -> viewModel.sortDescending()
        }
    }
}
