/*
 * Forwards each issue filter state to the fragment's processFilterState, so it can be passed
 * wherever an (IssueFilterState) -> Unit function is expected.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState

private class ProcessFilterStateHandler(
    private val fragment: IssueReferenceLogPickerFragment
) : (IssueFilterState) -> Unit {

    override fun invoke(state: IssueFilterState) {
        fragment.processFilterState(state)
    }
}
