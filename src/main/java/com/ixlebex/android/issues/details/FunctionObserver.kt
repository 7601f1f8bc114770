package com.ixlebex.android.issues.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a Kotlin function and compares by that function.
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Uses the same hash as the wrapped function, to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    /**
     * Two wrappers of the same function are equal, so either one can remove the other.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
}
