/*
 * Base type for effects, whose launch starts a coroutine carrying this effect in its context.
 */
package com.ixlebex.elephant.uistate.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class Effect {
    fun launch(coroutineScope: CoroutineScope, handler: CoroutineScope.() -> Unit): Job =
        coroutineScope.launch(EffectBeingProcessed(this), block = handler)
}
