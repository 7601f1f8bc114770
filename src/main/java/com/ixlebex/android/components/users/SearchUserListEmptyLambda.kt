package com.ixlebex.android.components.users

/** No-op callback used by SearchUserList. */
object SearchUserListEmptyLambda : Function0<Unit> {
    /**
     * Returns Unit and does nothing; one shared instance serves every use.
     */
    override fun invoke() = Unit
}
