/*
 * switchMap mapper for SwitchMapOr's false items; calls doIfFalse, ignoring the value.
 */
package com.ixlebex.android.permissions

import org.reactivestreams.Publisher

internal class SwitchMapOrDoIfFalse(private val doIfFalse: () -> Publisher<*>) : (Boolean) -> Publisher<*> {
    override fun invoke(it: Boolean): Publisher<*> {
        return doIfFalse()
    }
}
