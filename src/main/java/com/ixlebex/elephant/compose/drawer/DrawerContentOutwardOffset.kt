/*
 * Gives a slide exit offset: the full width times the negated direction sign.
 */
package com.ixlebex.elephant.compose.drawer

internal class DrawerContentOutwardOffset(
    private val direction: Int
) : Function1<Int, Int> {

    override fun invoke(totalWidth: Int): Int = totalWidth * -direction
}
