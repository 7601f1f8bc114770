/*
 * Coroutine context element holding the effect a coroutine runs for, so Processor's exception
 * handler can report it.
 */
package com.ixlebex.elephant.uistate.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class EffectBeingProcessed(val effect: Effect) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<EffectBeingProcessed>
}
