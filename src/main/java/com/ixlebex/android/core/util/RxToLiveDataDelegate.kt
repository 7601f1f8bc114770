package com.ixlebex.android.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import org.reactivestreams.Publisher
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Exposes a Publisher as LiveData through a property:
 *
 * ```
 * val items: LiveData<List<String>> by RxToLiveDataDelegate(itemsFlowable)
 * ```
 *
 * The LiveData is made on first access and kept, so every reader shares one subscription, which
 * is held while the LiveData has active observers.
 */
class RxToLiveDataDelegate<T : Any>(publisher: Publisher<T>) : ReadOnlyProperty<Any?, LiveData<T>> {
    private val liveData: LiveData<T> by lazy { publisher.toLiveData() }

    override fun getValue(thisRef: Any?, property: KProperty<*>): LiveData<T> = liveData
}
