/*
 * Contravariant action sink: a receiver of a supertype can accept actions of any subtype.
 */
package com.ixlebex.elephant.uistate.interfaces

interface ActionReceiver<in T> {

    fun action(action: T)

}
