/*
 * Lists the sort fields (number, title, status) as fixed rows in enum order. A tap calls the
 * matching sort method on the view model.
 */
package com.ixlebex.android.features.rfiv2.log

import android.content.Context

class RfiV2LogSortTypeAdapter(context: Context, viewModel: RfiV2LogViewModel) :
    RfiV2LogSortAdapter<RfiV2LogViewModel.RfiV2LogSortType>(context, viewModel) {
    init {
        addAll(RfiV2LogViewModel.RfiV2LogSortType.entries.toList())
    }

    /**
     * Keyed on the constant's name, so each sort type keeps one stable row id.
     */
    override fun getUniqueItemRowId(item: RfiV2LogViewModel.RfiV2LogSortType) = getLongId(item.name)

    override fun click(item: RfiV2LogViewModel.RfiV2LogSortType) {
        when (item) {
            RfiV2LogViewModel.RfiV2LogSortType.NUMBER -> viewModel.sortByNumber()
            RfiV2LogViewModel.RfiV2LogSortType.TITLE -> viewModel.sortByTitle()
            RfiV2LogViewModel.RfiV2LogSortType.STATUS -> viewModel.sortByStatus()
        }
    }
}
