/*
 * Logs a no-results search event with the project UID when the query is non-empty but no sections
 * came back.
 */
package com.ixlebex.android.fragments

private class SheetsFragmentOnViewCreatedNoResults(private val fragment: SheetsFragment) :
  Function1<SheetsFragment.SheetDataContainer, Unit> by {
    if (it.queryString.isNotEmpty() && it.data.isEmpty()) {
      fragment.searchAnalytics.noResultsFound(
        fragment.projectUid.uidString,
        it.queryString
      )
    }
  }
