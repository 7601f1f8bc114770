/*
 * Identity predicate that lets only true unusable-storage results through a filter.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal object IsUnusablePredicate : Function1<Boolean, Boolean> {
    override fun invoke(isUnusable: Boolean) = isUnusable
}
