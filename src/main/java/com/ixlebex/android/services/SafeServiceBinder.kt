/*
 * Binder that holds its service only weakly, so service returns null once that object has been
 * collected.
 */
package com.ixlebex.android.services

import android.os.Binder
import java.lang.ref.WeakReference

open class SafeServiceBinder<T> (value:T) : Binder() {

    private val reference: WeakReference<T> = WeakReference(value)

    val service: T?
        get() = reference.get()

}
