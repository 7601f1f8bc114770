/*
 * A single shared zero-argument callback that does nothing when invoked.
 */
package com.ixlebex.android.acc.submittals.details

internal object AssigneeInfoNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
