/*
 * Returns the deprecation flag itself, so as a predicate it accepts only true.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal object AppVersionDeprecatedFilter : (Boolean) -> Boolean {
    override fun invoke(isDeprecated: Boolean) =
        isDeprecated
}
