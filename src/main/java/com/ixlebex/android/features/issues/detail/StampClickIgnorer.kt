/*
 * Takes a Unit event and does nothing, so stamp clicks are discarded.
 */
package com.ixlebex.android.features.issues.detail

internal object StampClickIgnorer : (Unit) -> Unit {
    override fun invoke(ignored: Unit)  {}
}
