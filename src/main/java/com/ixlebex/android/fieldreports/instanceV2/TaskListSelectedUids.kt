/*
 * Returns the selected UID set held in an issues-log State.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.features.issues.log.State

internal object TaskListSelectedUids : Function1<State, Set<String>> {
    override fun invoke(state: State) = state.selectedUids
}
