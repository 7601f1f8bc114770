/*
 * Turns doIfTrue into a switchMap mapper that ignores the Boolean received.
 */
package com.ixlebex.android.permissions

import org.reactivestreams.Publisher

internal class SwitchMapAndDoIfTrue(private val doIfTrue: () -> Publisher<*>) : (Boolean) -> Publisher<*> {
    override fun invoke(it: Boolean): Publisher<*> {
        return doIfTrue()
    }
}
