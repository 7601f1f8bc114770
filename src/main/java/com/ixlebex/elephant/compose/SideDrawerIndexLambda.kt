/*
 * An identity function object that returns the given Int index unchanged.
 */
package com.ixlebex.elephant.compose

internal object SideDrawerIndexLambda : Function1<Int, Int> {
    override fun invoke(index: Int): Int = index
}
