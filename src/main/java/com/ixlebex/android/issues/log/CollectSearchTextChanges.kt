/*
 * Feeds every search text change to a SearchQueryCollector bound to this fragment.
 */
package com.ixlebex.android.issues.log

internal suspend fun IssuesLogFragment.collectSearchTextChanges() {
    searchSharedFlow.textChangesFlow.collect(SearchQueryCollector(this))
}
