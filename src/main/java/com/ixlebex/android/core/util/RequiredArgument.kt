package com.ixlebex.android.core.util

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * A simple property delegate for a required argument, fetched once and cached.
 */
open class RequiredArgument<T>(private val fetchFunc: Fragment.() -> T) {
    private var field: T? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A null result is not cached, so fetchFunc runs again on the next access.
        return field ?: fetchFunc(thisRef).also { field = it }
    }
}
