/*
 * Identity on Int: one shared object whose invoke returns the index unchanged.
 */
package com.ixlebex.elephant.compose

internal object SideDrawerIntIdentity : (Int) -> Int {
    override fun invoke(index: Int) = index
}
