/*
 * Adapts a no-argument Boolean function into an AppBarConfiguration navigate-up listener that
 * returns the function's result. Equality and hashing both go by the wrapped function, so two
 * adapters over equal functions compare equal.
 */
package com.ixlebex.android.activities

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

internal class NavigateUpListenerAdapter(private val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun equals(other: Any?): Boolean = other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && function == other.functionDelegate
    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onNavigateUp(): Boolean = function()
}
