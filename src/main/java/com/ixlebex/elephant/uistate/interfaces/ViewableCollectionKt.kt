/*
 * Extension that gives a 2D viewable's size from its bounds, otherwise null.
 */
@file:JvmName("ViewableCollectionKt")

package com.ixlebex.elephant.uistate.interfaces

@Throws(Exception::class)
fun Viewable.size2D() = when (is2D()) {
    true -> bounds().toDBounds2D().size
    false -> null
}
