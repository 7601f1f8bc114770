/*
 * Identity function on a Boolean that returns the deprecated flag exactly as passed in.
 */
package com.ixlebex.android.project.list

internal object DeprecatedFlagPassthrough : (Boolean) -> Boolean {
    override fun invoke(isDeprecated: Boolean) = isDeprecated
}
