/*
 * Holds listeners that may claim a push queue error by operation type, and decides whether the
 * error should still be shown. Listeners are added and removed here, and showPushQueueError asks
 * them in the order they were added.
 */
package com.ixlebex.android.components.push

import com.ixlebex.android.domain.di.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class PushQueueErrorInterceptor @Inject constructor() {

    /**
     * This is a plain list with no synchronization and no duplicate check, so a listener added
     * twice is asked twice.
     */
    private val interceptorList: MutableList<PushQueueErrorInterceptorListener> = mutableListOf()

    fun addInterceptor(interceptor: PushQueueErrorInterceptorListener) =
        interceptorList.add(interceptor)

    fun removeInterceptor(interceptor: PushQueueErrorInterceptorListener) =
        interceptorList.remove(interceptor)

    /**
     * The error is shown only when no listener intercepts it. For example, listeners returning
     * false and true give false.
     */
    fun showPushQueueError(operationType: Int?): Boolean {
        operationType?.let {
            // Every listener is asked, even after one has already intercepted the operation
            return interceptorList.map { listener ->
                !listener.intercept(operationType)
            }.fold(true) { show, notIntercepted -> show && notIntercepted }
        }
        // A null operation type means the error is shown; an empty listener list also gives true.
        return true
    }
}
