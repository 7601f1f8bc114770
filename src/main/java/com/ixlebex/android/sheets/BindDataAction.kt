/*
 * invoke forwards to invokeBody, whose empty body makes every call return at once.
 */
package com.ixlebex.android.sheets

/** No-op () -> Unit callback */
internal object BindDataAction : () -> Unit {
    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
    }
}
