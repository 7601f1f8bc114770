package com.ixlebex.android.components.users

/**
 *
 * Creates a No-Op lambda to invoke by default
 *
 */
internal object UserListNoOp :
    Function0<Unit> {
    /**
     * Shared stateless default; calling it does nothing and returns Unit.
     */
    override fun invoke() {}
}
