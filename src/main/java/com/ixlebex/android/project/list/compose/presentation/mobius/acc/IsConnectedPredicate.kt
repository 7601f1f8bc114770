/*
 * Identity predicate that lets only connected (true) values through a filter.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal object IsConnectedPredicate : Function1<Boolean, Boolean> {
    override fun invoke(isConnected: Boolean) = isConnected
}
