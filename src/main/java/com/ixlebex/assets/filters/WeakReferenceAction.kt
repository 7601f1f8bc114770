package com.ixlebex.assets.filters

import java.lang.ref.WeakReference

/** Runs [action] on the referenced object only while it is still reachable. */
class WeakReferenceAction<out T : Any>(
        private val reference: WeakReference<T>,
        private val action: (T) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Does nothing once the referent has been collected; action never receives null.
        reference.get()?.also(action)
    }
}
