/*
 * Sealed set of updates for one state operation, where every variant carries the stateToken and
 * stateAction, Progress adds an Int and Error adds a message string.
 */
package com.ixlebex.elephant.uistate.interfaces

sealed class StateProgress {
    abstract val stateToken: String
    abstract val stateAction: StateAction

    data class Started(
            override val stateToken: String,
            override val stateAction: StateAction): StateProgress()

    /**
     * No range is enforced on progress here; any Int is accepted.
     */
    data class Progress(
            override val stateToken: String,
            override val stateAction: StateAction,
            val progress: Int): StateProgress()

    data class Complete(
            override val stateToken: String,
            override val stateAction: StateAction): StateProgress()

    data class Error(
            override val stateToken: String,
            override val stateAction: StateAction,
            val error: String): StateProgress()
}
