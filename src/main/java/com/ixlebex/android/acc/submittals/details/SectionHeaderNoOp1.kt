/*
 * A shared zero-argument callback whose invocation does nothing.
 */
package com.ixlebex.android.acc.submittals.details

internal object SectionHeaderNoOp1 : Function0<Unit> {
    override fun invoke() = Unit
}
