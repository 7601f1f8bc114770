package com.ixlebex.android.components.push

/**
 * Implementations report whether they handled the error themselves, which stops showPushQueueError
 * from showing it.
 */
interface PushQueueErrorInterceptorListener {
    /**
     * Intercepts the push queue operation, if an [operationType] is provided and returns a boolean
     * based on whether the operation is handled.
     *
     * @param operationType type of operation to handle.
     * @return true if the operation is handled else false.
     */
    fun intercept(operationType: Int): Boolean
}
