/*
 * Turns a lambda into an action receiver by passing every action straight to it.
 */
package com.ixlebex.elephant.uistate.interfaces

class AnyActionReceiver<T>(val handle: (T) -> Unit) : ActionReceiver<T> {

    override fun action(action: T) = handle(action)

}
