/*
 * Stateless callback that does nothing when invoked, for use wherever a () -> Unit is required.
 */
package com.ixlebex.android.components.users

internal object UsersScreenNoOpTwo : () -> Unit {
    override fun invoke() {}
}
