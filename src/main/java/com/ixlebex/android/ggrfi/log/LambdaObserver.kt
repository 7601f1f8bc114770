/*
 * Adapts a Kotlin lambda into a LiveData Observer whose identity is the wrapped lambda.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class LambdaObserver<T>(
    private val function: (T?) -> Unit
): Observer<T>, FunctionAdapter {
    /**
     * Exposing the lambda through FunctionAdapter is what lets equals and hashCode compare
     * wrappers by the function they hold.
     */
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T?) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Two LambdaObserver instances over the same lambda compare equal, so removeObserver with
        // a fresh wrapper still matches the registered one.
        return if(other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
