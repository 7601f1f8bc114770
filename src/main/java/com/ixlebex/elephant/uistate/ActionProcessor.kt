/*
 * Receives an action together with the state it applies to.
 */
package com.ixlebex.elephant.uistate

interface ActionProcessor<T, S> {
  fun processAction(action: T, state: S)
}
