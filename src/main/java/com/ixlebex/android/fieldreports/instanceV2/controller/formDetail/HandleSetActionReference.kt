/*
 * Wraps a FormDetailsViewModel as a (SetAction) -> Unit function, forwarding each action to its
 * handleSetAction.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class HandleSetActionReference(private val receiver: FormDetailsViewModel) : (SetAction) -> Unit {
    override fun invoke(setAction: SetAction) {
        receiver.handleSetAction(setAction)
    }
}
