/*
 * Declares a single callback that accepts effects of type T.
 */
package com.ixlebex.elephant.uistate.interfaces

interface EffectReceiver<T> {
    fun effect(effect: T)
}
