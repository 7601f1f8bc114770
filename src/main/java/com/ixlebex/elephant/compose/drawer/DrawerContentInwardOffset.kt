/*
 * Gives a slide start offset: the full width times the direction sign.
 */
package com.ixlebex.elephant.compose.drawer

internal class DrawerContentInwardOffset(
    private val direction: Int
) : Function1<Int, Int> {

    override fun invoke(totalWidth: Int): Int = totalWidth * direction
}
