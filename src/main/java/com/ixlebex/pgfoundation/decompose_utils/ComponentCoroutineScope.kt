/*
 * Keeps a coroutine scope in an InstanceKeeper; when the keeper destroys it, its context is
 * cancelled, which cancels any Job in it.
 */
package com.ixlebex.pgfoundation.decompose_utils

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ComponentCoroutineScope(context: CoroutineContext) : CoroutineScope,
    InstanceKeeper.Instance {

    override val coroutineContext: CoroutineContext = context

    override fun onDestroy() {
        coroutineContext.cancel()
    }
}
