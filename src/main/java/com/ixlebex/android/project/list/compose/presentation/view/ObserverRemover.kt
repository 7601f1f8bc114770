/*
 * Compose DisposableEffect result that unregisters a lifecycle observer from its owner when the
 * effect is disposed, on leaving composition or on a key change.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverRemover(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
