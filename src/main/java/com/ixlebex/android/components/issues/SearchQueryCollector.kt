/*
 * Passes each emitted search query, null included, straight to the view model's setSearchQuery.
 */
package com.ixlebex.android.components.issues

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val fragment: IssueReferenceLogPickerFragment
) : FlowCollector<String?> {

    override suspend fun emit(query: String?) {
        fragment.viewModel.setSearchQuery(query)
    }
}
