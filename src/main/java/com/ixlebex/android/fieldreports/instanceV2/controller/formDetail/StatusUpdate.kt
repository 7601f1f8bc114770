/*
 * Passes a SetStatus action's status and display text to a StatusViewModel together.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class StatusUpdate(
        private val setAction: SetAction
) : Function1<StatusViewModel, Unit> {

    override fun invoke(it: StatusViewModel) {
        // The statusDisplayText read relies on the first argument's smart cast.
        it.setStatus(
                (setAction as SetAction.SetStatus).status,
                setAction.statusDisplayText)
    }
}
