/*
 * Sealed set of task multi-selection actions; selecting carries copy and newly-created flags,
 * while other task actions carry only the uid.
 */
package com.ixlebex.android.features.issues.log

sealed class Action {
    object StartMultiSelection : Action()
    data class StartMultiSelectionWithTask(val uid: String) : Action()
    object DeselectAll : Action()
    object StopMultiSelection : Action()
    data class SelectTask(val uid: String, val isCopy: Boolean, val isNewlyCreated: Boolean) : Action()
    data class DeselectTask(val uid: String) : Action()
}
