package com.ixlebex.android.core.util

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * A simple property delegate for an optional nullable argument, fetched once and cached.
 */
open class OptionalArgument<T>(private val fetchFunc: Fragment.() -> T?)  {
    private var field: T? = null
    /**
     * A separate flag is needed because null is a valid cached value. Checking field alone would
     * call fetchFunc again on every access.
     */
    private var fieldSet = false

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        if(!fieldSet) {
            field = fetchFunc(thisRef)
            fieldSet = true
        }
        return field
    }
}
