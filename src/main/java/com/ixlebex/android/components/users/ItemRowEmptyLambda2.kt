package com.ixlebex.android.components.users

/** No-op callback used by ItemRow. */
object ItemRowEmptyLambda2 : Function0<Unit> {
    /**
     * Invoking it has no effect; a single shared instance serves all callers.
     */
    override fun invoke() {
    }
}
