/*
 * Sets every emitted string as the view model's search query.
 */
package com.ixlebex.android.issues.log

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
  private val fragment: IssuesLogFragment
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // Analytics are sent only for text longer than two characters that ends in a space: "pump "
    // sends, but "pump" and "a " do not.
    if (value.length > 2) {
      if (value.substring(value.length-1, value.length) == " ") {
        fragment.viewModel.sendSearchClickAnalytics(value)
      }
    }
    fragment.viewModel.setSearchQuery(value)
  }

}
