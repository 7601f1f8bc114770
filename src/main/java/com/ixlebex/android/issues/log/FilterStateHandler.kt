/*
 * Forwards each issue filter state it receives, unchanged, to the fragment's processFilterState so
 * the log screen can apply it.
 */
package com.ixlebex.android.issues.log

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState

internal class FilterStateHandler(
  private val fragment: IssuesLogFragment
) : (IssueFilterState) -> Unit {
  override fun invoke(filterState: IssueFilterState) {
    fragment.processFilterState(filterState)
  }

}
