/*
 * Reports whether the fragment's current elephant context is still valid.
 */
package com.ixlebex.android.elephant.ui

class ElephantContextValidCheck(
    private val fragment: ElephantFragment
) : () -> Boolean {
    override fun invoke() = fragment.elephantContext.get().isValid
}
